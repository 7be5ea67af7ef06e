/*
 * Wraps one page's list of video details; getRecords returns the held list, or null if nothing
 * filled it.
 */
package com.dalretro.lanlinghui.entry.home;

import java.io.Serializable;
import java.util.List;

public class VideoList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<VideoDetail> records;

    public List<VideoDetail> getRecords() {
        return records;
    }
}
