/*
 * Carries one short video's fields and converts them into the player's VideoInfo through
 * coverVideoInfo. That method copies every private field and adds the fixed type and the loaded
 * flag; it is the only way out for fields that have no getter. A few setters change privacy,
 * download, like and favour values in place, and a later conversion picks those changes up because
 * it reads the current fields.
 */
package com.dalretro.lanlinghui.entry.home;

import java.io.Serializable;

/**
 * A short video as the backend sends it in lists and in the detail call. Two instances are equal
 * when their videoId matches, so an id-only instance finds a listed item with indexOf/remove.
 * isSelect and isShow are local list-management flags and take no part in equality.
 */
public class VideoDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Short videos are marked with this type once converted for the player.
     */
    private static final String VIDEO_TYPE = "VIDEO";

    /**
     * These public fields are also written by setSelect and setShow, so direct access and the
     * setters change the same state; coverVideoInfo copies neither.
     */
    public boolean isSelect;
    public boolean isShow;

    /**
     * Fields with no getter leave this object only through coverVideoInfo: accountId, videoAbout,
     * downloadState, uid, createTimeStamp, commentNum, transpondNum, width, height, and the
     * status, share, download and live flags.
     */
    private int videoId;
    private int accountId;
    private String videoTitle;
    private String description;
    private String videoAbout;
    private String nickname;
    private String avatar;
    private String videoUrl;
    private String coverUrl;
    private String videoState;
    private String privacyState;
    private String downloadState;
    private String uid;
    private long createTimeStamp;
    private int likeNum;
    private int commentNum;
    private int transpondNum;
    private int favourNum;
    private int viewNum;
    private int width;
    private int height;
    private int videoDuration;
    private boolean followStatus;
    private boolean likeStatus;
    private boolean favourStatus;
    private boolean isShare;
    private boolean isDownload;
    private boolean isOnLive;

    public VideoDetail() {
    }

    /**
     * An id-only probe for list lookups.
     */
    public VideoDetail(int videoId) {
        this.videoId = videoId;
    }

    /**
     * Copies this video into the player's item type. The result is complete, so it is marked
     * loaded.
     */
    public VideoInfo coverVideoInfo() {
        VideoInfo info = new VideoInfo();
        info.setVideoId(videoId);
        info.setAccountId(accountId);
        info.setVideoTitle(videoTitle);
        info.setDescription(description);
        info.setVideoAbout(videoAbout);
        info.setNickname(nickname);
        info.setAvatar(avatar);
        info.setVideoUrl(videoUrl);
        info.setCoverUrl(coverUrl);
        info.setVideoState(videoState);
        info.setPrivacyState(privacyState);
        info.setDownloadState(downloadState);
        info.setUid(uid);
        info.setCreateTimeStamp(createTimeStamp);
        info.setLikeNum(likeNum);
        info.setCommentNum(commentNum);
        info.setTranspondNum(transpondNum);
        info.setFavourNum(favourNum);
        info.setViewNum(viewNum);
        info.setWidth(width);
        info.setHeight(height);
        info.setVideoDuration(videoDuration);
        info.setFollowStatus(followStatus);
        info.setLikeStatus(likeStatus);
        info.setFavourStatus(favourStatus);
        info.setShare(isShare);
        info.setDownload(isDownload);
        info.setOnLive(isOnLive);
        // Applied after all field copies, so every converted item carries the constant type
        // whatever the source data held.
        info.setVideoType(VIDEO_TYPE);
        // No null checks run first, so a video with null URLs or titles still yields an item
        // marked loaded.
        info.setLoaded(true);
        return info;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoState() {
        return videoState;
    }

    public String getPrivacyState() {
        return privacyState;
    }

    public void setPrivacyState(String privacyState) {
        this.privacyState = privacyState;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * likeNum and likeStatus have separate setters and neither updates the other, so a like toggle
     * must set both to stay consistent.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setFavourStatus(boolean favourStatus) {
        this.favourStatus = favourStatus;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public void setShow(boolean show) {
        this.isShow = show;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // VideoDetail, even with the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return videoId == ((VideoDetail) o).videoId;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, matching equals: videoId 42 hashes to 42, and changes to counts
        // or flags never move the object in a hash set.
        return videoId;
    }
}
