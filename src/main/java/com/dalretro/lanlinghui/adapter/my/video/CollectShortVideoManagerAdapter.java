/*
 * Binds VideoDetail items into a grid cell whose height comes from the screen width, with a check
 * box used for multi-select editing. onAttachedToRecyclerView must run before convert so that the
 * cached width is not zero. A click on the check box flips the item's isSelect flag, redraws the
 * box and then calls the optional listener. That listener gets no arguments, so its owner reads
 * the selection back from the items.
 */
package com.dalretro.lanlinghui.adapter.my.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;

public class CollectShortVideoManagerAdapter extends BaseQuickAdapter<VideoDetail, BaseViewHolder> {

    public CollectShortVideoManagerAdapter() {
        super(R.layout.layout_my_collect_short_video_manager_adapter);
    }


    private int mScreenWidth;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mScreenWidth = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(getContext(), 30);

    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDetail item) {
        View rootView = holder.findView(R.id.rootView);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The height is half of a 173:240 width-to-height cell, worked out left to right in
        // integers: with mScreenWidth 990, 990*240 = 237600, /173 = 1373, /2 = 686 px.
        layoutParams.height = mScreenWidth * 240 / 173 / 2;//计算比例
        rootView.setLayoutParams(layoutParams);

        SmoothCheckBox smoothCheckBox = holder.findView(R.id.smoothCheckBox);
        holder.setVisible(R.id.smoothCheckBox, item.isShow);
        // A new listener is set on every bind so that it captures the item bound now; without
        // this, a recycled view would toggle the item it showed before.
        smoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelect = !item.isSelect;
                smoothCheckBox.setChecked(item.isSelect);
                if (mListener!=null){
                    mListener.onCheckedChanged();
                }
            }
        });
        // Restores the box from the model on each bind, since a recycled view keeps the state of
        // the last item it showed.
        smoothCheckBox.setChecked(item.isSelect);

        // A null or empty cover URL falls back to loading the video URL, and both paths use the
        // same placeholder and error image.
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            Glide.with(getContext()).load(item.getCoverUrl())
                    .placeholder(R.mipmap.ic_video_preview)
                    .error(R.mipmap.ic_video_preview)
                    .into((ImageView) holder.getView(R.id.ivCover));
        } else {
            Glide.with(getContext()).load(item.getVideoUrl())
                    .placeholder(R.mipmap.ic_video_preview)
                    .error(R.mipmap.ic_video_preview)
                    .into((ImageView) holder.getView(R.id.ivCover));
        }
        // Unlike the sibling adapters, this one shows getLikeNum rather than getFavourNum.
        holder.setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(item.getLikeNum()));
        holder.setText(R.id.tvContent, item.getDescription());
        holder.setText(R.id.tvName, item.getNickname());

        Glide.with(getContext()).load(item.getAvatar())
                .into((ImageView) holder.getView(R.id.circleImageView));

    }

    private OnSmoothCheckBoxCheckedListener mListener;

    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        mListener = listener;
    }


    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged();
    }

}
