/*
 * Binds operation items, from the list given to the constructor, into video_browser_rv_share_item
 * cells showing each item's text and icon resource.
 */
package com.dalretro.lanlinghui.adapter.comment;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.OperatorItem;

import java.util.List;

public class OperatorAdapter extends BaseQuickAdapter<OperatorItem, BaseViewHolder> {

    public OperatorAdapter(@Nullable List<OperatorItem> data) {
        super(R.layout.video_browser_rv_share_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperatorItem item) {
        helper.setText(R.id.tvText,item.getText());
        helper.setImageResource(R.id.ivIcon,item.getIconRes());
        TextView tvText = (TextView) helper.findView(R.id.tvText);
        // Type 10 gets the color_50_999 text color and every other type gets color99. Both
        // branches set a color, so a recycled cell never keeps the previous item's color.
        if (item.getType() == 10){
            tvText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_50_999));
        }else{
            tvText.setTextColor(ContextCompat.getColor(getContext(),R.color.color99));
        }
    }
}
