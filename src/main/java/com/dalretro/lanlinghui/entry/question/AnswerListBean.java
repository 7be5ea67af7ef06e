package com.dalretro.lanlinghui.entry.question;

import java.io.Serializable;
import java.util.List;

/**
 * One page of AnswerBean results: current is the page number, pages the page count, and records
 * the answers on that page; records stays null if it was never filled.
 */
public class AnswerListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int current;
    private int pages;
    private List<AnswerBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<AnswerBean> getRecords() {
        return records;
    }
}
