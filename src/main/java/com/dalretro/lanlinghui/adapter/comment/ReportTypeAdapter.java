/*
 * Lists report types as rows showing each InformBean's informType text.
 */
package com.dalretro.lanlinghui.adapter.comment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.InformBean;

public class ReportTypeAdapter extends BaseQuickAdapter<InformBean, BaseViewHolder> {

    public ReportTypeAdapter() {
        super(R.layout.video_browser_rv_report_type_item);
        // Registering tvName sends taps on the name to the adapter's child click listener.
        addChildClickViewIds(R.id.tvName);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformBean item) {
        helper.setText(R.id.tvName, item.getInformType());
    }
}
