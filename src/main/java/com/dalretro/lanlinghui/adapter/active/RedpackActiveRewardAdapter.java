/*
 * Lists reward history records in item_redpack_active_reward rows. Each row shows the activity
 * name, the creation time and the amount formatted by MyUtil.getAmountByFen, with an icon chosen
 * by the constructor's type.
 */
package com.dalretro.lanlinghui.adapter.active;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.home.ActiveRedPackHistoryBean;
import com.ui.utils.MyUtil;

public class RedpackActiveRewardAdapter extends BaseQuickAdapter<ActiveRedPackHistoryBean.History.Record, BaseViewHolder> {

    /**
     * Fixed at construction. A value of 1 picks the live icon and 2 the red pack icon; other
     * values set no icon.
     */
    private int type;

    public RedpackActiveRewardAdapter(int type) {
        super(R.layout.item_redpack_active_reward);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveRedPackHistoryBean.History.Record item) {
        TextView mTitle = helper.getView(R.id.tv_title);
        TextView mTime = helper.getView(R.id.tv_time);
        TextView mMoney = helper.getView(R.id.tv_money);
        ImageView mImage = helper.getView(R.id.iv_icon);
        // Because type is constant for the adapter, all rows share one icon, and a type other than
        // 1 or 2 leaves iv_icon as the layout defines it.
        if (type == 1){
            mImage.setImageResource(R.mipmap.bill_type_live);
        }else if (type == 2){
            mImage.setImageResource(R.mipmap.bill_type_red_pack);
        }
        mTitle.setText(item.getActivityName());
        mTime.setText(item.getCreateTime());
        mMoney.setText(MyUtil.getAmountByFen(item.getAmount()));
    }
}
