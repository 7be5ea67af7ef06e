/*
 * Holds a history string plus a millisecond timestamp; both constructors stamp
 * System.currentTimeMillis(), so updateTime records creation until setUpdateTime overwrites it.
 */
package com.dalretro.lanlinghui.db.bean;

public class LearnHistoryStandard {
    private String history;

    private long updateTime;

    /**
     * The no-argument form leaves history null while still setting the time.
     */
    public LearnHistoryStandard() {
        this.updateTime = System.currentTimeMillis();
    }

    public LearnHistoryStandard(String history) {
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
