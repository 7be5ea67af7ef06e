/*
 * Report about a user in a group: the account and group ids plus a reason, pictures and a report
 * type.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class RoomUserInformRequest {
    private final int accountId;
    private final int groupId;
    private final String informReason;
    private final String informPictures;
    private final String informType;

    /**
     * Both ids are needed to pick out the reported user in the group; all five values are stored
     * unchanged.
     */
    public RoomUserInformRequest(int accountId, int groupId, String informReason, String informPictures, String informType) {
        this.accountId = accountId;
        this.groupId = groupId;
        this.informReason = informReason;
        this.informPictures = informPictures;
        this.informType = informType;
    }
}
