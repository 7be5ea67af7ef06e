/*
 * Lists collected video sets with cover, title, chapter count and description, and supports an
 * edit mode driven by each item's show flag. In that mode the check box is visible and the content
 * shifts right by 36dp. Outside it, the content returns to its place. Tapping the box flips the
 * item's select flag in place and notifies the listener with no arguments, so the listener must
 * read selection back from the items.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.set.VideoSetBean;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;

/**
 * Collected video sets
 *
 */
public class CollectVideoSetAdapter extends BaseQuickAdapter<VideoSetBean, BaseViewHolder> {

    public CollectVideoSetAdapter() {
        super(R.layout.item_collect_video_set);
    }

    /**
     * 36dp is converted to pixels once per adapter instance and reused for every row.
     */
    private final int translate = SizeUtils.dp2px(36);

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoSetBean item) {
        ConstraintLayout contentLayout = baseViewHolder.getView(R.id.contentLayout);
        RoundedImageView ivCover = baseViewHolder.getView(R.id.iv_cover);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvUpdate = baseViewHolder.getView(R.id.tv_update);
        TextView tvDesc = baseViewHolder.getView(R.id.tv_desc);
        SmoothCheckBox smoothCheckBox = baseViewHolder.findView(R.id.smoothCheckBox);
        baseViewHolder.setVisible(R.id.smoothCheckBox, item.isShow());
        Glide.with(getContext()).load(item.getCollectionCoverurl()).into(ivCover);
        tvTitle.setText(item.getCollectionName());
        // The update_xx_chapter string is a format pattern filled with the item's video count.
        tvUpdate.setText(String.format(getContext().getString(R.string.update_xx_chapter), item.getVideoNums()));
        tvDesc.setText(item.getCollectionDescription());
        // Both branches set the translation, so a recycled row never keeps the offset from an item
        // bound earlier.
        if (item.isShow()) {
            contentLayout.setTranslationX(translate);
        } else {
            contentLayout.setTranslationX(0f);
        }
        smoothCheckBox.setOnClickListener(v -> {
            // Selection lives on the item, so it survives rebinding. The box is then set from the
            // new value rather than being left to toggle itself.
            item.setSelect(!item.isSelect());
            smoothCheckBox.setChecked(item.isSelect());
            if (mListener != null) {
                mListener.onCheckedChanged();
            }
        });
        // The box is set on every bind as well, so recycled views show this item's flag.
        smoothCheckBox.setChecked(item.isSelect());
    }


    /**
     * This stays null until setOnCheckedChangeListener is called; taps still change selection but
     * notify nobody.
     */
    private OnSmoothCheckBoxCheckedListener mListener;

    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener mListener) {
        this.mListener = mListener;
    }

    public interface OnSmoothCheckBoxCheckedListener {
        /**
         * 内部选中状态改变
         *
         */
        void onCheckedChanged();
    }
}
