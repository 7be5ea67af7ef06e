/*
 * Supplies one certificate layout row for each Integer item in the list.
 */
package com.dalretro.lanlinghui.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;

public class CertificateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public CertificateAdapter() {
        super(R.layout.layout_my_certificate_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer s) {

    }
}
