/*
 * Read-only page of help entries: a total count and a list of HelpChildBean records, with getters
 * only.
 */
package com.dalretro.lanlinghui.entry.my;

import java.util.List;

public class FeedbackHelpChildBean {

    private int total;
    private List<HelpChildBean> records;

    public int getTotal() {
        return total;
    }

    public List<HelpChildBean> getRecords() {
        return records;
    }
}
