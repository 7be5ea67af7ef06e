/*
 * Holds a group notice's title and content as read-only strings, both null unless assigned from
 * outside the class.
 */
package com.dalretro.lanlinghui.entry.message;

import java.io.Serializable;

public class GroupNotice implements Serializable {

    private static final long serialVersionUID = 1L;

    private String noticeContent;
    private String noticeTitle;

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }
}
