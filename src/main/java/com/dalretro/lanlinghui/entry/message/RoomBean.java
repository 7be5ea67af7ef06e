package com.dalretro.lanlinghui.entry.message;

import java.io.Serializable;

/**
 * The hometown chat room the user belongs to: its IM group, name, picture and owner, and whether
 * the user manages it.
 */
public class RoomBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int groupId;
    private String imGroupId;
    private String groupName;
    private String faceUrl;
    private int accountId;
    private boolean admin;

    public int getGroupId() {
        return groupId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getAccountId() {
        return accountId;
    }

    public boolean isAdmin() {
        return admin;
    }
}
