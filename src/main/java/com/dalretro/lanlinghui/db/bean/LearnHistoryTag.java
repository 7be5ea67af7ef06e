/*
 * Pairs a history string with an update time in epoch milliseconds, taken from the clock in either
 * constructor; the no-argument constructor leaves history null until it is set.
 */
package com.dalretro.lanlinghui.db.bean;

public class LearnHistoryTag {
    private String history;

    private long updateTime;

    public LearnHistoryTag() {
        this.updateTime = System.currentTimeMillis();
    }

    public LearnHistoryTag(String history) {
        this.history = history;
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
}
