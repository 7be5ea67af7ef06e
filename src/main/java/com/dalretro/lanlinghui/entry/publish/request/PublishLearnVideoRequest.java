package com.dalretro.lanlinghui.entry.publish.request;

import java.io.Serializable;

/**
 * Mutable request object that gathers what is needed to publish a learning video: video and cover
 * locations, width and height, duration and byte size, title and description, category, tags, and
 * several state values held as strings. Callers fill it field by field through setters, and
 * getters read the values back. No setter validates its input, so nulls, zeros and negative
 * numbers are stored exactly as given. Any field a caller never sets stays at its Java default
 * (null, 0 or false).
 */
public class PublishLearnVideoRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tag;
    /**
     * activityTag is an int, while tag and tagName are Strings; each of the three is set on its
     * own, and nothing here links them.
     */
    private int activityTag;
    private int categoryId;
    private String coverUrl;
    /**
     * downloadState, privacyState and reprintPermission are free-form strings; nothing in this
     * class restricts them to a fixed set of values.
     */
    private String downloadState;
    /**
     * Width and height default to 0 when not set, and no range or aspect check is applied.
     */
    private int height;
    private String privacyState;
    private String reprintPermission;
    private String tagName;
    private String videoAbout;
    /**
     * Duration and size are long here, so a size above Integer.MAX_VALUE (2,147,483,647, about 2
     * GB in bytes) fits without overflow.
     */
    private long videoDuration;
    private long videoSize;
    /**
     * videoSource and videoSourceType are two independent strings, and setting one does not change
     * the other.
     */
    private String videoSource;
    private String videoSourceType;
    private String videoTitle;
    private String videoUrl;
    private int width;
    /**
     * fileId is written only through setFileId; like the other fields, it is carried along when
     * the object is serialized.
     */
    private String fileId;

    public int getActivityTag() {
        return activityTag;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCoverUrl() {
        return coverUrl;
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

    public String getReprintPermission() {
        return reprintPermission;
    }

    public String getTag() {
        return tag;
    }

    public String getTagName() {
        return tagName;
    }

    public String getVideoAbout() {
        return videoAbout;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public String getVideoSourceType() {
        return videoSourceType;
    }

    public String getVideoTitle() {
        return videoTitle;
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

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPrivacyState(String privacyState) {
        this.privacyState = privacyState;
    }

    public void setReprintPermission(String reprintPermission) {
        this.reprintPermission = reprintPermission;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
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

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public void setVideoSourceType(String videoSourceType) {
        this.videoSourceType = videoSourceType;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
