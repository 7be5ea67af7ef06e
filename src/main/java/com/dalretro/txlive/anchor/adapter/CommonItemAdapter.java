/*
 * Binds CommonItem entries into rows of a name and a circular icon, and relabels one entry from
 * the shared gift-visibility setting.
 */
package com.dalretro.txlive.anchor.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.txlive.R;
import com.dalretro.txlive.anchor.bean.CommonItem;
import com.dalretro.txlive.common.ShareData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Function: 通用子项适配器
 */
public class CommonItemAdapter extends BaseQuickAdapter<CommonItem, BaseViewHolder> {

    /**
     * data is a raw List, and its elements must be CommonItem values.
     */
    public CommonItemAdapter(List data) {
        super(R.layout.live_rv_common_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonItem item) {
        TextView tvName = helper.getView(R.id.tvName);
        CircleImageView civIcoN = helper.getView(R.id.civIcon);
        tvName.setText(item.getName());
        civIcoN.setImageResource(item.getIconRes());
        // The entry whose name matches live_audience_more_gift (ignoring case) toggles. When
        // ShareData says gifts are shown, it keeps that label and uses iconRes2; otherwise it
        // shows gift_ with iconRes. Every other entry keeps the values set above.
        if (item.getName().equalsIgnoreCase(StringUtils.getString(R.string.live_audience_more_gift))){
            tvName.setText(ShareData.getInstance().isShowGift()?StringUtils.getString(R.string.live_audience_more_gift): StringUtils.getString(R.string.gift_));
            civIcoN.setImageResource(ShareData.getInstance().isShowGift()?item.getIconRes2():item.getIconRes());
        }

    }

}
