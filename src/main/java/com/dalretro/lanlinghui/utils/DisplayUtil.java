package com.dalretro.lanlinghui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

/**
 * dp to pixel conversion and screen sizes.
 */
public class DisplayUtil {

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Same as dp2px.
     */
    public static int dip2px(Context context, float dip) {
        return dp2px(context, dip);
    }

    /**
     * Width of the area the app draws in, in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the area the app draws in, in pixels (without the navigation bar).
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Full width of the display, in pixels, including any system decoration.
     */
    public static int getScreenSizeWidth(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size.x;
    }
}
