/*
 * Fills one table-like row per invited user: invite time, nickname, uid, account tag and whether
 * the task is done. The row background alternates between two grey tones by position. Only the
 * last row gets rounded bottom corners, so the list ends as a rounded card.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.PromoteListBean;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.ui.roundview.RoundLinearLayout;

public class PromotionalDataAdapter extends BaseQuickAdapter<PromoteListBean.UserBean, BaseViewHolder> {

    public PromotionalDataAdapter() {
        super(R.layout.item_promotional_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromoteListBean.UserBean item) {
        RoundLinearLayout rlParent = helper.findView(R.id.rl_parent);
        TextView tvTime = helper.findView(R.id.tv_time);
        TextView tvName = helper.findView(R.id.tv_name);
        TextView tvNumber = helper.findView(R.id.tv_number);
        TextView tvCareer = helper.findView(R.id.tv_career);
        TextView tvComplete = helper.findView(R.id.tv_complete);
        tvTime.setText(item.getInviteTime());
        tvName.setText(item.getNickname());
        tvNumber.setText(item.getUid());
        // An empty or null account tag shows "--" instead, which also overwrites any text left in
        // a recycled row.
        if (!TextUtils.isEmpty(item.getAccountTag())){
            tvCareer.setText(item.getAccountTag());
        }else {
            tvCareer.setText("--");
        }

        // Shows 是 (yes) when the task is done and 否 (no) otherwise.
        tvComplete.setText(item.isTaskStatus() ? "是" : "否");

        setItemBg(rlParent, helper.getLayoutPosition());

    }

    /**
     * Styling depends only on position, so it is recomputed on every bind. With 5 rows, position 4
     * is last and gets 8dp bottom corners; positions 0, 2 and 4 use color_f5f, and 1 and 3 use
     * #F0F1F6. The colour is set in both branches, so a recycled row does not keep its old stripe.
     */
    private void setItemBg(RoundLinearLayout rlParent, int layoutPosition) {
        if (layoutPosition == getItemCount() - 1) {
            rlParent.getDelegate().setCornerRadius_BL(DisplayUtil.dip2px(getContext(),8));
            rlParent.getDelegate().setCornerRadius_BR(DisplayUtil.dip2px(getContext(),8));
        } else {
            rlParent.getDelegate().setCornerRadius(0);
        }

        if (layoutPosition % 2 == 0) {
            rlParent.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f5f));
        } else {
            rlParent.getDelegate().setBackgroundColor(Color.parseColor("#F0F1F6"));
        }

    }
}
