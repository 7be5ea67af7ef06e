/*
 * Lists collection folders, each with a checkbox icon, and marks at most one row as selected. The
 * chosen layout position is kept in selectIndex, and each row compares its own position against it
 * when bound.
 */
package com.dalretro.lanlinghui.adapter.my.collect;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.collect.CollectBean;

/**
 * @desc SelectCollectAdapter
 * 选择收藏夹的Adapter
 */
public class SelectCollectAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {

    /**
     * -1 matches no layout position, so at first no row is checked.
     */
    private int selectIndex = -1;
    public SelectCollectAdapter() {
        super(R.layout.item_select_collect);
    }

    /**
     * Redraws the whole list because both the old and the new selected rows must change their
     * icon. Passing -1 clears the selection.
     */
    public void setSelectIndex(int index) {
        this.selectIndex = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectBean data) {
        TextView textView = holder.findView(R.id.tv_name);
        ImageView iconView = holder.findView(R.id.iv_icon);

        textView.setText(data.getFavoritesName());

        // Both branches set an icon because a recycled holder keeps the previous row's image.
        if (holder.getLayoutPosition() == selectIndex) {
            iconView.setImageResource(R.drawable.check_box_selected);
        } else {
            iconView.setImageResource(R.drawable.check_box_unselected);
        }
    }
}
