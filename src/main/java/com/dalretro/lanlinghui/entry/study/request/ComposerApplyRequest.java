/*
 * Request body for a composer application: a category plus one video's title, about text, URL,
 * cover URL, size and duration. All are set through setters, and only categoryId and videoSize can
 * be read back here. Size and duration are longs, so values past the int range fit.
 */
package com.dalretro.lanlinghui.entry.study.request;

import java.io.Serializable;

public class ComposerApplyRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private int categoryId;
    private long videoSize;
    private String coverUrl;
    private String videoAbout;
    /**
     * Stored as given; this class does no unit conversion.
     */
    private long videoDuration;
    private String videoTitle;
    private String videoUrl;

    public int getCategoryId() {
        return categoryId;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setVideoAbout(String videoAbout) {
        this.videoAbout = videoAbout;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
