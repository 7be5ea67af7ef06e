/*
 * Bundles the title, description, address and tags of a video upload into one object; all four
 * fields are final strings set only by the constructor.
 */
package com.dalretro.lanlinghui.entry.study.request;

public class UploadVideoRequest {

    private final String videoTitle;
    private final String videoAbout;
    private final String videoUrl;
    private final String videoTags;

    public UploadVideoRequest(String videoTitle, String videoAbout, String videoUrl, String videoTags) {
        this.videoTitle = videoTitle;
        this.videoAbout = videoAbout;
        this.videoUrl = videoUrl;
        this.videoTags = videoTags;
    }
}
