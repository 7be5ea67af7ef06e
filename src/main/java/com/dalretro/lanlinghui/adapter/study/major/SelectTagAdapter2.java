/*
 * Shows a list of tag strings. Tapping the whole rl_tag row, not the delete icon, reports the
 * tag's position through ClickListener.onDelete, and with no listener the tap does nothing.
 */
package com.dalretro.lanlinghui.adapter.study.major;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;

public class SelectTagAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    private ClickListener listener;
    public SelectTagAdapter2() {
        super(R.layout.item_select_tag2);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvTag=helper.getView(R.id.tvTag);
        ImageView ivDelete=helper.getView(R.id.ivDelete);
        tvTag.setText(item);
        helper.getView(R.id.rl_tag).setOnClickListener(v -> {
            if (listener!=null){
                // The position is found by value when tapped, so it follows list changes made
                // after binding; equal strings resolve to the first match.
                listener.onDelete(getItemPosition(item));
            }
        });
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener{
        void onDelete(int pos);
    }
}
