/*
 * Lists the videos of a set as numbered chapters, sizing the cover by type and highlighting the
 * playing video. A type of 1 gives a 60 by 80 dp cover; any other type gives 98 by 68 dp. The row
 * whose video id matches playId gets a white play icon before its title and a dark row background,
 * and the others get a transparent background. Both playId and type are fixed at construction.
 */
package com.dalretro.lanlinghui.adapter.home;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;

public class HomeVideoSetAdapter extends BaseQuickAdapter<VideoDetail, BaseViewHolder> {
    private int playId, type;

    public HomeVideoSetAdapter(int playId, int type) {
        super(R.layout.item_home_short_video_set);
        this.playId = playId;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetail item) {
        ConstraintLayout clParent = helper.getView(R.id.cl_parent);
        RoundedImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        ImageView ivLike = helper.getView(R.id.iv_like);
        TextView tvLikeNum = helper.getView(R.id.tv_like_num);
        ImageView ivCollect = helper.getView(R.id.iv_collect);
        TextView tvCollectNum = helper.getView(R.id.tv_collect_num);
        TextView tvViewNum = helper.getView(R.id.tv_view_num);


        // The cover's existing LayoutParams object is edited in place. Every bind writes both
        // width and height, so a recycled row never keeps an earlier size.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivCover.getLayoutParams();

        if (type == 1){
            layoutParams.width = DisplayUtil.dp2px(getContext(), 60);
            layoutParams.height = DisplayUtil.dp2px(getContext(), 80);
        }else {
            layoutParams.width = DisplayUtil.dp2px(getContext(), 98);
            layoutParams.height = DisplayUtil.dp2px(getContext(), 68);
        }

        Glide.with(getContext()).load(item.getCoverUrl()).into(ivCover);
        if (playId == item.getVideoId()) {
            // The leading space is the character the play icon span replaces, covering index 0 to
            // 1. The chapter number is position + 1, so row 0 is formatted as chapter 1.
            String chapterTitle = " " + String.format(getContext().getString(R.string.index_of_xx_chapter), helper.getLayoutPosition() + 1, item.getVideoTitle());
            ImageSpan imageSpan = new ImageSpan(getContext(), R.mipmap.ic_play_set_white);
            SpannableString spannableString = new SpannableString(chapterTitle);
            spannableString.setSpan(imageSpan, 0, 1, 0);
            tvTitle.setText(spannableString);
            clParent.setBackgroundColor(Color.parseColor("#2B2C30"));
        } else {
            tvTitle.setText(String.format(getContext().getString(R.string.index_of_xx_chapter), helper.getLayoutPosition() + 1, item.getVideoTitle()));
            // Resetting to transparent is needed because a recycled row may have been the
            // highlighted one.
            clParent.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.transparent));
        }

        //时长转换
        tvDuration.setText(TimeUtil.formatVideoDurationForSecond(item.getVideoDuration()));

        //点赞数量
        tvLikeNum.setText(NumberUtils.processMaxNumFormatW(item.getFavourNum()));

        //收藏数量
        tvCollectNum.setText(NumberUtils.processMaxNumFormatW(item.getLikeNum()));

        //观看数量
        tvViewNum.setText(NumberUtils.processMaxNumFormatW(item.getViewNum()));


    }
}
