package com.dalretro.lanlinghui.entry.message.request;

/**
 * Gathers a new group's face image URL, name, introduction and numeric tag id; all four are set
 * once in the constructor and have no getters.
 */
public class GroupCreateRequest {

    private final String faceUrl;
    private final String groupName;
    private final String introduction;
    private final int tagId;

    public GroupCreateRequest(String faceUrl, String groupName, String introduction, int tagId) {
        this.faceUrl = faceUrl;
        this.groupName = groupName;
        this.introduction = introduction;
        this.tagId = tagId;
    }
}
