/*
 * A plain data holder for one group_notice_record row; it does no checks, so any id, flag or text
 * passed to the constructor or setters is stored as given.
 */
package com.dalretro.lanlinghui.db.bean;

/**
 * The last group notice seen for a group (group_notice_record, keyed by group id), for the
 * account that saw it, and whether that account has read it.
 */
public class GroupNoticeRecord {
    /**
     * groupId and accountId are ints, like the int accountId that MessageStorage keeps for the
     * signed-in account.
     */
    private int groupId;
    private int accountId;
    private boolean read;
    private String noticeTitle;
    private String noticeContent;

    /**
     * With this constructor every field keeps its Java default: both ids 0, read false and both
     * texts null, so a record built this way counts as unread until setRead(true) is called.
     */
    public GroupNoticeRecord() {
    }

    public GroupNoticeRecord(int groupId, int accountId, boolean read, String noticeTitle, String noticeContent) {
        this.groupId = groupId;
        this.accountId = accountId;
        this.read = read;
        this.noticeTitle = noticeTitle;
        this.noticeContent = noticeContent;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }
}
