/*
 * Shows catalog entries as numbered item_node_list rows. The entry whose catalog id matches
 * checkId is coloured color_0b6, and all other rows use text_color_content.
 */
package com.dalretro.lanlinghui.adapter.study.node;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.study.CatalogBean;

public class NodeAdapter extends BaseQuickAdapter<CatalogBean, BaseViewHolder> {

    private final Context context;

    /**
     * Id compared against each item's catalog id during binding. It is 0 until setWatchPosition is
     * called.
     */
    private int checkId;

    public NodeAdapter(Context context){
        super(R.layout.item_node_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CatalogBean item) {
        TextView tvIndex = holder.getView(R.id.tvIndex);
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(item.getCatalogName());
        // The number comes from the item's position in the data list plus one, so index 0 shows
        // "1、".
        tvIndex.setText(getItemPosition(item)+1+"、");
        // Both colours are set on every bind, in either branch, so a recycled row never keeps a
        // previous highlight.
        if (checkId == item.getCatalogId()){
            tvIndex.setTextColor(ContextCompat.getColor(context,R.color.color_0b6));
            tvTitle.setTextColor(ContextCompat.getColor(context,R.color.color_0b6));
        }else {
            tvIndex.setTextColor(ContextCompat.getColor(context,R.color.text_color_content));
            tvTitle.setTextColor(ContextCompat.getColor(context,R.color.text_color_content));
        }
    }

    /**
     * Stores the id only. Visible rows change colour after the adapter rebinds them.
     */
    public void setWatchPosition(int checkId){
        this.checkId = checkId;
    }
}
