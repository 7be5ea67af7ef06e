/*
 * Renders rule strings with a bold 16sp heading in the first row; later rows are 15sp normal text
 * prefixed with their position, so the second item reads "1.text".
 */
package com.dalretro.lanlinghui.adapter.home;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;

public class ActiveRuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ActiveRuleAdapter() {
        super(R.layout.item_active_rule);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvRule = helper.getView(R.id.tv_rule);
        if (helper.getLayoutPosition() == 0) {
            tvRule.setTextSize(16);
            tvRule.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvRule.setText(item);
        } else {
            // Size and typeface are set on every bind because a recycled view may still carry the
            // heading style.
            tvRule.setTextSize(15);
            tvRule.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvRule.setText(helper.getLayoutPosition() + "." + item);
        }
    }
}
