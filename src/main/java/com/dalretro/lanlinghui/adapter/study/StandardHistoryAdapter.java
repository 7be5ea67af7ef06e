/*
 * Shows saved standard search history as a plain list, one row per LearnHistoryStandard. Each row
 * puts the entry's history text into tvContent.
 */
package com.dalretro.lanlinghui.adapter.study;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.db.bean.LearnHistoryStandard;

public class StandardHistoryAdapter extends BaseQuickAdapter<LearnHistoryStandard, BaseViewHolder> {
    public StandardHistoryAdapter() {
        super(R.layout.layout_study_search_history_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnHistoryStandard item) {
        helper.setText(R.id.tvContent,item.getHistory());
    }
}
