/*
 * Binds CategoryVideo rows as cards with a cover, view count, duration, author avatar and name,
 * title and description. Each card can host inline playback through a shared SmallVideoHelper. The
 * cover is a RoundedImageView placed in the row's container. A play tap rebinds the list, records
 * that row under this adapter's TAG, loads the item's title and URL into the shared builder and
 * starts playback. setImageView joins the two by giving the helper's player a thumbnail built from
 * whichever item sits at the current play position.
 */
package com.dalretro.lanlinghui.adapter.study;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;

public class VideoListShowAdapter extends BaseQuickAdapter<CategoryVideo, BaseViewHolder> {

    public static final String TAG = "VideoListShowAdapter";

    private final SmallVideoHelper smallVideoHelper;

    private final SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;


    public VideoListShowAdapter(SmallVideoHelper smallVideoHelper, SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        super(R.layout.layout_video_list_show_adapter);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryVideo item) {
        FrameLayout frameLayout = baseViewHolder.getView(R.id.list_item_container);
        TextView viewNum = baseViewHolder.getView(R.id.viewNum);
        TextView duration = baseViewHolder.getView(R.id.duration);

        ImageView imageView = baseViewHolder.getView(R.id.list_item_btn);

        RoundedImageView roundedImageView = new RoundedImageView(getContext());
        // 12 dp is converted to pixels for the device; only the two top corners are rounded, since
        // setCornerRadius takes top-left, top-right, bottom-left, bottom-right.
        int radius = DisplayUtil.dip2px(getContext(), 12);
        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        roundedImageView.setCornerRadius(radius, radius, 0, 0);

        Glide.with(getContext()).load(item.getCoverUrl()).into(roundedImageView);
        // A zero or negative count hides the label with INVISIBLE, which keeps its space in the
        // layout; a positive count is formatted by processMaxNumFormatW and followed by the
        // first_watch string.
        if (item.getViewNum() > 0) {
            viewNum.setVisibility(View.VISIBLE);
            viewNum.setText(NumberUtils.processMaxNumFormatW(item.getViewNum()) + MyApp.getInstance().getString(R.string.first_watch));
        } else {
            viewNum.setVisibility(View.INVISIBLE);
        }
        duration.setText(NumberUtils.stringForTime(item.getVideoDuration()));
        // The container is emptied before the new cover is added, so a recycled card holds only
        // this item's cover.
        frameLayout.removeAllViews();
        frameLayout.addView(roundedImageView);
        // Runs on every bind, so the player's thumbnail is refreshed whenever any row is bound,
        // not only the playing one.
        setImageView();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDataSetChanged();
                smallVideoHelper.setPlayPositionAndTag(baseViewHolder.getLayoutPosition(), TAG);
                gsySmallVideoHelperBuilder.setVideoTitle(item.getVideoTitle()).setUrl(item.getVideoUrl());
                // Called after the new play position is recorded and before startPlay, so the
                // thumbnail is built for the tapped row.
                setImageView();
                smallVideoHelper.startPlay();
            }
        });
        Glide.with(getContext()).load(item.getAvatar())
                .into((ImageView) baseViewHolder.getView(R.id.circleImageView));

        baseViewHolder.setText(R.id.tvName, item.getNickname());
        baseViewHolder.setText(R.id.tvTitle, item.getVideoTitle());
        baseViewHolder.setText(R.id.tvDetail, item.getVideoAbout());
    }


    /**
     * Reads the helper's play position, where -1 means none, and sets a new ImageView as the
     * player's thumbnail, loading the cover URL or, if that is empty, the video URL. A null item
     * leaves the thumbnail unchanged. Any exception, such as a position outside the data, is
     * printed and also leaves the thumbnail unchanged.
     */
    public void setImageView() {
        try {
            int playPosition = smallVideoHelper.getPlayPosition();
            if (playPosition != -1) {
                CategoryVideo cVideo = getItem(playPosition);
                if (cVideo != null) {
                    ImageView imageView = new ImageView(getContext());
                    if (!TextUtils.isEmpty(cVideo.getCoverUrl())) {
                        Glide.with(getContext()).load(cVideo.getCoverUrl()).into(imageView);
                    } else {
                        Glide.with(getContext()).load(cVideo.getVideoUrl()).into(imageView);
                    }
                    smallVideoHelper.getGsyVideoPlayer().setThumbImageView(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each row's id is its position, so row 3 reports id 3.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
