/*
 * Binds VideoDetail items into a list cell with a check drawn as an ImageView, a cover image, a
 * favour count, a nickname, an avatar and a description that MyUtil sets together with the current
 * keyword. The item's isShow flag decides whether the check is visible, and isSelect holds its
 * state. A click flips isSelect, swaps the check drawable and then calls the optional listener,
 * which takes no arguments.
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

public class LikeShortVideoManagerAdapter extends BaseQuickAdapter<VideoDetail, BaseViewHolder> {

    public LikeShortVideoManagerAdapter() {
        super(R.layout.layout_my_like_short_video_manager_adapter);
    }


    private int mScreenWidth;
    /**
     * Starts empty rather than null. setKeyword does not notify the adapter, so rows that are
     * already bound keep the old keyword until the caller refreshes them.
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
        holder.findView(R.id.rootView);

        TextView tvContent = holder.findView(R.id.tvContent);
        ImageView smoothCheckBox = holder.findView(R.id.smoothCheckBox);
        holder.setVisible(R.id.smoothCheckBox, item.isShow);
        // The listener is replaced on each bind so that it toggles the item currently bound to
        // this recycled view.
        smoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelect = !item.isSelect;
                if (item.isSelect) {
                    smoothCheckBox.setImageResource(R.drawable.check_box_selected);
                } else {
                    smoothCheckBox.setImageResource(R.drawable.check_box_unselected);
                }

                if (mListener != null) {
                    mListener.onCheckedChanged();
                }
            }
        });

        // Sets the drawable from the model on every bind; otherwise a recycled view would show the
        // previous item's check.
        if (item.isSelect) {
            smoothCheckBox.setImageResource(R.drawable.check_box_selected);
        } else {
            smoothCheckBox.setImageResource(R.drawable.check_box_unselected);
        }

        // The cover URL is preferred; when it is null or empty, the video URL is loaded instead,
        // with the same placeholder and error image.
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
        // MyUtil fills tvContent from the description and the keyword held at bind time; it is
        // used here instead of a plain setText.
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
