package com.dalretro.lanlinghui.utils;

/**
 * Phone number checks.
 */
public class MobileFormatUtil {

    /**
     * Whether the text is a mainland China mobile number: 11 digits starting with 1 and a second
     * digit from 3 to 9.
     */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
