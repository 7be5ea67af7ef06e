/*
 * Measures elapsed wall-clock milliseconds: setCurrentTime stores a start mark in one shared
 * static field, and print logs the time since that mark.
 */
package com.dalretro.lanlinghui.ui;

import com.elvishew.xlog.XLog;

public class TimeCount {

    private static long currentTime;
    public static void setCurrentTime() {
        currentTime = System.currentTimeMillis();
    }

    public static void print() {
        XLog.e("TimeCount : " + (System.currentTimeMillis() - currentTime));
    }
}
