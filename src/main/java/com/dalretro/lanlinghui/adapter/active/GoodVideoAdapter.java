/*
 * Binds video entries into item_good_video rows. The iv_good badge shows only when the entry's
 * excellent status is true, and Glide loads the cover into the rounded image view. The duration,
 * in seconds, is formatted by TimeUtil.formatVideoDurationForSecond, and the title is set as
 * given.
 */
package com.dalretro.lanlinghui.adapter.active;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.ExcellentVideoBean;
import com.dalretro.lanlinghui.utils.TimeUtil;

public class GoodVideoAdapter extends BaseQuickAdapter<ExcellentVideoBean.VideoBean, BaseViewHolder> {

    public GoodVideoAdapter() {
        super(R.layout.item_good_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExcellentVideoBean.VideoBean item) {
        RoundedImageView mImage = helper.getView(R.id.iv_cover);
        ImageView mGood = helper.getView(R.id.iv_good);
        TextView mTime = helper.getView(R.id.tv_time);
        TextView mTitle = helper.getView(R.id.tv_title);
        TextView mDesc = helper.getView(R.id.tv_desc);
        // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so a hidden badge
        // still keeps its space in the layout.
        helper.setVisible(R.id.iv_good, item.isExcellentStatus());
        // A new into() on the same view replaces any pending load started for the row's earlier
        // item, so recycled rows do not show a stale cover.
        Glide.with(getContext()).load(item.getCoverUrl()).into(mImage);
        mTime.setText(TimeUtil.formatVideoDurationForSecond(item.getVideoDuration()));
        mTitle.setText(item.getVideoTitle());
    }
}
