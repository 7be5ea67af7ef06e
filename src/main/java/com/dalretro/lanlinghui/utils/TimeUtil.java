package com.dalretro.lanlinghui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dalretro.lanlinghui.R;
import com.ui.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time and duration texts.
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * How long ago something was posted: "just now" under a minute, then minutes, hours,
     * "yesterday", days (up to a week), and after that the date ("MM-dd" this year, else
     * "yyyy-MM-dd"). The time may be given in seconds or milliseconds since the epoch.
     */
    public static String formatCommentTime(long time) {
        long millis = time < 100000000000L ? time * 1000 : time;
        long now = System.currentTimeMillis();
        long diff = now - millis;
        Context context = BaseApplication.getApplication();
        if (diff < MINUTE) {
            return context.getString(R.string.just);
        }
        if (diff < HOUR) {
            return context.getString(R.string.minutes_ago, (int) (diff / MINUTE));
        }
        if (diff < DAY && isSameDay(millis, now)) {
            return context.getString(R.string.hours_ago, (int) (diff / HOUR));
        }
        if (isSameDay(millis, now - DAY)) {
            return context.getString(R.string.yesterday);
        }
        if (diff < 7 * DAY) {
            return context.getString(R.string.days_ago, (int) Math.max(2, diff / DAY));
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        String pattern = then.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The same for a time the server sends as text: epoch seconds or milliseconds, or
     * "yyyy-MM-dd HH:mm:ss"; any other text is shown as it is.
     */
    public static String formatCommentTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (TextUtils.isDigitsOnly(time)) {
            return formatCommentTime(Long.parseLong(time));
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
            return date == null ? time : formatCommentTime(date.getTime());
        } catch (ParseException e) {
            return time;
        }
    }

    private static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A player position or length in milliseconds as "mm:ss" (or "hh:mm:ss" from one hour on).
     */
    public static String formatVideoDuration(long millis) {
        return formatSeconds(Math.max(0, millis) / 1000, false);
    }

    /**
     * A video length in seconds as "mm:ss"; minutes go past 59 for long videos.
     */
    public static String formatVideoDurationForSecond(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * A video length in seconds as "mm:ss", or "hh:mm:ss" from one hour on.
     */
    public static String formatVideoDurationBySecond(long seconds) {
        return formatSeconds(Math.max(0, seconds), false);
    }

    private static String formatSeconds(long seconds, boolean alwaysHours) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0 || alwaysHours) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * Drops the seconds from a "yyyy-MM-dd HH:mm:ss" time ("2021-03-05 14:20:33" gives
     * "2021-03-05 14:20"). Any other text is returned as it is; null gives "".
     */
    public static String removeS(String time) {
        if (time == null) {
            return "";
        }
        if (time.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{2}:\\d{2}(\\.\\d+)?")) {
            return time.substring(0, time.lastIndexOf(':'));
        }
        return time;
    }

    /**
     * Keeps only the date of a "yyyy-MM-dd HH:mm:ss" time ("2021-03-05 14:20:33" gives
     * "2021-03-05"). Text without a time part is returned as it is; null gives "".
     */
    public static String removeHMS(String time) {
        if (time == null) {
            return "";
        }
        int space = time.indexOf(' ');
        if (space > 0 && time.substring(0, space).matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return time.substring(0, space);
        }
        return time;
    }

    /**
     * A "yyyy-MM-dd" date as a short chart label "MM-dd" ("2021-03-05" gives "03-05"). Text in
     * another form is returned as it is.
     */
    public static String transformation(String date) {
        if (TextUtils.isEmpty(date)) {
            return date;
        }
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            if (parsed == null) {
                return date;
            }
            return new SimpleDateFormat("MM-dd", Locale.US).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}
