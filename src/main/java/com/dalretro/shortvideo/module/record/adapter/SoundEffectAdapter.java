/*
 * Shows sound effects as named round icons and highlights one selected entry with the main colour
 * and a border. The selection is a plain index kept in the adapter; callers change it through
 * setSelectPosition, which redraws the list.
 */
package com.dalretro.shortvideo.module.record.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.shortvideo.R;
import com.dalretro.shortvideo.module.record.bean.SoundEffect;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SoundEffectAdapter extends BaseQuickAdapter<SoundEffect, BaseViewHolder> {
    /**
     * Starts at 0, so the first effect is highlighted before any choice is made.
     */
    private int selectPosition = 0;
    private final int borderWidth;

    public SoundEffectAdapter(List<SoundEffect> data) {
        super(R.layout.sv_rv_video_effect_item,data);
        borderWidth = ConvertUtils.dp2px(2);
    }

    @Override
    protected void convert(BaseViewHolder holder, SoundEffect data) {
        TextView tvName = holder.getView(R.id.tvName);
        CircleImageView civIcon = holder.getView(R.id.civIcon);
        tvName.setText(data.getName());
        civIcon.setImageResource(data.getIconRes());
        // Both branches set colour and border, so a recycled holder never keeps the previous row's
        // highlight.
        if (selectPosition == getItemPosition(data)) {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
            civIcon.setBorderWidth(borderWidth);
        } else {
            tvName.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            civIcon.setBorderWidth(0);
        }
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds every row so that the old and the new selection both repaint.
        notifyDataSetChanged();
    }
}
