/*
 * Binds each bank card to a row showing the bank name and a shortened card number in full-width
 * parentheses, plus a check box that mirrors the card's isSelect flag. A tap on the box does not
 * change the flag here. It reports the row position to the registered listener, which is left to
 * update the selection.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.money.BankCard;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;

public class BackWithdrawalAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> {

    public BackWithdrawalAdapter() {
        super(R.layout.item_back_withdrawal);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankCard item) {
        String bankCardNo = item.getBankCardNo();
        // Numbers longer than four characters keep only the last four, e.g. "6222021234567890"
        // shows as "（7890）". Numbers of four characters or fewer are shown whole.
        if (bankCardNo.length() > 4) {
            baseViewHolder.setText(R.id.tvBackName, item.getBankName() + "（" + bankCardNo.substring(bankCardNo.length() - 4) + "）");

        } else {
            baseViewHolder.setText(R.id.tvBackName, item.getBankName() + "（" + bankCardNo + "）");
        }
        SmoothCheckBox smoothCheckBox = baseViewHolder.findView(R.id.smoothCheckBox);
        smoothCheckBox.setChecked(item.isSelect);
        // The position is read when the click happens, so the listener gets the row's current
        // place even if rows moved after binding.
        smoothCheckBox.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCheckedChanged(baseViewHolder.getLayoutPosition());
            }
        });
    }

    /**
     * This stays null until setOnCheckedChangeListener is called, and clicks are ignored until
     * then.
     */
    private OnSmoothCheckBoxCheckedListener mListener;

    public void setOnCheckedChangeListener(OnSmoothCheckBoxCheckedListener mListener) {
        this.mListener = mListener;
    }

    public interface OnSmoothCheckBoxCheckedListener {
        /**
         * 内部选中状态改变
         *
         * @param position
         */
        void onCheckedChanged(int position);
    }
}
