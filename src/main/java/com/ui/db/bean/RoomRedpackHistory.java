package com.ui.db.bean;

/**
 * What this device knows about one red pack in a group chat room (room_redpack_history): the
 * group's IM id, the account that looked at it, the red pack (gift) id and its state as last seen
 * (2 = claimed by this account, 1 = none left, other values as the server reported them).
 * The three ids together are the key, so storing a newer state replaces the old row.
 */
public class RoomRedpackHistory {
    private String groupId = "";
    private int account;
    private int giftId;
    private int state;

    public RoomRedpackHistory() {
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
