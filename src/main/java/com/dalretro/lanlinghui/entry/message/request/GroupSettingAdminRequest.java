package com.dalretro.lanlinghui.entry.message.request;

/**
 * Names, by numeric id, the account whose group admin setting is being changed.
 */
public class GroupSettingAdminRequest {

    private final int accountId;

    public GroupSettingAdminRequest(int accountId) {
        this.accountId = accountId;
    }
}
