/*
 * Binds goods items into rows of a BaseQuickAdapter list: it loads each image with Glide and fills
 * in the name and price. The isAnchor flag, set at construction, picks one of two row styles. The
 * anchor sees a delete control and activate and speak toggles, each styled from the item's state.
 * A viewer sees only a buy button.
 */
package com.dalretro.txlive.common.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.txlive.R;
import com.dalretro.txlive.common.bean.inter.IGoodsItem;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<IGoodsItem, BaseViewHolder> {

    /**
     * convert reads this flag on every bind, so it decides which controls each row shows.
     */
    boolean isAnchor;

    public GoodsAdapter(List<IGoodsItem> data, boolean isAnchor) {
        super(R.layout.live_item_goods_view, data);
        this.isAnchor = isAnchor;
    }

    @Override
    protected void convert(BaseViewHolder helper, IGoodsItem item) {

        Glide.with(getContext())
                .load(item.getImg())
                .into((ImageView) helper.getView(R.id.l_goods_img));

        // The delete control is shown for the anchor and gone for viewers.
        helper.setText(R.id.l_goods_name, item.getName())
                .setGone(R.id.del_goods, !isAnchor)
                .setText(R.id.l_price, item.getprice());

        TextView activeBtn = helper.getView(R.id.l_goods_btn);
        TextView speakBtn = helper.getView(R.id.l_sp_btn);

        // Rows are recycled, so each branch sets the text, color and background together and sets
        // the speak button's visibility explicitly. If any of these were left out, a row would
        // keep styling from the item bound to it before.
        if (isAnchor) {
            if (item.isActive()) {
                activeBtn.setText(R.string.live_goods_to_not_active);
                activeBtn.setTextColor(Color.parseColor("#333333"));
                activeBtn.setBackgroundResource(R.drawable.live_bg_goods_btn_gray);
            } else {
                activeBtn.setText(R.string.live_goods_to_active);
                activeBtn.setTextColor(Color.parseColor("#ffffff"));
                activeBtn.setBackgroundResource(R.drawable.live_bg_goods_btn_light);
            }

            speakBtn.setVisibility(View.VISIBLE);

            if (item.isSpeak()) {
                speakBtn.setText(R.string.live_goods_speakint);
                speakBtn.setTextColor(Color.parseColor("#ffffff"));
                speakBtn.setBackgroundResource(R.drawable.live_bg_speak_btn_light);

            } else {
                speakBtn.setText(R.string.live_goods_to_speak);
                speakBtn.setTextColor(Color.parseColor("#333333"));
                speakBtn.setBackgroundResource(R.drawable.live_bg_speak_btn_gray);
            }

        } else {
            // A viewer row hides the speak button and always shows the buy label, whatever the
            // item's active or speak state.
            speakBtn.setVisibility(View.GONE);

            activeBtn.setText(R.string.live_goods_to_buy);
            activeBtn.setTextColor(Color.parseColor("#ffffff"));
            activeBtn.setBackgroundResource(R.drawable.live_bg_goods_btn_light);
        }
    }
}
