/*
 * Holds the Xiaomi and Meizu push app IDs and keys as string constants, which are implicitly final
 * as interface fields.
 */
package com.dalretro.lanlinghui.pushservice.constant;

public interface GlobalConfig {
    /** 小米推送 */
    public static String XMPUSH_APPID = "YOUR_XMPUSH_APPID";
    public static String XMPUSH_APPKEY = "YOUR_XMPUSH_APPKEY";

    /** 魅族推送 */
    public static String MEIXZUPUSH_APPID = "YOUR_MEIZUPUSH_APPID";
    public static String MEIXUPUSH_APPKEY = "YOUR_MEIZUPUSH_APPKEY";

}
