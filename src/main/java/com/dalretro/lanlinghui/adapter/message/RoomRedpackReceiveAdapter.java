/*
 * Lists who received a room red packet, one row per Data record, showing avatar, nickname, the raw
 * create-time string and the amount. Amounts arrive as integer cents and are turned by toFloat
 * into a two-decimal yuan string before display.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.Data;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RoomRedpackReceiveAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {
    public RoomRedpackReceiveAdapter() {
        super(R.layout.item_room_redpack_receive);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Data item) {
        CircleImageView iv_photo = baseViewHolder.findView(R.id.iv_photo);
        TextView tv_name = baseViewHolder.findView(R.id.tv_name);
        TextView tv_time = baseViewHolder.findView(R.id.tv_time);
        TextView tv_amount = baseViewHolder.findView(R.id.tv_amount);
        Glide.with(getContext()).load(item.getAvatar()).into(iv_photo);
        tv_name.setText(item.getNickname());
        // The time string is shown exactly as received, without formatting.
        tv_time.setText(item.getCreateTime());
        tv_amount.setText(toFloat(item.getAmount()));
    }

    /**
     * Divides the cents by 100 at scale 2 using BigDecimal, which avoids float rounding, then
     * appends the localized yuan suffix. An int divided by 100 always fits two decimals exactly,
     * so the rounding mode never takes effect: 1234 gives "12.34", 5 gives "0.05" and -250 gives
     * "-2.50".
     */
    private String toFloat(int amount){
        BigDecimal cents = new BigDecimal(String.valueOf(amount));
        BigDecimal hundred = new BigDecimal("100");
        return cents.divide(hundred,2, RoundingMode.HALF_DOWN).toPlainString()+getContext().getString(R.string.yuan);
    }
}
