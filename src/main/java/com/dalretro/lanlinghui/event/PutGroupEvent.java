/*
 * Bundles a group's id, faceUrl string and name into one immutable object; each field is final,
 * set by the constructor and returned unchanged by its getter.
 */
package com.dalretro.lanlinghui.event;

public class PutGroupEvent {

    private final int groupId;

    private final String faceUrl;

    private final String groupName;

    public PutGroupEvent(int groupId, String faceUrl, String groupName) {
        this.groupId = groupId;
        this.faceUrl = faceUrl;
        this.groupName = groupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupName() {
        return groupName;
    }
}
