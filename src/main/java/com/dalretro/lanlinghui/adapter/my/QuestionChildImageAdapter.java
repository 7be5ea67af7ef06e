/*
 * Binds question images into the same child layout as the dynamic image grid; each image is a
 * QuestionImageBean with a URL and an optional size. With one image in the list, its orientation
 * chooses between two single-image views. If the bean already holds a positive width and height,
 * the view is chosen at once and Glide loads straight into it. Otherwise the bitmap is fetched
 * first and shown in the view that matches its shape, and its size is written back into the bean
 * so that later binds take the direct path. With several images, each one goes into the grid view.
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
import com.dalretro.lanlinghui.entry.question.QuestionImageBean;

import java.util.List;

/**
 * 问答的子图List
 */
public class QuestionChildImageAdapter extends BaseQuickAdapter<QuestionImageBean, BaseViewHolder> {

    public QuestionChildImageAdapter(List<QuestionImageBean> list) {
        super(R.layout.layout_my_personal_dynamic_adapter_child, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionImageBean item) {
        RoundedImageView image = helper.getView(R.id.image);
        RoundedImageView imageSingle = helper.getView(R.id.imageSingle);
        RoundedImageView imageSingle2 = helper.getView(R.id.imageSingle2);
        // The choice depends on the size of the whole list, not on this item.
        if (getItemCount() == 1) {
            image.setVisibility(View.GONE);
            // Both dimensions must be positive. A bean with a zero or unset size, such as width 0,
            // goes to the measure-first branch below.
            if (item.getWidth() > 0 && item.getHeight() > 0) {
                // Portrait means strictly taller: 600x800 goes to imageSingle2, and 800x800 goes
                // to imageSingle.
                if (item.getHeight() > item.getWidth()) {
                    imageSingle.setVisibility(View.GONE);
                    imageSingle2.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(item.getUrl()).into(imageSingle2);

                } else {
                    imageSingle.setVisibility(View.VISIBLE);
                    imageSingle2.setVisibility(View.GONE);
                    Glide.with(getContext()).load(item.getUrl()).into(imageSingle);
                }
            } else {
                // Both single views stay hidden until the bitmap arrives, so nothing is shown in
                // the wrong shape while it loads.
                imageSingle.setVisibility(View.GONE);
                imageSingle2.setVisibility(View.GONE);
                Glide.with(getContext())
                        .asBitmap()
                        .load(item.getUrl())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                if (bitmap.getHeight() > bitmap.getWidth()) {
                                    imageSingle.setVisibility(View.GONE);
                                    imageSingle2.setVisibility(View.VISIBLE);
                                    imageSingle2.setImageBitmap(bitmap);
                                } else {
                                    imageSingle.setVisibility(View.VISIBLE);
                                    imageSingle2.setVisibility(View.GONE);
                                    imageSingle.setImageBitmap(bitmap);
                                }
                                // The measured size is stored in the bean, so the next bind of
                                // this item, for example after scrolling back, skips the
                                // load-and-measure step and loads straight into the right view.
                                item.setWidth(bitmap.getWidth());
                                item.setHeight(bitmap.getHeight());
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }


        } else {
            // Hides the single views, which a recycled holder may still show from a one-image
            // binding.
            imageSingle.setVisibility(View.GONE);
            imageSingle2.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getUrl()).into(image);
        }
    }

}
