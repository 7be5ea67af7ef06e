/*
 * Renders a row of selectable type titles and marks the chosen one by text size and weight. Each
 * InteractiveType carries its own isChoose flag, so changing the selection means updating those
 * flags in the data and rebinding; the adapter itself holds no selection state.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.InteractiveType;

public class InteractiveTypeAdapter extends BaseQuickAdapter<InteractiveType, BaseViewHolder> {

    public InteractiveTypeAdapter() {
        super(R.layout.layout_money_bill_type_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InteractiveType item) {

        TextView textView = baseViewHolder.findView(R.id.tvTitle);

        textView.setText(item.getTitle());
        // Chosen titles are 17sp and bold, all others 15sp and normal. Both properties are set on
        // every bind so that a recycled view drops the previous item's emphasis.
        textView.setTextSize(item.isChoose()?17:15);
        textView.setTypeface(item.isChoose()? Typeface.defaultFromStyle(Typeface.BOLD): Typeface.defaultFromStyle(Typeface.NORMAL));

    }
}
