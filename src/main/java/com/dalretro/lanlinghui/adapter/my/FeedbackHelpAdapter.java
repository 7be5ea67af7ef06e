/*
 * Shows each help entry's title as one row of the feedback help list. The row layout is fixed in
 * the constructor, and nothing else is bound.
 */
package com.dalretro.lanlinghui.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.HelpChildBean;

public class FeedbackHelpAdapter extends BaseQuickAdapter<HelpChildBean, BaseViewHolder> {

    public FeedbackHelpAdapter() {
        super(R.layout.item_feedback_help);
    }

    @Override
    protected void convert(BaseViewHolder holder, HelpChildBean item) {
        holder.setText(R.id.tv_title,item.getTitle());
    }
}
