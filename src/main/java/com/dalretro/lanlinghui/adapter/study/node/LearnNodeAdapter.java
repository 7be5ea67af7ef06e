/*
 * Renders a flat list of catalog entries into item_node_list rows. Each row is numbered from its
 * position in the list, and the row whose catalog id equals checkId is drawn in a highlight
 * colour.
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

public class LearnNodeAdapter extends BaseQuickAdapter<CatalogBean, BaseViewHolder> {
    private final Context context;
    /**
     * Catalog id of the highlighted row. It starts at 0 until setWatchPosition assigns it.
     */
    private int checkId;

    public LearnNodeAdapter(Context context) {
        super(R.layout.item_node_list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CatalogBean item) {
        TextView tvIndex = holder.getView(R.id.tvIndex);
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(item.getCatalogName());
        // getItemPosition looks the item up in the adapter's data, so the first entry reads "1、"
        // and the fifth "5、".
        tvIndex.setText(getItemPosition(item) + 1 + "、");
        // On a match, both the index and the title take color_0b6. Every other row is set back to
        // color33, which also clears the highlight from recycled views.
        if (checkId == item.getCatalogId()) {
            tvIndex.setTextColor(ContextCompat.getColor(context, R.color.color_0b6));
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_0b6));
        } else {
            tvIndex.setTextColor(ContextCompat.getColor(context, R.color.color33));
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color33));
        }
    }

    /**
     * Only stores the id. Rows show the new colour once the adapter rebinds them, for example
     * after a notify call.
     */
    public void setWatchPosition(int checkId) {
        this.checkId = checkId;
    }
}
