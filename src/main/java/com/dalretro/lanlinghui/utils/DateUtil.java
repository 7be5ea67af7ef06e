/*
 * Converts between second counts, date strings and epoch timestamps, using SimpleDateFormat with
 * the default locale and time zone. formatTime(int) packs a duration into six digits, and
 * getCountTime applies it to the time left until a parsed date. The other methods parse a date
 * into milliseconds or turn a seconds timestamp string into formatted text.
 */
package com.dalretro.lanlinghui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * 秒数格式化：超过一天为 ddHHmm，否则为 HHmmss
     */
    public static String formatTime(int time) {
        // Always three two-digit pairs while days stay under 100. Example: 90061 s is 1 d 1 h 1
        // min, giving 010101 with the seconds dropped. The comparisons are inclusive, so 86400 gives
        // 010000, 3600 gives 010000 and 60 gives 000100.
        int days;
        StringBuilder sb = null;
        if (time >= 24 * 3600) {
            days = time / (24 * 3600);
            int nodays = time % (24 * 3600);
            int hours = nodays / (60 * 60);
            int nohours = nodays % (60 * 60);
            int minutes = nohours / 60;
            int seconds = nohours % 60;
            sb = new StringBuilder();
            sb.append(toTwoDigits(days));
            sb.append(toTwoDigits(hours));
            sb.append(toTwoDigits(minutes));
        } else if (time >= 60 * 60) {
            int hours = time / (60 * 60);
            int nohours = time % (60 * 60);
            int minutes = nohours / 60;
            int seconds = nohours % 60;
            sb = new StringBuilder();
            sb.append(toTwoDigits(hours));
            sb.append(toTwoDigits(minutes));
            sb.append(toTwoDigits(seconds));
        } else if (time >= 60) {
            int minutes = time / 60;
            int seconds = time % 60;
            sb = new StringBuilder();
            sb.append("00");
            sb.append(toTwoDigits(minutes));
            sb.append(toTwoDigits(seconds));
        } else {
            sb = new StringBuilder();
            sb.append("0000");
            sb.append(toTwoDigits(time));
        }


        return sb.toString();
    }

    /**
     * 日期转时间戳
     *
     * @param time   日期
     * @param format 格式
     * @return 时间戳
     */
    public static long formatTime(String time, String format) {
        // Stays 0, the epoch, when parsing fails, so a caller cannot tell a failure from that
        // instant.
        long mTime = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            mTime = simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mTime;
    }

    /**
     * 日期算倒计时
     *
     * @param time   日期
     * @param format 格式
     * @return 剩余时间，格式同 formatTime(int)，以 00 开头时去掉前两位；解析失败返回 000000
     */
    public static String getCountTime(String time, String format) {
        String mTime = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            long beginTime = simpleDateFormat.parse(time).getTime();
            long nowTime = System.currentTimeMillis();
            // A past date counts as zero seconds remaining.
            int countTime = (int) Math.max(0, (beginTime - nowTime) / 1000);
            // Trimming gives mmss below one hour, so 300 s gives 000500 and then 0500, and 45 s
            // gives 0045. With an hour or more the leading pair is never 00, so all six digits
            // stay.
            mTime = formatTime(countTime);
            if (mTime.startsWith("00")) {
                mTime = mTime.substring(2);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            mTime = "000000";
        }
        return mTime;
    }

    /**
     * Any value below 10, negatives included, gets a leading 0. A value of 100 or more gives three
     * digits.
     */
    private static String toTwoDigits(int a) {
        String val;
        if (a < 10) {
            val = "0" + a;
        } else {
            val = "" + a;
        }
        return val;
    }

    public static String timeStamp2Date(String timeStamp, String format) {
        // The literal text "null" is also treated as having no value.
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The input is taken as seconds, and appending "000" makes milliseconds without
        // arithmetic: "1700000000" becomes 1700000000000. Non-numeric text throws
        // NumberFormatException.
        return sdf.format(new Date(Long.valueOf(timeStamp + "000")));
    }
}
