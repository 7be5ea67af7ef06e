/*
 * Gives the picture library its image loading through Glide. Plain and grid images load the URL
 * straight into the view. Folder covers are decoded as small bitmaps behind a placeholder and
 * drawn with rounded corners.
 */
package com.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide技术实现策略
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context,  String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context)
                .load(url)
                .into(imageView);

    }

    @Override
    public void loadFolderImage(final Context context, String url, final ImageView imageView) {
        // With override(180, 180) and sizeMultiplier(0.5f), Glide decodes at about 90×90, and
        // centerCrop fills that square.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.mipmap.pic_add))
                .into(new BitmapImageViewTarget(imageView) {
                    // Wraps the bitmap in a RoundedBitmapDrawable instead of setting it directly;
                    // the radius of 8 is in pixels, not dp.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);

    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
    }
}
