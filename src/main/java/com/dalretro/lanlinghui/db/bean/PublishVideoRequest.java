/*
 * A mutable data holder for one pending video upload, filled by the publish screens and updated
 * while the upload runs. Apart from stamping createTime in its constructor and reporting type as
 * the adapter item type, it only stores and returns values, with no checks on ranges or nulls.
 */
package com.dalretro.lanlinghui.db.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A video waiting to be published (publish_video_request): what the publish screens filled in,
 * kept locally until the upload finishes. type 0 is a learning-centre video, type 1 a short video;
 * the upload list shows the two kinds with different rows. progress is the upload percentage.
 */
public class PublishVideoRequest implements MultiItemEntity {
    /**
     * id stays 0 until setId is called; nothing in this class generates it.
     */
    private int id;
    private int categoryId;
    private String videoTitle;
    private String videoAbout;
    private String coverUrl;
    private String videoUrl;
    /**
     * Duration and size are longs whose units are whatever the caller stores; this class does not
     * convert them.
     */
    private long videoDuration;
    private long videoSize;
    /**
     * These source, permission, privacy and download settings are kept as free text rather than
     * enums, so any string is accepted.
     */
    private String videoSourceType;
    private String videoSource;
    private String reprintPermission;
    private String privacyState;
    private String downloadState;
    private String fileId;
    private String tag;
    /**
     * An int, so only whole percentages are kept; setProgress does not clamp, so a value outside 0
     * to 100 is stored as given.
     */
    private int progress;
    /**
     * Stored as a plain int; no set of allowed values is enforced here.
     */
    private int status;
    private long createTime;
    /**
     * The account is text, as in VideoIgnoreIds, unlike the int accountId of MessageStorage.
     */
    private String account;
    private int type;
    /**
     * The tag ids are kept as one string, which this class neither splits nor checks.
     */
    private String videoTagIds;
    /**
     * Width and height stay 0 until they are set.
     */
    private int width;
    private int height;
    private String tagName;
    private int activityTag;

    /**
     * createTime is stamped with the current epoch milliseconds when the object is built;
     * setCreateTime can later replace it, for example with an earlier stored time.
     */
    public PublishVideoRequest() {
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Returns type unchanged, so the multi-item list adapter picks each row's layout from the same
     * value setType writes; changing type changes the kind of row shown.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoAbout() {
        return videoAbout;
    }

    public void setVideoAbout(String videoAbout) {
        this.videoAbout = videoAbout;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoSourceType() {
        return videoSourceType;
    }

    public void setVideoSourceType(String videoSourceType) {
        this.videoSourceType = videoSourceType;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getReprintPermission() {
        return reprintPermission;
    }

    public void setReprintPermission(String reprintPermission) {
        this.reprintPermission = reprintPermission;
    }

    public String getPrivacyState() {
        return privacyState;
    }

    public void setPrivacyState(String privacyState) {
        this.privacyState = privacyState;
    }

    public String getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Overwrites the timestamp the constructor took.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoTagIds() {
        return videoTagIds;
    }

    public void setVideoTagIds(String videoTagIds) {
        this.videoTagIds = videoTagIds;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(int activityTag) {
        this.activityTag = activityTag;
    }
}
