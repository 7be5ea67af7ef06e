/*
 * Binds a row of effect choices and highlights the one at selectPosition. Each choice is either a
 * VideoEffect with its own name and icon, or a beauty ItemInfo. Callers change the highlight
 * through setSelectPosition, which redraws every row so that both the old and the new selection
 * update.
 */
package com.dalretro.txlive.anchor.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.txlive.R;
import com.dalretro.txlive.anchor.bean.VideoEffect;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.liteav.demo.beauty.utils.BeautyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Function: 视频特效适配器
 */
public class LiveEffectAdapter extends BaseQuickAdapter<ItemInfo, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectPosition = -1;
    /**
     * A 2dp border, converted to pixels once and drawn only around the selected icon.
     */
    private final int borderWidth = ConvertUtils.dp2px(2);



    public LiveEffectAdapter(List data) {
        super(R.layout.live_rv_video_effect_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ItemInfo item) {
        // The position is looked up from the item itself and compared with selectPosition below.
        int itemPosition = getItemPosition(item);
        TextView tvName = helper.getView(R.id.tvName);
        CircleImageView civIcoN = helper.getView(R.id.civIcon);
        if (item instanceof VideoEffect){
            VideoEffect effect= (VideoEffect) item;
            tvName.setText(effect.getName());
            civIcoN.setImageResource(effect.getIconRes());
        }else {
            BeautyUtils.setTextViewText(helper.getView(R.id.tvName),item.getItemName());
            // For beauty items, row 0 shows a fixed original-image icon instead of its own normal
            // icon.
            if (itemPosition != 0) {
                BeautyUtils.setImageResource(civIcoN,item.getItemIconNormal());
            }else {
                civIcoN.setImageResource(R.mipmap.live_effect_original_unselected);
            }
        }

        // Rows are recycled, so both branches must set the text color and the border width;
        // otherwise a reused view would keep the previous selection's look.
        if (selectPosition != itemPosition){
            tvName.setTextColor(ContextCompat.getColor(getContext(),R.color.live_beauty_choose_text_color));
            civIcoN.setBorderWidth(0);
        }else {
            tvName.setTextColor(ContextCompat.getColor(getContext(),R.color.live_main_color));
            civIcoN.setBorderWidth(borderWidth);
        }

    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
