package com.dalretro.shortvideo.util;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a deliberate one.
 */
public class RejectRepeatedClicksUtil {

    /** Two taps closer than this (ms) count as a fast, repeated tap. */
    private static final long MIN_CLICK_INTERVAL = 1000;

    private static long lastClickTime;

    private RejectRepeatedClicksUtil() {
    }

    /**
     * True when this tap comes less than a second after the previous one. Every call counts as a
     * tap.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
