/*
 * Shows a list of tag strings, each with a delete icon. Tapping the icon reports the tag's
 * position to the registered ClickListener, and with no listener the tap does nothing.
 */
package com.dalretro.lanlinghui.adapter.study.major;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;

public class SelectTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private ClickListener listener;
    public SelectTagAdapter() {
        super(R.layout.item_select_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundTextView tvTag=helper.getView(R.id.tvTag);
        ImageView ivDelete=helper.getView(R.id.ivDelete);
        tvTag.setText(item);
        ivDelete.setOnClickListener(v -> {
            if (listener!=null){
                // The position is looked up by value at tap time, so it reflects list changes made
                // after binding. For equal strings, the first match is reported.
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
