/*
 * Shows the title of each operation help entry as one row of the help center list, using the fixed
 * row layout passed to the superclass.
 */
package com.dalretro.lanlinghui.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.Help;

/**
 * 帮助中心列表
 */
public class OperationHelpAdapter extends BaseQuickAdapter<Help.OperationHelpListBean, BaseViewHolder> {

    public OperationHelpAdapter() {
        super(R.layout.layout_my_feedback_help_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, Help.OperationHelpListBean item) {
        helper.setText(R.id.tvName,item.getTitle());
    }
}
