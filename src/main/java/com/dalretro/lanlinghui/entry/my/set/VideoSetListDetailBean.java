/*
 * Describes one page of video records with its page number and a total count. No field is assigned
 * in this class, so the ints read 0 and the list reads null until filled from outside.
 */
package com.dalretro.lanlinghui.entry.my.set;

import com.dalretro.lanlinghui.entry.home.VideoDetail;

import java.util.List;

public class VideoSetListDetailBean {

    private int pageNo;
    private int totalNum;

    private List<VideoDetail> records;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public List<VideoDetail> getRecords() {
        return records;
    }
}
