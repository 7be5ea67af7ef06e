/*
 * Renders bill history rows, where each entry's item type picks both its layout and how it is
 * bound. The constructor maps types 0 to 11 to layouts, and the library then calls convert once
 * per visible row. Within each type, convert sets an icon, the remark, the time, a separate sign
 * view and the amount text. The amount text is formatted by one of two setAmount overloads, so
 * sign and magnitude are shown in separate views. Some types also show the remaining balance,
 * which is divided by 100 before display.
 */
package com.dalretro.lanlinghui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.money.BillEntry;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BillAdapter extends BaseMultiItemQuickAdapter<BillEntry, BaseViewHolder> {
    /**
     * Type 6 uses layout_my_bill_bean_adapter, and every other type from 0 to 11 shares
     * layout_my_bill_adapter. An item whose getItemType returns a value outside 0 to 11 has no
     * registered layout.
     */
    public BillAdapter(){
        addItemType(0, R.layout.layout_my_bill_adapter);
        addItemType(1, R.layout.layout_my_bill_adapter);
        addItemType(2, R.layout.layout_my_bill_adapter);
        addItemType(3, R.layout.layout_my_bill_adapter);
        addItemType(4, R.layout.layout_my_bill_adapter);
        addItemType(5, R.layout.layout_my_bill_adapter);
        addItemType(6, R.layout.layout_my_bill_bean_adapter);
        addItemType(7, R.layout.layout_my_bill_adapter);
        addItemType(8, R.layout.layout_my_bill_adapter);
        addItemType(9, R.layout.layout_my_bill_adapter);
        addItemType(10, R.layout.layout_my_bill_adapter);
        addItemType(11, R.layout.layout_my_bill_adapter);
    }


    @Override
    protected void convert(BaseViewHolder helper, BillEntry item) {
        int viewType = item.getItemType();
        ImageView ivIcon = helper.findView(R.id.iv_icon);
        // The tv_unit lookup is skipped for type 6, whose rows use the other layout. For all other
        // types the unit is forced visible on every bind.
        if (viewType != 6) {
            TextView unit = helper.findView(R.id.tv_unit);

            unit.setVisibility(View.VISIBLE);
        }
        // Type 6 has no case here, so the unit step above is the only type-specific work done for
        // it.
        switch (viewType){
            case 0:
            case 2:
            case 4:
            case 5:
                ///0: 新用户、 4 发布图文、5 发布动态、
                if (ivIcon != null) {
                    if (viewType == 0) {
                        ivIcon.setImageResource(R.mipmap.bill_type_new_user);
                    }else if (viewType == 4){
                        ivIcon.setImageResource(R.mipmap.bill_type_publish);
                    }else if( viewType == 5){
                        ivIcon.setImageResource(R.mipmap.bill_type_publish);
                    }else {
                        // Only type 2 reaches this branch, so its icon is explicitly empty rather
                        // than whatever the layout holds.
                        ivIcon.setImageDrawable(null);
                    }
                }
                helper.setText(R.id.detailTypeValue, item.getRemark());
                helper.setText(R.id.createTime,item.getCreateTime());
                TextView changeAmount = (TextView) helper.getView(com.dalretro.lanlinghui.R.id.changeAmount);
                TextView tvAddDel = (TextView) helper.getView(R.id.tvAddDel);
                // The sign lives in its own view, tvAddDel, and a zero change counts as
                // non-negative and gets "+".
                if (item.getChangeAmount() >= 0 ) {
                    tvAddDel.setText("+");
                }else {
                    tvAddDel.setText("-");
                }
                // showPlus is false, so setAmount adds no plus of its own; the "+" for
                // non-negative changes comes only from tvAddDel.
                setAmount(changeAmount, item.getChangeAmount(), false);
                // The balance is divided by 100f before display, so 1234 shows as "12.34" after
                // the balance label, a full-width colon and the ￥ sign.
                helper.setText(R.id.curAmount, getContext().getString(com.dalretro.lanlinghui.R.string.balance)+"："+"￥"+item.getCurAmount()/100f);

                break;
            case 1:
                //余额充值
                if (ivIcon != null) {
                    ivIcon.setImageResource(R.mipmap.bill_type_recharge);
                }
                helper.setText(R.id.detailTypeValue, item.getRemark());
                helper.setText(R.id.createTime,item.getCreateTime());
                TextView changeAmount1 = (TextView) helper.getView(com.dalretro.lanlinghui.R.id.changeAmount);
                setAmount(changeAmount1, item.getChangeAmount(), false);
                helper.setText(R.id.curAmount, getContext().getString(com.dalretro.lanlinghui.R.string.balance)+"："+"￥"+item.getCurAmount()/100f);
                TextView tvAddDel1 = (TextView) helper.getView(R.id.tvAddDel);
                // Recharge rows show the amount with no sign at all, so the sign text is set to
                // empty.
                tvAddDel1.setText("");


                break;
            case 3:
                //直播
                if (ivIcon != null) {
                    ivIcon.setImageResource(R.mipmap.bill_type_live);
                }
                helper.setText(R.id.detailTypeValue, item.getRemark());
                helper.setText(R.id.createTime,item.getCreateTime());
                TextView changeAmount3 = (TextView) helper.getView(com.dalretro.lanlinghui.R.id.changeAmount);
                TextView tvAddDel3 = (TextView) helper.getView(R.id.tvAddDel);
                if (item.getChangeAmount() >= 0 ) {
                    tvAddDel3.setText("+");
                }else {
                    tvAddDel3.setText("-");
                }
                setAmount(changeAmount3, item.getChangeAmount(), false);
                helper.setText(R.id.curAmount, getContext().getString(com.dalretro.lanlinghui.R.string.balance)+"："+"￥"+item.getCurAmount()/100f);
                // Only live-stream rows (type 3) also write the yuan string into tvCurrency.
                helper.setText(R.id.tvCurrency, getContext().getString(com.dalretro.lanlinghui.R.string.yuan));
                break;
            // Cases 7 to 11 bind the icon, remark, time, sign and amount, but they never set
            // curAmount or tvCurrency, so those views keep whatever the layout gives them.
            case 7:
                //余额反现
                if (ivIcon != null) {
                    ivIcon.setImageResource(R.mipmap.bill_type_balance);
                }
                helper.setText(R.id.detailTypeValue, item.getRemark());
                helper.setText(R.id.createTime,item.getCreateTime());
                TextView changeAmount7 = (TextView) helper.getView(com.dalretro.lanlinghui.R.id.changeAmount);
                TextView tvAddDel7 = (TextView) helper.getView(R.id.tvAddDel);
                if (item.getChangeAmount() >= 0 ) {
                    tvAddDel7.setText("+");
                }else {
                    tvAddDel7.setText("-");
                }
                setAmount(changeAmount7, item.getChangeAmount(), false);

                break;
            case 8:
                //发布视频
                if (ivIcon != null) {
                    ivIcon.setImageResource(R.mipmap.bill_type_publish_video);
                }
                helper.setText(R.id.detailTypeValue, item.getRemark());
                helper.setText(R.id.createTime,item.getCreateTime());
                TextView changeAmount8 = (TextView) helper.getView(com.dalretro.lanlinghui.R.id.changeAmount);
                TextView tvAddDel8 = (TextView) helper.getView(R.id.tvAddDel);
                if (item.getChangeAmount() >= 0 ) {
                    tvAddDel8.setText("+");
                }else {
                    tvAddDel8.setText("-");
                }
                setAmount(changeAmount8, item.getChangeAmount(), false);

                break;
            case 9:
                //观看视频
                if (ivIcon != null) {
                    ivIcon.setImageResource(R.mipmap.bill_type_view);
                }
                helper.setText(R.id.detailTypeValue, item.getRemark());
                helper.setText(R.id.createTime,item.getCreateTime());
                TextView changeAmount9 = (TextView) helper.getView(com.dalretro.lanlinghui.R.id.changeAmount);
                TextView tvAddDel9 = (TextView) helper.getView(R.id.tvAddDel);
                if (item.getChangeAmount() >= 0 ) {
                    tvAddDel9.setText("+");
                }else {
                    tvAddDel9.setText("-");
                }
                setAmount(changeAmount9, item.getChangeAmount(), false);

                break;
            case 10:
                //提问
                if (ivIcon != null) {
                    ivIcon.setImageResource(R.mipmap.bill_type_question);
                }
                helper.setText(R.id.detailTypeValue, item.getRemark());
                helper.setText(R.id.createTime,item.getCreateTime());
                TextView changeAmount10 = (TextView) helper.getView(com.dalretro.lanlinghui.R.id.changeAmount);
                TextView tvAddDel10 = (TextView) helper.getView(R.id.tvAddDel);
                if (item.getChangeAmount() >= 0 ) {
                    tvAddDel10.setText("+");
                }else {
                    tvAddDel10.setText("-");
                }
                setAmount(changeAmount10, item.getChangeAmount(), false);

                break;
            case 11:
                if (ivIcon != null) {
                    // Type 11 reuses the same icon as type 0.
                    ivIcon.setImageResource(R.mipmap.bill_type_new_user);
                }
                helper.setText(R.id.detailTypeValue, item.getRemark());
                helper.setText(R.id.createTime,item.getCreateTime());
                TextView changeAmount11 = (TextView) helper.getView(com.dalretro.lanlinghui.R.id.changeAmount);
                TextView tvAddDel11 = (TextView) helper.getView(R.id.tvAddDel);
                if (item.getChangeAmount() >= 0 ) {
                    tvAddDel11.setText("+");
                }else {
                    tvAddDel11.setText("-");
                }
                setAmount(changeAmount11, item.getChangeAmount(), false);
                break;
        }

    }

    /**
     * Prints the float as Java's default float text, with a "+" in front only when showPlus is set
     * and the value is non-negative. For example, 3.5f shows as "3.5" and -2.0f keeps its own
     * "-2.0".
     */
    private void setAmount(TextView view, float amount, boolean showPlus) {
        if (amount >= 0.00f) {
            view.setText((showPlus ? "+" : "") + amount);
        } else {
            view.setText("" + amount);
        }
        int color;
            // The text colour is the same black_0c for positive and negative amounts.
            color = ContextCompat.getColor(getContext(), com.dalretro.lanlinghui.R.color.black_0c);
        view.setTextColor(color);
    }

    /**
     * Treats the int as hundredths and shows only its magnitude. For example, -1250 becomes 1250
     * and then "12.50", and 7 becomes "0.07". Math.abs of Integer.MIN_VALUE stays negative, and
     * that value prints with its minus sign.
     */
    private void setAmount(TextView view, int amount, boolean showPlus) {

        amount = Math.abs(amount);
        // Building from the decimal string keeps the value exact. Dividing a whole number by 100
        // to two places never leaves a remainder, so the HALF_DOWN rounding mode never actually
        // rounds anything.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(amount));
        BigDecimal divide = bigDecimal.divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN);
        String s = divide.toPlainString();
        if (amount >= 0) {
            view.setText((showPlus ? "+" : "") + s);
        } else {
            view.setText(s);
        }
        int color;
            color = ContextCompat.getColor(getContext(), com.dalretro.lanlinghui.R.color.black_0c);
        view.setTextColor(color);
    }
}
