/*
 * Report about one user account: its int id plus a reason, picture addresses and a report type.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class UserInformRequest {

    private final int accountId;

    private final String informReason;

    private final String informPictures;

    private final String informType;

    /**
     * Values are stored in argument order, with no checks and no accessors.
     */
    public UserInformRequest(int accountId, String informReason, String informPictures, String informType) {
        this.accountId = accountId;
        this.informReason = informReason;
        this.informPictures = informPictures;
        this.informType = informType;
    }
}
