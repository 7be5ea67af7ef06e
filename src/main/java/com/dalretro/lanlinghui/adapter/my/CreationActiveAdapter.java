/*
 * Shows each activity entry as a single rounded image, loaded by Glide from its activity image
 * URL, using the web text-image layout. No text is bound.
 */
package com.dalretro.lanlinghui.adapter.my;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.CreationActiveBean;

/**
 * 活动的创作
 *
 */
public class CreationActiveAdapter extends BaseQuickAdapter<CreationActiveBean.ActiveBean, BaseViewHolder> {
    public CreationActiveAdapter() {
        super(R.layout.layout_web_text_image);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CreationActiveBean.ActiveBean activeBean) {
        RoundedImageView webImage = (RoundedImageView) baseViewHolder.getView(R.id.webImage);
        Glide.with(getContext()).load(activeBean.getActivityImg()).into(webImage);
    }
}
