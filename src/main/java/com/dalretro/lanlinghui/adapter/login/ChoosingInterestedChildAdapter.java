/*
 * Binds one child tag in the grid of an open category card and styles it from its isCheck flag,
 * using the category colour passed to the constructor.
 */
package com.dalretro.lanlinghui.adapter.login;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.login.NewAccountTag;
import com.ui.roundview.RoundTextView;

public class ChoosingInterestedChildAdapter extends BaseQuickAdapter<NewAccountTag.ChildrenBean, BaseViewHolder> {

    /**
     * Full colour string with its hash, as built by the parent adapter, for example #3399FF; it is
     * parsed on each bind of a checked tag.
     */
    private String color;

    public ChoosingInterestedChildAdapter(String color) {
        super(R.layout.item_choosing_interested_career_child);
        this.color = color;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAccountTag.ChildrenBean item) {
        RoundTextView tvChildName = (RoundTextView) helper.findView(R.id.tv_child_name);
        tvChildName.setText(item.getCategoryName());
        // Checked: white text on a solid fill of the category colour, with no border. Unchecked:
        // grey text, a transparent fill and a 0.5 light-grey border. Both branches set all four
        // properties, because a recycled view would otherwise keep the look of its earlier state.
        if (item.isCheck()) {
            tvChildName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fff));
            tvChildName.getDelegate().setBackgroundColor(Color.parseColor(color));
            tvChildName.getDelegate().setStrokeWidth(0.0f);
            tvChildName.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.transparent));
        } else {
            tvChildName.setTextColor(ContextCompat.getColor(getContext(), R.color.color66));
            tvChildName.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            tvChildName.getDelegate().setStrokeWidth(0.5f);
            tvChildName.getDelegate().setStrokeColor(Color.parseColor("#EAEAEA"));
        }
    }
}
