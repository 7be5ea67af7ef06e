/*
 * Lists blue-coin bill records in item_blue_coin_bill rows, with each row showing the record's
 * remark, its creation time and its signed change amount.
 */
package com.dalretro.lanlinghui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.money.BlueCoinBillBean;

public class BlueCoinBillAdapter extends BaseQuickAdapter<BlueCoinBillBean.Record, BaseViewHolder> {
    public BlueCoinBillAdapter(){
        super(R.layout.item_blue_coin_bill);
    }


    @Override
    protected void convert(BaseViewHolder helper, BlueCoinBillBean.Record item) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_count = (TextView) helper.getView(R.id.tv_count);
        tv_name.setText(item.getRemark());
        tv_time.setText(item.getCreateTime());
        // Non-negative amounts get an explicit "+", so 0 shows as "+0". Negative amounts already
        // carry their minus sign from String.valueOf.
        if (item.getChangeAmount() >= 0) {
            tv_count.setText("+" + item.getChangeAmount());
        }else {
            tv_count.setText(String.valueOf(item.getChangeAmount()));
        }

    }
}
