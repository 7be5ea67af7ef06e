/*
 * Binds each VideoDetail to an item_personal_learn_video_set row: a cover image loaded through
 * Glide, a numbered title, a formatted duration and three formatted counters. The base adapter
 * calls convert once for each row it binds. All text comes from the item and the row's layout
 * position, so nothing is kept between rows.
 */
package com.dalretro.lanlinghui.adapter.personal;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.utils.TimeUtil;

/**
 * 选集视频的视频适配器
 */
public class PersonalLearnVideoSetAdapter extends BaseQuickAdapter<VideoDetail, BaseViewHolder> {


    /**
     * The layout id passed to the base class is the only row layout, so the adapter has a single
     * view type.
     */
    public PersonalLearnVideoSetAdapter() {
        super(R.layout.item_personal_learn_video_set);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDetail item) {
        RoundedImageView iv_cover = holder.getView(R.id.iv_cover);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_duration = holder.getView(R.id.tv_duration);
        ImageView iv_like = holder.getView(R.id.iv_like);
        TextView tv_like_num = holder.getView(R.id.tv_like_num);
        ImageView iv_collect = holder.getView(R.id.iv_collect);
        TextView tv_collect_num = holder.getView(R.id.tv_collect_num);
        TextView tv_view_num = holder.getView(R.id.tv_view_num);
        Glide.with(getContext()).load(item.getCoverUrl()).into(iv_cover);
        // The chapter number is the layout position plus one, so the first row reads as chapter 1
        // and the third as chapter 3.
        tv_title.setText(String.format(getContext().getString(R.string.index_of_xx_chapter), holder.getLayoutPosition()+1, item.getVideoTitle()));
        tv_duration.setText(TimeUtil.formatVideoDurationForSecond(item.getVideoDuration()));
        // Each count goes through NumberUtils.processMaxNumFormatW before display. The like-count
        // view receives getFavourNum and the collect-count view receives getLikeNum.
        tv_like_num.setText(NumberUtils.processMaxNumFormatW(item.getFavourNum() ));
        tv_collect_num.setText(NumberUtils.processMaxNumFormatW(item.getLikeNum()));
        tv_view_num.setText(NumberUtils.processMaxNumFormatW(item.getViewNum()));
    }
}
