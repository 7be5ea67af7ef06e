// Stand-in for PageMenuLayout's AbstractHolder (com.stx.xhb.pagemenulibrary.holder), written from the
// app's calls in GiftDialog: created by a PageMenuViewHolderCreator from an inflated item view;
// initView(view) looks up the views, bindView(holder, item, position) fills them, where position is
// the item's index in the whole data list handed to PageMenuLayout.setPageDatas.
package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {

    public AbstractHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int position);
}
