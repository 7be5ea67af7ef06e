package com.dalretro.lanlinghui.utils;

import android.content.res.Resources;

/**
 * Screen adaptation by width for layouts measured in pt: one screen width is designWidth pt,
 * whatever the screen. dp and sp sizes are not changed. (Done by utilcode's AdaptScreenUtils.)
 */
public class AdaptScreenUtils {

    public static Resources adaptWidth(Resources resources, int designWidth) {
        return com.blankj.utilcode.util.AdaptScreenUtils.adaptWidth(resources, designWidth);
    }
}
