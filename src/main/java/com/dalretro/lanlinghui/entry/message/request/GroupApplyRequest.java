package com.dalretro.lanlinghui.entry.message.request;

/**
 * Asks to join the group with the given numeric id, together with an answer string; both are
 * final.
 */
public class GroupApplyRequest {

    private final int groupId;
    private final String answer;

    public GroupApplyRequest(int groupId, String answer) {
        this.groupId = groupId;
        this.answer = answer;
    }
}
