/*
 * Binds each medal to a row with its icon, its name and a formatted acquisition line. One of two
 * labels is chosen by whether the medal is currently shown.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.MedalBean;
import com.ui.roundview.RoundTextView;

public class MyMedalAdapter extends BaseQuickAdapter<MedalBean, BaseViewHolder> {

    public MyMedalAdapter() {
        super(R.layout.item_my_medal);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean item) {
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvDesc = helper.getView(R.id.tvDesc);
        RoundTextView tvWear = helper.getView(R.id.tvWear);
        RoundTextView tvWorn = helper.getView(R.id.tvWorn);

        Glide.with(getContext()).load(item.getTitleIcon()).into(ivIcon);
        tvTitle.setText(item.getTitleName());
        // The localized xx_get template receives the creation time as its argument through
        // String.format.
        tvDesc.setText(String.format(getContext().getString(R.string.xx_get),item.getCreateTime()));
        // Exactly one of the two labels stays visible: the worn label when isShowStatus is true,
        // and the wear label otherwise.
        if (item.isShowStatus()) {
            // 佩戴或者取下
            tvWear.setVisibility(View.GONE);
            tvWorn.setVisibility(View.VISIBLE);
        } else {
            // 佩戴
            tvWear.setVisibility(View.VISIBLE);
            tvWorn.setVisibility(View.GONE);
        }
    }
}
