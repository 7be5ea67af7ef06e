/*
 * Report about one video: its int id plus a reason, picture addresses and a report type.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class VideoInformRequest {

    private final int videoId;
    private final String informReason;
    private final String informPictures;
    private final String informType;

    /**
     * All four values are final and stored exactly as given.
     */
    public VideoInformRequest(int videoId, String informReason, String informPictures, String informType) {
        this.videoId = videoId;
        this.informReason = informReason;
        this.informPictures = informPictures;
        this.informType = informType;
    }
}
