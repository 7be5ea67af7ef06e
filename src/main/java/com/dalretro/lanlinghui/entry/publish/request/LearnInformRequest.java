/*
 * Report about one learning video: its int id plus a reason, picture addresses and a report type.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class LearnInformRequest {

    private final int learnVideoId;
    private final String informReason;
    private final String informPictures;
    private final String informType;

    /**
     * Stores all four values as given, with no checks and no accessors.
     */
    public LearnInformRequest(int learnVideoId, String informReason, String informPictures, String informType) {
        this.learnVideoId = learnVideoId;
        this.informReason = informReason;
        this.informPictures = informPictures;
        this.informType = informType;
    }
}
