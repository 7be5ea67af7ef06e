/*
 * Shows each string from the list given at construction as a rounded image, loaded by Glide as a
 * bitmap.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;

import java.util.List;

public class CollectDynamicChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CollectDynamicChildAdapter(List<String> list) {
        super(R.layout.layout_my_collect_dynamic_adapter_child, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        RoundedImageView image = baseViewHolder.getView(R.id.image);
        // The string is passed to Glide as the image source, and the overridden setResource puts
        // the decoded bitmap directly on the view.
        Glide.with(getContext()).asBitmap().load(s).into(new BitmapImageViewTarget(image) {
            @Override
            protected void setResource(Bitmap resource) {
                image.setImageBitmap(resource);
            }
        });
    }
}
