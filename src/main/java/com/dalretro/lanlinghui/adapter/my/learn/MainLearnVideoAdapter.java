/*
 * Binds a single-layout list of category videos with author avatar, name, title and about text. On
 * each bind, the row's cover, container, play button, view-count label and duration label are
 * handed to the shared SmallVideoHelper under this row's position and TAG, and the playing item's
 * thumbnail is refreshed. A play click rebinds all rows, stores the position and TAG, sets title
 * and URL on the builder, refreshes the thumbnail and starts playback, in that order.
 */
package com.dalretro.lanlinghui.adapter.my.learn;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;

public class MainLearnVideoAdapter extends BaseQuickAdapter<CategoryVideo, BaseViewHolder> {


    public static final String TAG = "MainLearnVideoAdapter";
    private final SmallVideoHelper smallVideoHelper;
    private final SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public MainLearnVideoAdapter(SmallVideoHelper smallVideoHelper, SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        super(R.layout.layout_fragment_main_learn_video_adapter);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }


    @Override
    protected void convert(BaseViewHolder holder, CategoryVideo learnVideoBean) {

        FrameLayout container = holder.getView(R.id.list_item_container);
        ImageView listItemBtn = holder.getView(R.id.list_item_btn);
        TextView viewNumView = holder.getView(R.id.viewNum);
        TextView durationView = holder.getView(R.id.duration);
        // A new plain cover view per bind; the adapter never adds it to the container itself but
        // gives it to the helper.
        ImageView ivCover = new ImageView(getContext());

        Glide.with(getContext()).load(learnVideoBean.getVideoUrl()).into(ivCover);
        // Cover URL first; when it is empty, the video URL is loaded instead.
        if (!TextUtils.isEmpty(learnVideoBean.getCoverUrl())) {
            Glide.with(getContext()).load(learnVideoBean.getCoverUrl()).into(ivCover);
        } else {

            Glide.with(getContext()).load(learnVideoBean.getVideoUrl()).into(ivCover);
        }

        // The adapter never sets the container, count or duration labels itself; it passes them to
        // the helper with the raw view count and duration.
        smallVideoHelper.addVideoPlayer(holder.getLayoutPosition(), ivCover, TAG, container, listItemBtn, viewNumView, durationView, learnVideoBean.getViewNum(), learnVideoBean.getVideoDuration());

        // Called on every bind; it does nothing while the play position is -1.
        setImageView();

        listItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDataSetChanged();
                // Must come before setImageView, which reads this position to pick the thumbnail
                // item.
                smallVideoHelper.setPlayPositionAndTag(holder.getLayoutPosition(), TAG);
                gsySmallVideoHelperBuilder.setVideoTitle(learnVideoBean.getVideoTitle()).setUrl(learnVideoBean.getVideoUrl());
                setImageView();
                smallVideoHelper.startPlay();
            }
        });

        Glide.with(getContext()).load(learnVideoBean.getAvatar()).into((ImageView) holder.getView(R.id.circleImageView));
        holder.setText(R.id.tvName, learnVideoBean.getNickname());
        holder.setText(R.id.tvTitle, learnVideoBean.getVideoTitle());
        holder.setText(R.id.tvDetail, learnVideoBean.getVideoAbout());

    }

    /**
     * Uses the helper's play position (-1 means none) to load that item's cover, or its video URL,
     * into a new view and set it as the player thumbnail. Exceptions are caught and printed.
     */
    public void setImageView() {
        try {
            int playPos = smallVideoHelper.getPlayPosition();
            CategoryVideo itemData;
            if (playPos != -1 && (itemData = getItem(playPos)) != null) {
                ImageView imageView = new ImageView(getContext());
                if (!TextUtils.isEmpty(itemData.getCoverUrl())) {
                    Glide.with(getContext()).load(itemData.getCoverUrl()).into(imageView);
                } else {
                    Glide.with(getContext()).load(itemData.getVideoUrl()).into(imageView);
                }
                smallVideoHelper.getGsyVideoPlayer().setThumbImageView(imageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
