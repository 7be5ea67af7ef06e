package com.dalretro.lanlinghui.entry.message;

import java.io.Serializable;

/**
 * Unread counts kept by the server: interactions, system notifications and group join requests.
 */
public class UnreadMsgNumBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int interactiveNum;
    private int notifyNum;
    private int groupApplyNum;

    public int getInteractiveNum() {
        return interactiveNum;
    }

    public int getNotifyNum() {
        return notifyNum;
    }

    public int getGroupApplyNum() {
        return groupApplyNum;
    }
}
