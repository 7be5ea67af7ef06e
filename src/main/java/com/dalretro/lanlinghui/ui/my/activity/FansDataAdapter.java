/*
 * Renders each daily follower record as a table row of five figures, striping rows by position and
 * rounding the bottom corners of the last row only.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.FansDataBean;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.ui.roundview.RoundLinearLayout;

public class FansDataAdapter extends BaseQuickAdapter<FansDataBean.YesterdayBean, BaseViewHolder> {
    public FansDataAdapter() {
        super(R.layout.item_fans_data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FansDataBean.YesterdayBean item) {
        RoundLinearLayout rlParent = (RoundLinearLayout) holder.getView(R.id.rl_parent);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvAddFans = (TextView) holder.getView(R.id.tv_add_fans);
        TextView tvCancelFans = (TextView) holder.getView(R.id.tv_cancel_fans);
        TextView tvRealAdd = (TextView) holder.getView(R.id.tv_real_add);
        TextView tvSumFans = (TextView) holder.getView(R.id.tv_sum_fans);

        // Even positions get color_f5f and odd ones color_ede; with 7 rows, rows 0, 2, 4 and 6
        // share the first color.
        if (getItemPosition(item) % 2 == 0) {
            rlParent.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f5f));
        } else {
            rlParent.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ede));
        }
        // The else branch resets the corners to 0 because row views are reused; otherwise a view
        // that once drew the last row would keep its 10dp bottom corners in the middle of the
        // table.
        if (getItemPosition(item) == getItemCount() - 1) {
            rlParent.getDelegate().setCornerRadius_BL(DisplayUtil.dp2px(getContext(), 10));
            rlParent.getDelegate().setCornerRadius_BR(DisplayUtil.dp2px(getContext(), 10));
        }else {
            rlParent.getDelegate().setCornerRadius_BL(DisplayUtil.dp2px(getContext(), 0));
            rlParent.getDelegate().setCornerRadius_BR(DisplayUtil.dp2px(getContext(), 0));
        }

        // The date text is shown as received. The four counts are turned into strings because
        // setText with an int is read as a resource id.
        tvDate.setText(item.getCreateTime());
        tvAddFans.setText(String.valueOf(item.getNewFansNum()));
        tvCancelFans.setText(String.valueOf(item.getReduceFansNum()));
        tvRealAdd.setText(String.valueOf(item.getNetIncreaseFansNum()));
        tvSumFans.setText(String.valueOf(item.getAllFansNum()));
    }
}
