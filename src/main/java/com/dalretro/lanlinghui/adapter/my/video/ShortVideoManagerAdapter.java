/*
 * Binds each VideoDetail in the user's own short-video list to a row. A row shows the cover image,
 * view and like counts, the description, the current user's name and avatar, a review tag and a
 * privacy label. Selection state lives on the item itself: isShow decides whether the row's
 * checkbox appears, and isSelect holds its tick. A tap flips isSelect and then tells the
 * registered listener so the host can react. Because rows are recycled, each field is set again
 * from the item on every bind.
 */
package com.dalretro.lanlinghui.adapter.my.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.utils.NumberUtils;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

public class ShortVideoManagerAdapter extends BaseQuickAdapter<VideoDetail, BaseViewHolder> {

    private int mScreenWidth;


    public ShortVideoManagerAdapter() {
        super(R.layout.layout_my_short_video_manager_adapter);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Screen width minus 30dp, read again each time the adapter is attached to a RecyclerView.
        mScreenWidth = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(getContext(), 30);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetail item) {
        // The result is discarded; only the lookup runs.
        helper.findView(R.id.rootView);
        LinearLayout llPrivate = helper.findView(R.id.llPrivate);
        TextView tvPrivate = helper.findView(R.id.tv_private);
        TextView contentView = helper.findView(R.id.tvContent);
        TextView likeNum = helper.findView(R.id.likeNum);
        SmoothCheckBox smoothCheckBox = helper.findView(R.id.smoothCheckBox);
        helper.setVisible(R.id.smoothCheckBox, item.isShow);
        // A new listener is set on every bind, so the recycled checkbox always toggles the item it
        // is currently showing rather than an earlier one.
        smoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelect = !item.isSelect;
                smoothCheckBox.setChecked(item.isSelect);
                if (mListener != null) {
                    // Called after the item and the checkbox are already updated, so the listener
                    // sees the new isSelect value.
                    mListener.onCheckedChanged();
                }
            }
        });
        // Restores the tick from the item, since a recycled view may still show the previous row's
        // state.
        smoothCheckBox.setChecked(item.isSelect);
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            Glide.with(getContext())
                    .load(item.getCoverUrl())
                    .placeholder(R.mipmap.ic_video_preview)
                    .error(R.mipmap.ic_video_preview)
                    .into((ImageView) helper.getView(R.id.ivCover));
        } else {
            // With no cover URL, the image is requested from the video URL, with the same
            // placeholder and error image.
            Glide.with(getContext())
                    .load(item.getVideoUrl())
                    .placeholder(R.mipmap.ic_video_preview)
                    .error(R.mipmap.ic_video_preview)
                    .into((ImageView) helper.getView(R.id.ivCover));
        }

        helper.setText(R.id.viewNum, NumberUtils.processMaxNumFormatW(item.getViewNum()));
        // This text is written again below from getFavourNum, so the favour count is what finally
        // shows.
        likeNum.setText(NumberUtils.processMaxNumFormatW(item.getLikeNum()));

        if (TextUtils.isEmpty(item.getDescription())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tvContent, item.getDescription());
        }

        // If no current user info is stored, name and avatar are left as the recycled view had
        // them.
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (currentInfo != null) {
            helper.setText(R.id.tvName, currentInfo.getNickname());
            Glide.with(getContext()).load(currentInfo.getAvatar()).into((ImageView) helper.getView(R.id.circleImageView));
        }

        // The tag shows only when the state equals "WAIT_CHECK"; an empty or any other state hides
        // it.
        if (TextUtils.isEmpty(item.getVideoState())) {
            helper.findView(R.id.tv_under_review).setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(item.getVideoState(), "WAIT_CHECK")) {
                helper.findView(R.id.tv_under_review).setVisibility(View.VISIBLE);
            } else {
                helper.findView(R.id.tv_under_review).setVisibility(View.GONE);
            }
        }

        // "ALL" hides the privacy row. "FRIEND" and "ONSELF" set their label. Any other value,
        // null included, shows the row but keeps whatever text the label already held.
        if ("ALL".equals(item.getPrivacyState())) {
            llPrivate.setVisibility(View.GONE);
        } else {
            llPrivate.setVisibility(View.VISIBLE);
            if ("FRIEND".equals(item.getPrivacyState())) {
                tvPrivate.setText(getContext().getString(R.string.friends_only));
            } else if ("ONSELF".equals(item.getPrivacyState())) {
                tvPrivate.setText(getContext().getString(R.string.only_visible_to_oneself));
            }
        }

        helper.setText(R.id.likeNum, NumberUtils.processMaxNumFormatW(item.getFavourNum()));
        ImageView ivLike = helper.findView(R.id.ivLike);

    }

    /**
     * Null until setOnCheckedChangeListener is called; taps then change only the item and the
     * checkbox.
     */
    private OnSmoothCheckBoxCheckedListener mListener;

    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener listener) {
        mListener = listener;
    }

    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged();
    }
}
