/*
 * Binds VideoDetail items into a list cell with a check ImageView that can be toggled, a cover, a
 * favour count, a nickname, an avatar and a description that MyUtil sets using the current
 * keyword. The item's isShow decides whether the check is shown, and isSelect holds whether it is
 * ticked. The click handler flips isSelect, switches between the two check mipmaps and then calls
 * the optional no-argument listener, so the owner reads the new selection from the data.
 */
package com.dalretro.lanlinghui.adapter.my.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.ui.utils.MyUtil;

public class RecordShortVideoManagerAdapter extends BaseQuickAdapter<VideoDetail, BaseViewHolder> {

    public RecordShortVideoManagerAdapter() {
        super(R.layout.layout_my_record_short_video_manager_adapter);
    }


    private int mScreenWidth;
    /**
     * Empty by default. setKeyword stores the value without refreshing, so the caller must rebind
     * rows for it to take effect.
     */
    private String keyword = "";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mScreenWidth = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(getContext(), 30);

    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDetail item) {
        TextView tvContent = holder.findView(R.id.tvContent);

        ImageView smoothCheckBox = holder.findView(R.id.ivCheck);
        // Uses GONE rather than INVISIBLE, so a hidden check takes up no space in the layout.
        if (item.isShow) {
            smoothCheckBox.setVisibility(View.VISIBLE);
        }else {
            smoothCheckBox.setVisibility(View.GONE);
        }
        // Replaced on each bind so that the handler toggles the item now bound to this recycled
        // view.
        smoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelect = !item.isSelect;
                smoothCheckBox.setImageResource(item.isSelect ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
                if (mListener != null) {
                    mListener.onCheckedChanged();
                }
            }
        });
        // Sets the image from the model on every bind, since a recycled view keeps the previous
        // item's drawable.
        smoothCheckBox.setImageResource(item.isSelect ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);

        // A null or empty cover URL makes Glide load the video URL instead, with the same
        // placeholder and error image.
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
        holder.setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(item.getFavourNum()));
        ImageView ivLike = holder.findView(R.id.ivLike);
        MyUtil.setSearchKeywordLightText(tvContent, item.getDescription(), keyword);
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
