/*
 * Immutable carrier of one group id, set once and returned unchanged by getGroupId.
 */
package com.dalretro.lanlinghui.event;

public class GroupTransferEvent {

    private final int groupId;

    public GroupTransferEvent(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }
}
