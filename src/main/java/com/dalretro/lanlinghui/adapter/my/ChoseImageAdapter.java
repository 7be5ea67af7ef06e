/*
 * Shows chosen images with two view types. Type 0 is a picked image with a delete icon, and type
 * -1 uses a second layout. BaseMultiItemQuickAdapter picks the layout registered here that matches
 * each ChoseImage's item type.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.ChoseImage;

/**
 * Chose image
 *
 */
public class ChoseImageAdapter extends BaseMultiItemQuickAdapter<ChoseImage, BaseViewHolder> {
    public ChoseImageAdapter() {
        super();
        addItemType(0, R.layout.item_chose_image_1);
        addItemType(-1, R.layout.item_chose_image_2);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChoseImage choseImage) {
        // Only type 0 rows receive data; the type -1 layout is shown as inflated.
        if (baseViewHolder.getItemViewType() == 0) {
            RoundedImageView ivImage = (RoundedImageView) baseViewHolder.getView(R.id.image);
            ImageView ivDelete = baseViewHolder.getView(R.id.ivDelete);
            // The icon is made visible before the hintDelete check, so a recycled view that was
            // hidden for an earlier item shows it again.
            ivDelete.setVisibility(View.VISIBLE);
            // The image is loaded as a bitmap, and the overridden setResource puts it straight
            // onto the rounded view.
            Glide.with(getContext()).asBitmap().load(choseImage.path).into(new BitmapImageViewTarget(ivImage) {
                @Override
                protected void setResource(Bitmap resource) {
                    ivImage.setImageBitmap(resource);
                }
            });
            //隐藏删除按钮
            if (choseImage.hintDelete) {
                ivDelete.setVisibility(View.GONE);
            }
        }
    }
}
