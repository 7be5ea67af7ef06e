// Stand-in for UGCKit's DateTimeUtil (com.tencent.qcloud.ugckit.utils), written from the app's calls
// (formattedTime(seconds) for video durations).
package com.tencent.qcloud.ugckit.utils;

import java.util.Locale;

public class DateTimeUtil {

    /** 75 gives "01:15"; an hour or more gives "01:02:05". */
    public static String formattedTime(long second) {
        if (second < 0) {
            second = 0;
        }
        long hours = second / 3600;
        long minutes = second % 3600 / 60;
        long seconds = second % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
