package com.tencent.qcloud.tim.uikit.utils;

import com.elvishew.xlog.XLog;

/**
 * The kit's log: every line goes to the app's XLog with the "TUIKit" prefix and the caller's tag.
 */
public class TUIKitLog {

    private static final String PREFIX = "TUIKit-";

    public static void i(String tag, String msg) {
        XLog.i(PREFIX + tag + ": " + msg);
    }

    public static void d(String tag, String msg) {
        XLog.d(PREFIX + tag + ": " + msg);
    }

    public static void w(String tag, String msg) {
        XLog.w(PREFIX + tag + ": " + msg);
    }

    public static void e(String tag, String msg) {
        XLog.e(PREFIX + tag + ": " + msg);
    }
}
