/*
 * Loads images into an ImageView through Glide, choosing one of three option sets: a default with
 * placeholder, error image and centre crop, a full circle crop, or rounded corners. Each public
 * method starts a request tied to the given context and sends the result into the target view. The
 * circle and rounded-corner sets carry only a bitmap transform, so those loads show no placeholder
 * or error image.
 */
package com.dalretro.lanlinghui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalretro.lanlinghui.R;

import java.io.File;

public class GlideUtils {

    /**
     * A new RequestOptions is built on each call. The placeholder shows while loading, the error
     * image shows when the load fails, and centerCrop scales the image to fill the view and crops
     * the overflow.
     */
    private static RequestOptions getOptions(){
        return new RequestOptions()
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_error)
                .centerCrop();
    }

    private static RequestOptions getCircleOptions(){
        return RequestOptions.bitmapTransform(new CircleCrop());
    }

    /**
     *
     * @param radius 圆角半径
     */
    private static RequestOptions getRectangleOptions(int radius){
        // Radius is in pixels and applies to all four corners.
        return RequestOptions.bitmapTransform(new RoundedCorners(radius));
    }

    /**
     * The source is an Object, so this overload takes any model Glide's load accepts, such as a
     * String path or URL, a Uri or a resource id.
     */
    public static void setImageView(Context context, Object url, ImageView target){

        Glide.with(context)
                .load(url)
                .apply(getOptions())
                .into(target);

    }

    public static void setImageView(Context context, File file, ImageView target){
        Glide.with(context)
                .load(file)
                .apply(getOptions())
                .into(target);
    }

    /**
     * asGif asks Glide to decode an animated GIF, so resourceId must point to GIF data.
     */
    public static void setGifImageView(Context context, int resourceId, ImageView target){

        Glide.with(context)
                .asGif()
                .load(resourceId)
                .apply(getOptions())
                .into(target);

    }

    /**
     * Uses only the circle transform, without the default placeholder, error image or centre crop.
     */
    public static void setCircleImageView(Context context, Object url, ImageView target){
        RequestOptions circle = getCircleOptions();
        Glide.with(context)
                .load(url)
                .apply(circle)
                .into(target);
    }

    /**
     * 设置圆角图片
     * @param context 上下文
     * @param url 图片路径
     * @param radius 圆角半径
     * @param target 目标控件
     */
    public static void setRectangleImageView(Context context, Object url, int radius, ImageView target){
        // Same as the circle load but with equal rounded corners of the given radius.
        RequestOptions options = getRectangleOptions(radius);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * 设置不同角度圆角图片
     * @param context 上下文
     * @param url 图片路径
     * @param topLeft 左上角圆角
     * @param topRight 右上角圆角
     * @param bottomLeft 左下角圆角
     * @param bottomRight 右下角圆角
     * @param target 目标控件
     */
    public static void setRectangleImageView(Context context, Object url, int topLeft, int topRight, int bottomLeft, int bottomRight, ImageView target){
        // GranularRoundedCorners takes the bottom-right radius before the bottom-left one.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(
                        new GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft)))
                .into(target);
    }

}
