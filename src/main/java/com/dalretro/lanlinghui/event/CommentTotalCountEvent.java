/*
 * Carries three ints together: a type code, a total count and an id, all final and set once by the
 * constructor.
 */
package com.dalretro.lanlinghui.event;

/**
 * 用于接收评论，回复的数量，在持有人的页面更新
 */
public class CommentTotalCountEvent {

    private final int fromType;//类型
    /**
     * Count as passed in by the creator; no range or sign check happens here.
     */
    private final int totalCount;
    /**
     * Id paired with the count, stored as given.
     */
    private final int currentId;

    public CommentTotalCountEvent(int fromType, int totalCount, int currentId) {
        this.fromType = fromType;
        this.totalCount = totalCount;
        this.currentId = currentId;
    }

    public int getFromType() {
        return fromType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCurrentId() {
        return currentId;
    }
}
