/*
 * One page of comments: the Comment records and a total count, both read-only here and null or 0
 * by default.
 */
package com.dalretro.lanlinghui.entry.comment;

import java.io.Serializable;
import java.util.List;

public class CommentDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Comment> records;
    private int totalNum;

    public List<Comment> getRecords() {
        return records;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
