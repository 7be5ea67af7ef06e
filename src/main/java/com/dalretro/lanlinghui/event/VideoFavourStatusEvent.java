/*
 * Pairs a video id with a favour flag; both are final and fixed at construction, and
 * isFavourStatus returns the flag exactly as passed.
 */
package com.dalretro.lanlinghui.event;

public class VideoFavourStatusEvent {

    private final int videoId;

    private final boolean isFavourStatus;

    public VideoFavourStatusEvent(int videoId, boolean isFavourStatus) {
        this.videoId = videoId;
        this.isFavourStatus = isFavourStatus;
    }

    public int getVideoId() {
        return videoId;
    }

    public boolean isFavourStatus() {
        return isFavourStatus;
    }
}
