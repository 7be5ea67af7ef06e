// Stand-in for UGCKit's ScreenUtils (com.tencent.qcloud.ugckit.utils), written from the app's calls
// (getScreenWidth, getScreenHeight, getViewScreenLocation, dp2px).
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.view.View;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp converted to whole pixels for the screen's density. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The view's top-left corner on screen: {x, y}. */
    public static int[] getViewScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
