/*
 * Binds a list of image URL strings into rounded image views, one cell per URL. When the list
 * holds exactly one URL, the bitmap is fetched first so that its shape can choose between two
 * single-image views. With more URLs, each cell loads its URL into the shared grid image view.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;

import java.util.List;

public class PersonalDynamicChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PersonalDynamicChildAdapter(List<String> list) {
        super(R.layout.layout_my_personal_dynamic_adapter_child, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView image = helper.getView(R.id.image);
        RoundedImageView imageSingle = helper.getView(R.id.imageSingle);
        RoundedImageView imageSingle2 = helper.getView(R.id.imageSingle2);
        // getItemCount() is the size of the whole list, so this branch depends on the list and not
        // on the item. A one-URL list takes it, while a three-URL list shows each URL in the grid
        // view.
        if (getItemCount() == 1) {
            image.setVisibility(View.GONE);
            Glide.with(getContext())
                    .asBitmap()
                    .load(item)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // Only a strictly taller bitmap goes to imageSingle2. A square bitmap
                            // such as 500x500 falls to the else branch and shows in imageSingle.
                            if (bitmap.getHeight() > bitmap.getWidth()) {
                                imageSingle.setVisibility(View.GONE);
                                imageSingle2.setVisibility(View.VISIBLE);
                                imageSingle2.setImageBitmap(bitmap);
                            } else {
                                imageSingle.setVisibility(View.VISIBLE);
                                imageSingle2.setVisibility(View.GONE);
                                imageSingle.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });


        } else {
            // Both single views are hidden here because a recycled holder can keep the visibility
            // it was given by an earlier one-item binding.
            imageSingle.setVisibility(View.GONE);
            imageSingle2.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(item)
                    .into(image);
            // The view's tag is set to the URL after the load has been started.
            image.setTag(item);
        }
    }
}
