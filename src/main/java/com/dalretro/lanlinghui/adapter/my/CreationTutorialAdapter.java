/*
 * Binds each course entry to one row of the creator's course list. Each row gets a rounded cover
 * image built in code and loaded with Glide, plus the title, date, description and formatted video
 * duration. It also shows a view count and the like, comment and share totals. The library calls
 * convert for every row it shows, including recycled rows, so each call resets all the per-row
 * content it sets.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.study.CoursesBean;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.tencent.qcloud.ugckit.utils.DateTimeUtil;
import com.ui.roundview.RoundFrameLayout;

/**
 * class note 创造课程列表
 */
public class CreationTutorialAdapter extends BaseQuickAdapter<CoursesBean.Bean, BaseViewHolder> {
    public static final String TAG = "CreatingTutorialAdapter";
    public CreationTutorialAdapter() {
        super(R.layout.layout_my_creating_tutorial_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursesBean.Bean item) {
        RoundFrameLayout container = helper.getView(R.id.list_item_container);
        ImageView mPlayIv = helper.getView(R.id.list_item_btn);
        // A new cover view is created on every bind instead of being taken from the layout. Its
        // 8dp corner radius is converted to pixels for the current screen density.
        RoundedImageView coverImg = new RoundedImageView(getContext());
        TextView tv_play_num = helper.getView(R.id.tv_play_num);
        TextView tv_play_duration = helper.getView(R.id.tv_play_duration);

        coverImg.setCornerRadius(DisplayUtil.dip2px(getContext(), 8));
        coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide.with(getContext()).load(item.getCoverUrl()).into(coverImg);

        // Clearing the container first stops a recycled row from stacking the previous item's
        // cover under the new one. Afterwards the container holds only this one child.
        container.removeAllViews();
        container.addView(coverImg);

        helper.setText(R.id.tvTitle, item.getCourseTitle());
        helper.setText(R.id.tvDate, item.getCreateTime());
        helper.setText(R.id.tvDetail, item.getCourseAbout());
        tv_play_duration.setText(DateTimeUtil.formattedTime(item.getVideoDuration()));

        final ImageView iv_like = helper.getView(R.id.iv_like);
        final TextView tv_like_num = helper.getView(R.id.tv_like_num);
        final ImageView iv_comment = helper.getView(R.id.iv_comment);
        final TextView tv_comment_num = helper.getView(R.id.tv_comment_num);
        final ImageView iv_share = helper.getView(R.id.iv_share);
        final TextView tv_share_num = helper.getView(R.id.tv_share_num);

        // The count line is hidden for zero or negative counts, so a course with no views shows no
        // "0" label. Otherwise processMaxNumFormatW shortens the number and a localized suffix is
        // appended.
        if (item.getViewNum() > 0) {
            tv_play_num.setVisibility(View.VISIBLE);
            tv_play_num.setText(NumberUtils.processMaxNumFormatW(item.getViewNum()) +
                    getContext().getString(R.string.first_watch));
        } else {
            tv_play_num.setVisibility(View.GONE);
        }

        // The filled icon marks courses the user has already favoured. The like, comment and share
        // totals are then formatted the same way as the view count.
        iv_like.setImageResource(item.isFavourStatus() ?
                R.mipmap.home_niced : R.mipmap.ic_good_gray);
        tv_like_num.setText(NumberUtils.processMaxNumFormatW(item.getFavourNum()));
        tv_comment_num.setText(NumberUtils.processMaxNumFormatW(item.getCommentNum()));
        tv_share_num.setText(NumberUtils.processMaxNumFormatW(item.getTranspondNum()));

    }
}
