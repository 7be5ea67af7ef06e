/*
 * Lists deposit options, each showing a coin count and its price in yuan, and highlights one
 * selected option. The selection is a single index held by the adapter. setSelectIndex stores it
 * and redraws every row, and each bind compares its own row position with it to choose highlight
 * or normal colours. The price is an integer in hundredths, which toFloat turns into a two-decimal
 * string.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.money.DepositSettings;
import com.ui.roundview.RoundLinearLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SettingsBeanAdapter extends BaseQuickAdapter<DepositSettings.SettingsBean, BaseViewHolder> {

    public SettingsBeanAdapter() {
        super(R.layout.layout_my_recharge_blue_currency_adapter);
    }
    /**
     * -1 matches no position, so no row is highlighted until setSelectIndex is called.
     */
    private int selectIndex = -1;

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Every row is redrawn because both the previously selected row and the newly selected row
        // need new colours.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DepositSettings.SettingsBean item) {
        baseViewHolder.setText(R.id.depositCoinNum, String.valueOf(item.getDepositCoinNum()));
        baseViewHolder.setText(R.id.totalAmount, this.toFloat(item.getTotalAmount()) + getContext().getString(R.string.yuan));
        RoundLinearLayout roundLinearLayout = (RoundLinearLayout) baseViewHolder.getView(R.id.roundLinearLayout);
        TextView tvCoins = (TextView) baseViewHolder.getView(R.id.depositCoinNum);
        TextView tvYuan = (TextView) baseViewHolder.getView(R.id.totalAmount);
        // The position comes from looking the item up in the data list, not from the holder.
        int position = this.getItemPosition(item);
        if (position == this.selectIndex) {
            roundLinearLayout.setRvbackgroundColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
            tvCoins.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fff));
            tvYuan.setTextColor(ContextCompat.getColor(getContext(), R.color.color_80_fff));
        } else {
            roundLinearLayout.setRvbackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f5f));
            tvCoins.setTextColor(ContextCompat.getColor(getContext(), R.color.color33));
            tvYuan.setTextColor(ContextCompat.getColor(getContext(), R.color.color_50_333));
        }
    }


    /**
     * Divides by 100 with a scale of 2: 1999 gives "19.99" and 500 gives "5.00". An int divided by
     * 100 never needs more than two decimals, so HALF_DOWN never actually rounds. toPlainString
     * keeps the result out of exponent notation.
     */
    private String toFloat(int integer) {
        BigDecimal cents = new BigDecimal(String.valueOf(integer));
        BigDecimal hundred = new BigDecimal("100");
        // 注意：a.divide(b)和a.divide(b,2)的区别就是a.divide(b)比a.divide(b,2)少了保留小数部分的位数，a.divide(b)保留的是长数据，常结合setScale（）使用
        BigDecimal yuan = cents.divide(hundred, 2, RoundingMode.HALF_DOWN);
        return yuan.toPlainString();
    }
}
