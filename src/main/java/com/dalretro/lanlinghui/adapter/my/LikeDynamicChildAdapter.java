/*
 * Shows each string of the list passed in at construction as an image, loaded by Glide into a
 * rounded image view.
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

public class LikeDynamicChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LikeDynamicChildAdapter(List<String> data) {
        super(R.layout.layout_my_like_dynamic_adapter_child,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final RoundedImageView imageView = helper.getView(R.id.image);
        // The image is decoded as a Bitmap. setResource is overridden to put it on the view
        // directly with setImageBitmap.
        Glide.with(getContext()).asBitmap().load(item).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                imageView.setImageBitmap(resource);
            }
        });
    }
}
