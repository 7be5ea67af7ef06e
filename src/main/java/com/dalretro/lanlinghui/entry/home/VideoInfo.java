/*
 * Holds one video's data as a mutable Serializable bean: ids, text and URLs, counters, per-viewer
 * flags, size and duration, plus a cached cover Bitmap that is kept out of serialization. Identity
 * rests on videoId alone, so equals and hashCode treat two instances with the same id as the same
 * video whatever their other fields hold. updateInfo copies a chosen subset of fields from another
 * instance into this one and marks it loaded, so a held instance can be refreshed in place instead
 * of replaced.
 */
package com.dalretro.lanlinghui.entry.home;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Objects;

public class VideoInfo implements Serializable {

    /**
     * Sole input to equals and hashCode; stays 0 when the no-argument constructor is used and
     * setVideoId is never called.
     */
    private int videoId;
    private String videoTitle;
    private String nickname;
    private String avatar;
    private String description;
    private String videoUrl;
    private String bgMusicUrl;
    private String publishTime;
    private String memberLevel;
    private String videoState;
    private String privacyState;

    private String coverUrl;
    private String downloadState;


    private long createTimeStamp;

    /**
     * updateInfo refreshes likeNum, commentNum, transpondNum and favourNum, but viewNum is only
     * changed through setViewNum.
     */
    private int likeNum;
    private int commentNum;
    private int transpondNum;
    private int favourNum;
    private int viewNum;
    private int accountId;
    private int width;
    private int height;
    private int videoDuration;
    private boolean followStatus;
    private boolean likeStatus;
    private boolean favourStatus;
    /**
     * Set by setLoaded, and forced to true by updateInfo whatever the source instance holds.
     */
    private boolean isLoaded;
    private boolean isOnLive;
    /**
     * Not copied by updateInfo, so a locally set visibility survives a refresh.
     */
    private boolean isVisible;
    private boolean isShare;
    private boolean isDownload;
    /**
     * Defaults to 0 and, like collectionName, is left untouched by updateInfo.
     */
    private int collectionId;
    private String videoType;
    private String uid;

    private String collectionName;

    /**
     * Leaves every field at its default (0, false or null), so the instance has videoId 0 until
     * one is set.
     */
    public VideoInfo() {
    }



    /**
     * Overwrites this instance's fields with info's values one by one; info must not be null,
     * since the first line dereferences it. Fields not assigned here, such as bgMusicUrl,
     * publishTime, memberLevel, viewNum, isVisible, collectionId, collectionName and lastCoverPic,
     * keep their current values.
     */
    public void updateInfo(VideoInfo info) {
        likeNum = info.getLikeNum();
        commentNum = info.getCommentNum();
        transpondNum = info.getTranspondNum();
        favourNum = info.getFavourNum();

        likeStatus = info.isLikeStatus();
        followStatus = info.isFollowStatus();
        favourStatus = info.isFavourStatus();
        nickname = info.getNickname();
        avatar = info.getAvatar();
        coverUrl = info.getCoverUrl();

        videoUrl = info.getVideoUrl();
        description = info.getDescription();
        // videoId is replaced too, so if info carries a different id, this instance's equals and
        // hashCode results change; an instance already stored in a HashSet or as a HashMap key
        // would then sit under the wrong hash.
        videoId = info.getVideoId();
        accountId = info.getAccountId();
        videoState = info.getVideoState();
        videoType = info.getVideoType();
        // Set to true rather than copied, so after any refresh this instance reports itself as
        // loaded.
        isLoaded = true;
        isDownload = info.isDownload();
        privacyState = info.getPrivacyState();
        downloadState = info.getDownloadState();

        isShare = info.isShare();
        videoTitle = info.getVideoTitle();
        videoAbout = info.getVideoAbout();
        createTimeStamp = info.getCreateTimeStamp();
        uid = info.getUid();
        isOnLive = info.isOnLive();
        width = info.getWidth();
        height = info.getHeight();
        videoDuration = info.getVideoDuration();
    }

    public String getVideoState() {
        return videoState;
    }

    public void setVideoState(String videoState) {
        this.videoState = videoState;
    }

    /**
     * Sets only videoId; because equals compares nothing else, new VideoInfo(5) equals any fully
     * loaded VideoInfo with id 5 and can serve as a lookup key in lists or sets.
     */
    public VideoInfo(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getBgMusicUrl() {
        return bgMusicUrl;
    }

    public void setBgMusicUrl(String bgMusicUrl) {
        this.bgMusicUrl = bgMusicUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    /**
     * transient keeps the Bitmap out of Java serialization, so a deserialized copy has
     * lastCoverPic null and the cover must be obtained again.
     */
    private transient Bitmap lastCoverPic;

    public Bitmap getLastCoverPic() {
        return lastCoverPic;
    }

    public void setLastCoverPic(Bitmap lastCoverPic) {
        this.lastCoverPic = lastCoverPic;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public int getTranspondNum() {
        return transpondNum;
    }

    public void setTranspondNum(int transpondNum) {
        this.transpondNum = transpondNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public boolean isFavourStatus() {
        return favourStatus;
    }

    public void setFavourStatus(boolean favourStatus) {
        this.favourStatus = favourStatus;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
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

    private String videoAbout;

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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isOnLive() {
        return isOnLive;
    }

    public void setOnLive(boolean onLive) {
        isOnLive = onLive;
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

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    /**
     * Compares videoId only; the getClass() check, rather than instanceof, means a subclass
     * instance never equals a plain VideoInfo, even with the same id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VideoInfo videoInfo = (VideoInfo) obj;
        return videoId == videoInfo.videoId;
    }

    /**
     * Hashes the same single field that equals compares, so equal objects share a hash; for
     * videoId 7, Objects.hash gives 31 * 1 + 7 = 38.
     */
    @Override
    public int hashCode() {
        return Objects.hash(videoId);
    }

    /**
     * Prints most fields for logging, with null strings shown as 'null'; videoTitle, videoAbout,
     * uid, privacyState, downloadState, createTimeStamp, width, height, videoDuration, isOnLive
     * and the collection fields are left out, and lastCoverPic prints through Bitmap's own
     * toString.
     */
    @Override
    public String toString() {
        return "VideoInfo{" +
                "videoId=" + videoId +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", description='" + description + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", bgMusicUrl='" + bgMusicUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", likeNum=" + likeNum +
                ", commentNum=" + commentNum +
                ", transpondNum=" + transpondNum +
                ", likeStatus=" + likeStatus +
                ", lastCoverPic=" + lastCoverPic +
                ", isVisible=" + isVisible +
                ", memberLevel='" + memberLevel + '\'' +
                ", isLoaded=" + isLoaded +
                ", accountId=" + accountId +
                ", followStatus=" + followStatus +
                ", favourStatus=" + favourStatus +
                ", favourNum=" + favourNum +
                ", viewNum=" + viewNum +
                ", videoState='" + videoState + '\'' +
                ", videoType='" + videoType + '\'' +
                ", isShare=" + isShare +
                ", isDownload=" + isDownload +
                '}';
    }
}
