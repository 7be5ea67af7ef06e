/*
 * Wraps a list of LiveBean records; with no setter or constructor, the list stays null unless it
 * is assigned outside these methods.
 */
package com.dalretro.lanlinghui.entry;

import java.io.Serializable;
import java.util.List;

public class LiveParentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<LiveBean> records;

    public List<LiveBean> getRecords() {
        return records;
    }
}
