/*
 * Pairs a video id with a like flag; both are final and fixed at construction, and isLikeStatus
 * returns the flag exactly as passed.
 */
package com.dalretro.lanlinghui.event;

public class VideoLikeStatusEvent {

    private final int videoId;

    private final boolean isLikeStatus;

    public VideoLikeStatusEvent(int videoId, boolean isLikeStatus) {
        this.videoId = videoId;
        this.isLikeStatus = isLikeStatus;
    }

    public int getVideoId() {
        return videoId;
    }

    public boolean isLikeStatus() {
        return isLikeStatus;
    }
}
