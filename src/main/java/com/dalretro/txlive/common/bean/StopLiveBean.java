/*
 * Summary of a finished live session: times, viewer counts, gifts, new fans and title. getShowTime
 * turns the start and end strings into elapsed hours, minutes and seconds.
 */
package com.dalretro.txlive.common.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StopLiveBean {

    public String startTime;
    public String endTime;
    public long liveId;
    public int watchCount;
    public int liveTime;
    public int watchPeopleNum;
    public int watchPeopleHeight;
    public int giftPrice;
    public int addFansNum;
    public String liveTitle;

    /**
     * Returns an empty string when either time is null or fails to parse with the pattern
     * yyyy-MM-dd HH:mm:ss, since every exception is caught.
     */
    public String getShowTime(){

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date start = simpleDateFormat.parse(startTime);
            Date end = simpleDateFormat.parse(endTime);
            //秒
            long startMillis = start.getTime();
            long endMillis = end.getTime();
            long totalSeconds = (endMillis - startMillis) / 1000;
            long minute, second;

            // Parts are not padded: 3725 seconds gives hour 1, minute 2 and second 5, shown as
            // 1:2:5. An end before the start gives negative parts.
            long hour = totalSeconds / 3600;
            minute = totalSeconds % 3600 / 60;
            second = totalSeconds % 3600 % 60;

            return hour + ":" + minute + ":" + second;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
