/*
 * Binds each bank card to a row with the bank name and the card number as stored.
 */
package com.dalretro.lanlinghui.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.money.BankCard;

public class BankCardAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> {

    public BankCardAdapter() {
        super(R.layout.item_back_card_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankCard item) {
        String bankCardNo = item.getBankCardNo();
        String substring = bankCardNo.substring(bankCardNo.length() - 4);
        baseViewHolder.setText(R.id.tvName, item.getBankName());
        // The number is set exactly as getBankCardNo returns it, with no masking.
        baseViewHolder.setText(R.id.bankCardNo, bankCardNo);
    }
}
