/*
 * Shows a list of strings as single-line text rows. The row whose layout position equals
 * selectPosition is drawn in color_0b6, and every other row is drawn in color_000.
 */
package com.dalretro.lanlinghui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;

public class CommonTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means nothing is selected, since rows bound in the list have layout positions of 0 or
     * more.
     */
    private int selectPosition = -1;

    public CommonTextAdapter() {
        super(R.layout.item_common_text);
    }

    /**
     * notifyDataSetChanged rebinds every row, which repaints the previously highlighted row in the
     * default colour as well.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        tv_name.setText(item);
        // The comparison uses the row's layout position in the RecyclerView, not its index in the
        // data list.
        if (selectPosition == helper.getLayoutPosition()) {

            tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
        } else {
            tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_000));
        }
    }
}
