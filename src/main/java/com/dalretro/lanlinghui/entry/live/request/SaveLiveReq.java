/*
 * Holds one playback URL, fixed once at construction, with no accessor in this class.
 */
package com.dalretro.lanlinghui.entry.live.request;

public class SaveLiveReq {
    private final String livePlaybackUrl;


    public SaveLiveReq(String livePlaybackUrl) {
        this.livePlaybackUrl = livePlaybackUrl;
    }
}
