package com.dalretro.lanlinghui.entry.message.request;

/**
 * Holds a group notice's title and content, set once in the constructor and not readable through
 * getters.
 */
public class GroupNoticeRequest {

    private final String noticeTitle;
    private final String noticeContent;

    public GroupNoticeRequest(String noticeTitle, String noticeContent) {
        this.noticeTitle = noticeTitle;
        this.noticeContent = noticeContent;
    }
}
