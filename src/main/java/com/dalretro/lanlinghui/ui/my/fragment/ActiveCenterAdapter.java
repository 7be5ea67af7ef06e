/*
 * Binds each ActiveBean to an item_active_center row by loading its activity image into the
 * rounded webImage view; no text or other fields are bound.
 */
package com.dalretro.lanlinghui.ui.my.fragment;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.creation.ActiveBean;

public class ActiveCenterAdapter extends BaseQuickAdapter<ActiveBean, BaseViewHolder> {

    public ActiveCenterAdapter() {
        super(R.layout.item_active_center);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActiveBean item) {
        RoundedImageView image = holder.getView(R.id.webImage);
        // Glide loads the image URL asynchronously, and the gray shape is shown until it arrives.
        Glide.with(getContext()).load(item.getActivityImg()).placeholder(R.drawable.shape_gray1).into(image);
    }
}
