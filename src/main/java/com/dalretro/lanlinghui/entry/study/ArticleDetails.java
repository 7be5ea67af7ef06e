package com.dalretro.lanlinghui.entry.study;

import java.io.Serializable;

/**
 * Read-only article body and the id of the bookmark linked to it; bookmarkId stays 0 if the source
 * does not set it.
 */
public class ArticleDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private int bookmarkId;
    private String content;

    public int getBookmarkId() {
        return bookmarkId;
    }

    public String getContent() {
        return content;
    }
}
