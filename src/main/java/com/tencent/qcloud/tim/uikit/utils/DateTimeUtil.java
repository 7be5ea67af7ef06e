/*
 * Formats dates and durations for display. getTimeFormatText uses sameDay to compare a date's
 * calendar day with today and yesterday, and picks a coarser pattern the older the date is.
 * formatSeconds splits a count of seconds into hours, minutes and seconds. Both use the default
 * locale and time zone.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels for messages and conversations.
 */
public class DateTimeUtil {

    /**
     * Today "HH:mm"; yesterday "&lt;yesterday&gt; HH:mm"; earlier this year "MM/dd"; older
     * "yyyy/MM/dd". Null gives "".
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (sameDay(now, then)) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        // Yesterday is found by subtracting a day from a clone of now, which also rolls January 1
        // back to December 31 of the year before.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(yesterday, then)) {
            Context context = TUIKit.getAppContext();
            // Without an app context the label is empty, which leaves a leading space before the
            // time.
            String label = context != null ? context.getString(R.string.chat_yesterday) : "";
            return label + " " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        // Dates later in the current year, beyond today, also land here.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM/dd", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatSeconds(long seconds) {
        // For example, 3725 s gives h=1, m=2, s=5, shown as 1:02:05; 65 s gives 01:05.
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Year and day-of-year are compared, so two times just across midnight count as different
        // days even minutes apart.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
