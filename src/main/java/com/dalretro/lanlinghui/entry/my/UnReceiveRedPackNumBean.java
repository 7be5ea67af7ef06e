/*
 * Holds three separate int counts, new, invite and publish, each reading 0 until set. No method
 * adds them, so a combined total is up to the caller.
 */
package com.dalretro.lanlinghui.entry.my;

public class UnReceiveRedPackNumBean {

    private int newCount;
    private int inviteCount;
    private int publishCount;

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public void setPublishCount(int publishCount) {
        this.publishCount = publishCount;
    }
}
