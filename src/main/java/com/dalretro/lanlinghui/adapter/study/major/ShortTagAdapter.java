/*
 * Lists NewAllTag categories by name. Selected entries are drawn in bold with color_0b6, and the
 * rest in the default typeface with color33.
 */
package com.dalretro.lanlinghui.adapter.study.major;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.login.NewAllTag;

public class ShortTagAdapter extends BaseQuickAdapter<NewAllTag, BaseViewHolder> {
    public ShortTagAdapter() {
        super(R.layout.layout_short_tag_adapter);
    }
    @Override
    protected void convert(BaseViewHolder helper, NewAllTag item) {
        TextView tvTitle=helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getCategoryName());
        // Each branch sets both typeface and color, since rows are recycled and setting only one
        // would leave the other from a previous item.
        if (item.isSelect){
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.color_0b6));
        }else {
            tvTitle.setTypeface(Typeface.DEFAULT);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.color33));
        }
    }
}
