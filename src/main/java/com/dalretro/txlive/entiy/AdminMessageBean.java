package com.dalretro.txlive.entiy;

/**
 * A notice the backend sends into a live room (through the room's IM group): cmd
 * "customCmdForbidden" ends the live, "customCmdWarning" shows noticeContent as a warning.
 */
public class AdminMessageBean {
    private String cmd;
    private String noticeContent;

    public String getCmd() {
        return cmd;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    @Override
    public String toString() {
        return "AdminMessageBean{cmd='" + cmd + "', noticeContent='" + noticeContent + "'}";
    }
}
