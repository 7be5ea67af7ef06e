/*
 * Tells the device's maker from its brand or manufacturer name.
 */
package com.dalretro.lanlinghui.utils;

import android.os.Build;

/**
 * Which phone maker the device is from (to pick the maker's push service).
 */
public class BrandUtil {

    public static boolean isBrandHuawei() {
        return is("huawei") || is("honor");
    }

    public static boolean isBrandXiaoMi() {
        return is("xiaomi") || is("redmi");
    }

    public static boolean isBrandMeizu() {
        return is("meizu");
    }

    public static boolean isBrandOppo() {
        return is("oppo") || is("realme") || is("oneplus");
    }

    public static boolean isBrandVivo() {
        return is("vivo");
    }

    /**
     * Matches ignoring case against both Build.BRAND and Build.MANUFACTURER, so a device counts if
     * either field names the brand; a null field just does not match.
     */
    private static boolean is(String brand) {
        return brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
