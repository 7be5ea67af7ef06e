/*
 * Wraps one page of collected video sets; getRecords returns the held list, or null until it is
 * filled.
 */
package com.dalretro.lanlinghui.entry.my.set;

import java.io.Serializable;
import java.util.List;

public class MyCollectVideoSetBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<VideoSetBean> records;

    public List<VideoSetBean> getRecords() {
        return records;
    }
}
