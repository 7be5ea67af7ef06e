/*
 * Generic page of results holding the records of type T and a total count; both are read-only here
 * and default to null and 0.
 */
package com.dalretro.lanlinghui.entry;

import java.io.Serializable;
import java.util.List;

public class PageBean<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<T> records;
    private int totalNum;

    public List<T> getRecords() {
        return records;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
