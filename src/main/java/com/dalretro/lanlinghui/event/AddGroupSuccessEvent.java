/*
 * Immutable carrier of one group id, fixed at construction and read back by getGroupId.
 */
package com.dalretro.lanlinghui.event;

public class AddGroupSuccessEvent {

    private final int groupId;

    public AddGroupSuccessEvent(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }
}
