/*
 * Lists tutorial courses with a cover, title, creation time, description and a formatted duration,
 * and holds a SmallVideoHelper and its builder passed in at construction. On each bind, a new
 * rounded cover view is built with 8dp corners and center-crop scaling, then loaded from the
 * course's video URL. The container is cleared and given that cover as its only child, so
 * rebinding replaces any cover left by a previous item.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.SmallVideoHelper;
import com.dalretro.lanlinghui.entry.study.Courses;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.tencent.qcloud.ugckit.utils.DateTimeUtil;
import com.ui.roundview.RoundFrameLayout;

/**
 * 创作中的教程
 *
 */
public class CreatingTutorialAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {

    private final SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private final SmallVideoHelper smallVideoHelper;

    public CreatingTutorialAdapter(SmallVideoHelper smallVideoHelper, SmallVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        super(R.layout.layout_my_creating_tutorial_adapter);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    public static final String TAG = "CreatingTutorialAdapter";

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Courses courses) {
        RoundFrameLayout container = baseViewHolder.getView(R.id.list_item_container);
        ImageView playBtn = baseViewHolder.getView(R.id.list_item_btn);
        RoundedImageView cover = new RoundedImageView(getContext());
        TextView tvPlayNum = baseViewHolder.getView(R.id.tv_play_num);
        TextView tvPlayDuration = baseViewHolder.getView(R.id.tv_play_duration);
        cover.setCornerRadius(DisplayUtil.dip2px(getContext(), 8));
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is loaded from the video URL itself, not from a separate image field.
        Glide.with(getContext()).load(courses.getVideoUrl()).into(cover);
        // The container is cleared before the add, or recycled rows would stack one cover per
        // bind.
        container.removeAllViews();
        container.addView(cover);

        baseViewHolder.setText(R.id.tvTitle, courses.getCourseTitle());
        baseViewHolder.setText(R.id.tvDate, courses.getCreateTime());
        baseViewHolder.setText(R.id.tvDetail, courses.getCourseAbout());
        // The duration string is parsed as a long before formatting. A null or non-numeric value
        // throws NumberFormatException during binding.
        tvPlayDuration.setText(DateTimeUtil.formattedTime(Long.parseLong(courses.getVideoDuration())));
        ImageView ivLike = baseViewHolder.getView(R.id.iv_like);
        TextView tvLikeNum = baseViewHolder.getView(R.id.tv_like_num);
        ImageView ivComment = baseViewHolder.getView(R.id.iv_comment);
        TextView tvCommentNum = baseViewHolder.getView(R.id.tv_comment_num);
        ImageView ivShare = baseViewHolder.getView(R.id.iv_share);
        TextView tvShareNum = baseViewHolder.getView(R.id.tv_share_num);
    }
}
