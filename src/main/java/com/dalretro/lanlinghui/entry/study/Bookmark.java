package com.dalretro.lanlinghui.entry.study;

import java.io.Serializable;

/**
 * Read-only saved bookmark: its id and title, the catalog it belongs to, the saved content, the
 * creation time as a string, and the name of the first-level catalog.
 */
public class Bookmark implements Serializable {

    private static final long serialVersionUID = 1L;

    private int bookmarkId;
    private String bookmarkTitle;
    private int catalogId;
    private String content;
    /**
     * createTime is a string, not a date type, so sorting or comparing bookmarks by time requires
     * parsing it first.
     */
    private String createTime;
    private String firstCatalogName;

    public int getBookmarkId() {
        return bookmarkId;
    }

    public String getBookmarkTitle() {
        return bookmarkTitle;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFirstCatalogName() {
        return firstCatalogName;
    }
}
