/*
 * Shows one row per PlaceNumber, with its region name and a check box that reflects the item's
 * isSelect flag. The adapter never changes isSelect itself. A tap on the box is reported to the
 * registered listener with the row position and the requested new state, and the caller must
 * update the item and refresh the list.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.PlaceNumber;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;

public class PlaceNumberAdapter extends BaseQuickAdapter<PlaceNumber, BaseViewHolder> {

    public PlaceNumberAdapter() {
        super(R.layout.item_place_number_adapter);
    }
    private OnSmoothCheckBoxCheckedListener mListener;
    @Override
    protected void convert(BaseViewHolder helper, PlaceNumber item) {
        helper.setText(R.id.tvDeposit, item.getRegionName());
        SmoothCheckBox smoothCheckBox = helper.getView(R.id.smoothCheckBox);
        smoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
            }
        });
        smoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The negation of the current flag is passed, so tapping a selected row
                    // reports false.
                    mListener.onCheckedChanged(helper.getLayoutPosition(), !item.isSelect);
                }
            }
        });
        // This is reapplied on every bind so that a recycled row shows this item's flag rather
        // than the flag of a previous row.
        smoothCheckBox.setChecked(item.isSelect);
    }
    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener mListener) {
        this.mListener = mListener;
    }

    public interface OnSmoothCheckBoxCheckedListener {
        void onCheckedChanged(int position, boolean isSelect);
    }
}
