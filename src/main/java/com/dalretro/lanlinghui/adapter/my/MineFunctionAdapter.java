/*
 * Shows each function entry of the Mine page as an icon from its drawable resource id plus a name
 * label. The row layout is fixed in the constructor.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.ServiceFunctionBean;

public class MineFunctionAdapter extends BaseQuickAdapter<ServiceFunctionBean, BaseViewHolder> {

    public MineFunctionAdapter() {
        super(R.layout.item_mine_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceFunctionBean item) {
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        TextView tvName = helper.getView(R.id.tvName);
        // getResId must return a valid drawable resource id, because it is passed straight to
        // setImageResource.
        ivIcon.setImageResource(item.getResId());
        tvName.setText(item.getName());
    }
}
