/*
 * Binds VideoDetail items to item_personal_short_video_set rows against its own layout. It fills
 * the cover, a numbered title, the duration and three counters the same way the learn-video set
 * adapter does. Each bind in convert reads only the item and the row's current layout position, so
 * no state is shared between rows.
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
 * 个人中心短视频适配器
 */
public class PersonalShortVideoSetAdapter extends BaseQuickAdapter<VideoDetail, BaseViewHolder> {

    public PersonalShortVideoSetAdapter() {
        super(R.layout.item_personal_short_video_set);
    }
    @Override
    protected void convert(BaseViewHolder holder, VideoDetail item) {
        RoundedImageView iv_cover=holder.getView(R.id.iv_cover);
        TextView tv_title=holder.getView(R.id.tv_title);
        TextView tv_duration=holder.getView(R.id.tv_duration);
        ImageView iv_like=holder.getView(R.id.iv_like);
        TextView tv_like_num=holder.getView(R.id.tv_like_num);
        ImageView iv_collect=holder.getView(R.id.iv_collect);
        TextView tv_collect_num=holder.getView(R.id.tv_collect_num);
        TextView tv_view_num=holder.getView(R.id.tv_view_num);
        Glide.with(getContext()).load(item.getCoverUrl()).into(iv_cover);
        // Numbering comes from the layout position plus one, so a title changes when rows move and
        // are bound again.
        tv_title.setText(String.format(getContext().getString(R.string.index_of_xx_chapter), holder.getLayoutPosition()+1, item.getVideoTitle()));
        tv_duration.setText(TimeUtil.formatVideoDurationForSecond(item.getVideoDuration()));
        // Counts pass through NumberUtils.processMaxNumFormatW. The like view takes getFavourNum
        // and the collect view takes getLikeNum.
        tv_like_num.setText(NumberUtils.processMaxNumFormatW(item.getFavourNum() ));
        tv_collect_num.setText(NumberUtils.processMaxNumFormatW(item.getLikeNum()));
        tv_view_num.setText(NumberUtils.processMaxNumFormatW(item.getViewNum()));
    }
}
