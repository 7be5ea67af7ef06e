/*
 * Immutable carrier of one bookmark id, set in the constructor and never changed afterwards.
 */
package com.dalretro.lanlinghui.event;

public class BookmarkDeleteEvent {

    private final int bookmarkId;

    public BookmarkDeleteEvent(int bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public int getBookmarkId() {
        return bookmarkId;
    }
}
