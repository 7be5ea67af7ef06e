/*
 * Report about one dynamic post: its int id plus a reason, picture addresses and a report type.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class DynamicInformRequest {
    private final int dynamicId;
    private final String informReason;
    private final String informPictures;
    private final String informType;

    /**
     * Stores all four values unchecked; there are no accessors.
     */
    public DynamicInformRequest(int dynamicId, String informReason, String informPictures, String informType) {
        this.dynamicId = dynamicId;
        this.informReason = informReason;
        this.informPictures = informPictures;
        this.informType = informType;
    }
}
