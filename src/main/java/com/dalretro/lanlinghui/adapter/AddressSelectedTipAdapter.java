/*
 * Shows a list of address entries, one row each, with each row's tv_address text set to the
 * entry's district name. Every bind also logs that name at error level.
 */
package com.dalretro.lanlinghui.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.AddressSelectedBean;

import java.util.List;

public class AddressSelectedTipAdapter extends BaseQuickAdapter<AddressSelectedBean, BaseViewHolder> {
    private static final String TAG = "AddressSelectedTipAdapter";
    public AddressSelectedTipAdapter(List<AddressSelectedBean> data) {
        // The list passed here becomes the adapter's backing data, and each element yields one
        // row.
        super(R.layout.recycle_item_address_selected, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressSelectedBean item) {
        Log.e(TAG, item.districtName);
        helper.setText(R.id.tv_address, item.districtName);
    }
}
