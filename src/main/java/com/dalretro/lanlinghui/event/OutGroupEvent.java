/*
 * Immutable carrier of one group id int, set once and read by getGroupId.
 */
package com.dalretro.lanlinghui.event;

public class OutGroupEvent {

    private final int groupId;

    public OutGroupEvent(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }
}
