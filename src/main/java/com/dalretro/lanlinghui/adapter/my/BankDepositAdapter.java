/*
 * Binds deposit options to rows with a label and a check box that mirrors each item's isSelect
 * flag. A click on the box does not toggle the item. It passes the row position and the opposite
 * of the current flag to the registered listener, which decides what is stored.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.money.BankDeposit;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;

public class BankDepositAdapter extends BaseQuickAdapter<BankDeposit, BaseViewHolder> {

    public BankDepositAdapter() {
        super(R.layout.item_bank_deposit_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankDeposit item) {

        baseViewHolder.setText(R.id.tvDeposit, item.getText());
        SmoothCheckBox smoothCheckBox = baseViewHolder.getView(R.id.smoothCheckBox);
        smoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isChecked) {

            }
        });
        // The proposed state is the inverse of the flag at click time, so an unselected item
        // reports true. The item itself is left unmodified here.
        smoothCheckBox.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCheckedChanged(baseViewHolder.getLayoutPosition(), !item.isSelect);
            }
        });
        // The checked state is set on every bind, so a recycled box shows the bound item's flag
        // rather than the one from an earlier row.
        smoothCheckBox.setChecked(item.isSelect);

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
        void onCheckedChanged(int position, boolean isChecked);
    }
}
