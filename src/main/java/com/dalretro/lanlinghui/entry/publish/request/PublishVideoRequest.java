package com.dalretro.lanlinghui.entry.publish.request;

import java.io.Serializable;

/**
 * Mutable request object that gathers what is needed to publish a regular video: video and cover
 * locations, width and height, duration and size, description, tags, tag ids, and state values
 * held as strings. Callers fill it through setters, and getters read the values back. No setter
 * validates its input, and any field left unset keeps its Java default.
 */
public class PublishVideoRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tag;
    private int activityTag;
    private String coverUrl;
    private String description;
    private String downloadState;
    private int height;
    private String privacyState;
    /**
     * videoDuration and videoSize are int here, unlike the long fields of the learning-video
     * request, so neither can hold a value above 2,147,483,647. A byte size over about 2 GB would
     * have to be capped or converted by the caller.
     */
    private int videoDuration;
    private int videoSize;
    /**
     * videoTagIds and videoTags are each a single string, so any list of tags or ids must be
     * joined into one string before it is set.
     */
    private String videoTagIds;
    private String videoTags;
    private String videoUrl;
    private int width;
    private String fileId;

    public int getActivityTag() {
        return activityTag;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadState() {
        return downloadState;
    }

    public int getHeight() {
        return height;
    }

    public String getPrivacyState() {
        return privacyState;
    }

    public String getTag() {
        return tag;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public String getVideoTagIds() {
        return videoTagIds;
    }

    public String getVideoTags() {
        return videoTags;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setActivityTag(int activityTag) {
        this.activityTag = activityTag;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPrivacyState(String privacyState) {
        this.privacyState = privacyState;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoTagIds(String videoTagIds) {
        this.videoTagIds = videoTagIds;
    }

    public void setVideoTags(String videoTags) {
        this.videoTags = videoTags;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
