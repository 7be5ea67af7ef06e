package com.dalretro.lanlinghui.db.bean;

/**
 * One row of friend_group_search_history: a search keyword (the primary key), when it was last searched and
 * which kind of search it was. A keyword stored again replaces its row, so it moves to the top.
 */
public class FriendGroupSearchHistory {
    private String history;

    private long updateTime;

    private int type;

    /**
     * The constructors stamp updateTime with the current epoch milliseconds.
     */
    public FriendGroupSearchHistory() {
        this.updateTime = System.currentTimeMillis();
    }

    public FriendGroupSearchHistory(String history) {
        this.history = history;
        this.updateTime = System.currentTimeMillis();
    }

    public FriendGroupSearchHistory(String history, int type) {
        this.history = history;
        this.type = type;
        this.updateTime = System.currentTimeMillis();
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
