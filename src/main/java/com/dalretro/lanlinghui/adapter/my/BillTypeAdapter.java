/*
 * Renders bill type chips whose look follows each item's choose flag. Chosen chips get one
 * background and text color pair and bold type; the others get a second pair and normal weight.
 * Both branches set every property, so a recycled view never keeps the styling of an item bound
 * before it.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.money.BillType;
import com.ui.roundview.RoundTextView;

public class BillTypeAdapter extends BaseQuickAdapter<BillType, BaseViewHolder> {

    public BillTypeAdapter() {
        super(R.layout.item_bill_type);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BillType item) {
        RoundTextView roundTextView = (RoundTextView) baseViewHolder.findView(R.id.tvTitle);
        roundTextView.setText(item.getTitle());
        if (item.isChoose()) {
            roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
            roundTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fff));
        } else {
            roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f5f));
            roundTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_66_2e3));
        }
        // The typeface is picked on the same flag as the colors, so weight and color always change
        // together.
        Typeface face = item.isChoose() ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL);
        roundTextView.setTypeface(face);
    }
}
