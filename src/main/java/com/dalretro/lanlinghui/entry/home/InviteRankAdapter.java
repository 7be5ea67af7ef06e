/*
 * Binds each ranking row to the item_invite_rank layout. Each row shows a padded rank number, the
 * avatar loaded by Glide with a default image while it loads, the nickname, the invite count with
 * a suffix text, and the amount divided by 100.
 */
package com.dalretro.lanlinghui.entry.home;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class InviteRankAdapter extends BaseQuickAdapter<InviteActivityBean.RankBean, BaseViewHolder>{

    public InviteRankAdapter() {
        super(R.layout.item_invite_rank);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteActivityBean.RankBean item) {
        TextView tvIndex = holder.getView(R.id.tv_index);
        CircleImageView ivUser = holder.getView(R.id.iv_user);
        TextView name = holder.getView(R.id.tv_name);
        TextView num = holder.getView(R.id.tv_num);
        TextView amount = holder.getView(R.id.tv_amount);
        // The rank text comes from the row's position in the adapter data, so reordering the list
        // changes the numbers shown.
        tvIndex.setText(getIndex(getItemPosition(item)));
        Glide.with(getContext()).load(item.getAvatar()).placeholder(R.mipmap.default_logo).into(ivUser);
        name.setText(item.getNickname());
        num.setText(item.getInviteNum()+getContext().getString(R.string.people));
        // Dividing an int by 100 at scale 2 is always exact, so HALF_DOWN never has to round: 1234
        // becomes 12.34 and 5 becomes 0.05.
        amount.setText(new BigDecimal(String.valueOf(item.getAmount())).
                divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString()+getContext().getString(R.string.yuan));
    }

    // Displayed rank: item position offset by 4, zero-padded to two digits
    private String getIndex(int pos){
        int index = pos + 4;
        // Position 0 gives "04", and position 6 gives 10, which takes the unpadded branch.
        if (index < 10){
            return "0"+index;
        }else {
            return String.valueOf(index);
        }
    }
}
