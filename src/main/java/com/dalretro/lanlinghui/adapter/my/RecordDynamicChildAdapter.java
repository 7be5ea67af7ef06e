/*
 * Inflates one child layout per Integer in the list without binding anything. Each cell shows only
 * what the layout defines, and convert never reads the item values.
 */
package com.dalretro.lanlinghui.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;

import java.util.List;

public class RecordDynamicChildAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public RecordDynamicChildAdapter(List<Integer> list) {
        super(R.layout.layout_my_record_dynamic_adapter_child, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
    }
}
