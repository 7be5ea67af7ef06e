package com.dalretro.lanlinghui.entry.message.request;

/**
 * Names a group and an account by numeric id for an assign action; both are set once and cannot
 * change.
 */
public class GroupAssignRequest {

    private final int groupId;
    private final int accountId;

    public GroupAssignRequest(int groupId, int accountId) {
        this.groupId = groupId;
        this.accountId = accountId;
    }
}
