package com.dalretro.lanlinghui.entry.message.request;

/**
 * Carries a group report as three strings: reason, pictures and type. Since pictures is a single
 * string, several pictures must already be joined into it.
 */
public class GroupInformRequest {

    private final String informReason;
    private final String informPictures;
    private final String informType;


    public GroupInformRequest(String informReason, String informPictures, String informType) {
        this.informReason = informReason;
        this.informPictures = informPictures;
        this.informType = informType;
    }
}
