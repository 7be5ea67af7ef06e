/*
 * Read-only search result: a total and a list of Bean records, each holding a help id, a title and
 * content.
 */
package com.dalretro.lanlinghui.entry.my;

import java.util.List;

public class FeedbackHelpSearchBean {

    private int total;
    private List<Bean> records;

    public int getTotal() {
        return total;
    }

    public List<Bean>getRecords() {
        return records;
    }

    /**
     * Non-static inner class with getters only, so creating one needs an enclosing instance and no
     * outside code can assign its fields.
     */
    public class Bean{
        private String helpId;
        private String title;
        private String content;

        public String getHelpId() {
            return helpId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
