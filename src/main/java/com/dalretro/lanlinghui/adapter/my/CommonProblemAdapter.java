/*
 * Lists common help questions, with one row per entry showing only its title.
 */
package com.dalretro.lanlinghui.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.Help;

public class CommonProblemAdapter extends BaseQuickAdapter<Help.CommonProblemListBean, BaseViewHolder> {
    public CommonProblemAdapter() {
        super(R.layout.layout_my_feedback_help_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Help.CommonProblemListBean commonProblemListBean) {
        baseViewHolder.setText(R.id.tvName, commonProblemListBean.getTitle());
    }
}
