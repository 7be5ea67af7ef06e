package com.dalretro.lanlinghui.entry.question;

import java.io.Serializable;
import java.util.List;

/**
 * One page of QuestionBean rows: current page number, page count, and the records on that page,
 * which stay null if never filled.
 */
public class QuestionListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int current;
    private int pages;
    private List<QuestionBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<QuestionBean> getRecords() {
        return records;
    }
}
