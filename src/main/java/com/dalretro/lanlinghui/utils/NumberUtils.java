package com.dalretro.lanlinghui.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Number formatting for counters and durations.
 */
public class NumberUtils {

    /**
     * A counter for display: below 10,000 as it is ("9999"); from 10,000 on in units of ten
     * thousand with one decimal, rounded down, and a "w" ("12345" gives "1.2w", "20000" gives
     * "2w"). Negative values show as 0.
     */
    public static String processMaxNumFormatW(long num) {
        if (num < 0) {
            return "0";
        }
        if (num < 10000) {
            return String.valueOf(num);
        }
        BigDecimal w = new BigDecimal(num).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        return w.stripTrailingZeros().toPlainString() + "w";
    }

    /**
     * A duration in seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String stringForTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * Whether the text is a plain decimal number (digits with at most one decimal point, e.g.
     * "12", "12.5", "0.05"); no sign, exponent or spaces.
     */
    public static boolean isDoubleOrFloat(String text) {
        return text != null && text.matches("\\d+(\\.\\d*)?|\\.\\d+");
    }
}
