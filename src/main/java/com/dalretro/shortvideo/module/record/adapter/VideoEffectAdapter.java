/*
 * Binds effect items into named round icons with a single highlighted selection. Items that are
 * VideoEffect instances supply their own name and icon resource, while other ItemInfo entries go
 * through BeautyUtils, and the item at position 0 is given a fixed original-image icon. The
 * selection is an index held here, set and read by callers.
 */
package com.dalretro.shortvideo.module.record.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.shortvideo.R;
import com.dalretro.shortvideo.module.record.bean.VideoEffect;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.liteav.demo.beauty.utils.BeautyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoEffectAdapter extends BaseQuickAdapter<ItemInfo, BaseViewHolder> {
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectPosition = -1;
    private final int borderWidth;
    public VideoEffectAdapter(@Nullable List<ItemInfo> data) {
        super(R.layout.sv_rv_video_effect_item, data);
        borderWidth = ConvertUtils.dp2px(2);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder holder, ItemInfo data) {
        // Looked up once from the item and used both for the position-0 icon case and for the
        // highlight check.
        int position = getItemPosition(data);
        TextView tvName = holder.getView(R.id.tvName);
        CircleImageView civIcon = holder.getView(R.id.civIcon);
        if (data instanceof VideoEffect) {
            VideoEffect videoEffect = (VideoEffect) data;
            tvName.setText(videoEffect.getName());
            civIcon.setImageResource(videoEffect.getIconRes());
        } else {
            TextView tvViewById = holder.getView(R.id.tvName);
            BeautyUtils.setTextViewText(tvViewById, data.getItemName());
            if (position != 0) {
                BeautyUtils.setImageResource(civIcon, data.getItemIconNormal());
            } else {
                //第一个为原图，使用原图图标
                civIcon.setImageResource(R.mipmap.sv_sound_effect_original_unselected);
            }
        }

        // Each bind resets colour and border, so recycled holders don't carry a stale highlight.
        if (selectPosition != position) {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.sv_color_white));
            civIcon.setBorderWidth(0);
        } else {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
            civIcon.setBorderWidth(borderWidth);
        }
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws all rows so that the previous selection loses its border.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
