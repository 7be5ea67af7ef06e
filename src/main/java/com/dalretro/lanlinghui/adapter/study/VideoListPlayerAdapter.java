/*
 * Binds a list of CategoryVideo items, each row registered as an inline player slot with a shared
 * GSYVideoHelper under this adapter's TAG and its layout position. The cover shows the item's
 * cover URL, or its video URL when no cover is given. Tapping a row's play button rebinds the
 * list, records that row as the play position, writes the item's title and URL into the shared
 * builder and then starts playback. The builder therefore holds whichever item was tapped last.
 */
package com.dalretro.lanlinghui.adapter.study;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

public class VideoListPlayerAdapter extends BaseQuickAdapter<CategoryVideo, BaseViewHolder> {

    public static final String TAG = "VideoListPlayerAdapter";

    private final GSYVideoHelper smallVideoHelper;

    private final GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;


    public VideoListPlayerAdapter(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        super(R.layout.layout_video_list_player_adapter);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryVideo item) {
        ImageView imageView = baseViewHolder.getView(R.id.list_item_btn);
        FrameLayout frameLayout = baseViewHolder.getView(R.id.list_item_container);

        //增加封面
        ImageView imageView1 = new ImageView(getContext());
        // The video URL is loaded as a fallback when the cover URL is null or empty.
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            Glide.with(getContext()).load(item.getCoverUrl()).into(imageView1);
        } else {
            Glide.with(getContext()).load(item.getVideoUrl()).into(imageView1);
        }
        smallVideoHelper.addVideoPlayer(baseViewHolder.getLayoutPosition(), imageView1, TAG, frameLayout, imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDataSetChanged();
                smallVideoHelper.setPlayPositionAndTag(baseViewHolder.getLayoutPosition(), TAG);
                // Title and URL are written into the shared builder after the play position is set
                // and before startPlay; the handler captures the item from this bind.
                gsySmallVideoHelperBuilder.setVideoTitle(item.getVideoTitle()).setUrl(item.getVideoUrl());
                smallVideoHelper.startPlay();
            }
        });
        baseViewHolder.setText(R.id.tvDetail, item.getVideoAbout());
    }
}
