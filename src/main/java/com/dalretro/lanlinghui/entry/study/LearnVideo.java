/*
 * Carries one learning video's details between Android components as a Parcelable: title and about
 * text, cover and video addresses, nickname and avatar, counters, like, favour, share, follow and
 * live flags, and several state strings. Accessors only store and return values. writeToParcel
 * produces a fixed sequence of values, and the Parcel constructor, reached through CREATOR, reads
 * it back in the same order, so both must change together. The fields resemble CourseVideo's but
 * add createTimeStamp, uid, isOnLive and videoState, and the Parcel layout is different.
 */
package com.dalretro.lanlinghui.entry.study;

import android.os.Parcel;
import android.os.Parcelable;

public class LearnVideo implements Parcelable {

    /**
     * Numeric id. As the first value written, it must also stay the first value read.
     */
    private int learnVideoId;
    private String videoTitle;
    private String videoAbout;
    private String coverUrl;
    private String videoUrl;
    /**
     * Stored as a String; nothing here parses it or checks it.
     */
    private String videoDuration;
    private int viewNum;
    private String videoTags;
    private String nickname;
    private String avatar;
    private int accountId;
    /**
     * These counters, like viewNum, are plain ints. The setters take any value, and nothing ties
     * the counters to the status flags.
     */
    private int favourNum;
    private int transpondNum;
    private int commentNum;
    private int likeNum;
    /**
     * Each boolean is parcelled as one byte, 1 or 0. On reading, any non-zero byte becomes true.
     */
    private boolean favourStatus;
    private boolean likeStatus;
    /**
     * Accessed through isShare() and setShare(boolean), which gives a bean property named share.
     */
    private boolean isShare;
    /**
     * Both a text time and a long timestamp are kept. The class does not derive one from the
     * other, so each must be set separately.
     */
    private String createTime;
    private long createTimeStamp;
    private boolean followStatus;
    /**
     * 视频来源
     */
    private String videoSourceType;
    /**
     * 创作来源
     */
    private String videoSource;
    /**
     * 视频分类名称
     */
    private String categoryName;
    /**
     * These state values are free-form Strings, and no set of allowed values is checked here.
     */
    private String reprintPermission;
    private String privacyState;
    private String shareState;
    private String downloadState;
    /**
     * A String id, separate from the int accountId. In the Parcel it comes straight after
     * reprintPermission.
     */
    private String uid;

    /**
     * 当前正在直播的视频
     */
    private boolean isOnLive;

    /**
     * 视频状态
     */
    private String videoState;
    /**
     * Not part of the Parcel sequence, so an instance rebuilt from a Parcel starts with this set
     * to false.
     */
    private boolean isDownload;

    /**
     * 视频宽度
     */
    private int width;

    /**
     * 视频高度
     */
    private int height;

    public int getLearnVideoId() {
        return learnVideoId;
    }

    public void setLearnVideoId(int learnVideoId) {
        this.learnVideoId = learnVideoId;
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public String getVideoTags() {
        return videoTags;
    }

    public void setVideoTags(String videoTags) {
        this.videoTags = videoTags;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public int getTranspondNum() {
        return transpondNum;
    }

    public void setTranspondNum(int transpondNum) {
        this.transpondNum = transpondNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isFavourStatus() {
        return favourStatus;
    }

    public void setFavourStatus(boolean favourStatus) {
        this.favourStatus = favourStatus;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 when no timestamp has been set; createTime is not consulted.
     */
    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public String getShareState() {
        return shareState;
    }

    public void setShareState(String shareState) {
        this.shareState = shareState;
    }

    public String getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The accessors for isOnLive are isOnLive() and setOnLive(boolean), so the bean property is
     * named onLive.
     */
    public boolean isOnLive() {
        return isOnLive;
    }

    public void setOnLive(boolean onLive) {
        isOnLive = onLive;
    }

    public String getVideoState() {
        return videoState;
    }

    public void setVideoState(String videoState) {
        this.videoState = videoState;
    }

    /**
     * Returns 0 until setWidth or the Parcel constructor assigns a value; no aspect ratio is
     * derived here.
     */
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

    /**
     * Returns 0 because no written value is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 33 values. After createTime come its long timestamp, videoSourceType, videoSource,
     * reprintPermission, uid, the isOnLive byte and the followStatus byte. Then come categoryName
     * and the four state Strings ending with videoState, then width and height. This differs from
     * declaration order, so a new field must sit at the same position here and in the Parcel
     * constructor. A null String is written as null and is read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.learnVideoId);
        dest.writeString(this.videoTitle);
        dest.writeString(this.videoAbout);
        dest.writeString(this.coverUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoDuration);
        dest.writeInt(this.viewNum);
        dest.writeString(this.videoTags);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeInt(this.accountId);
        dest.writeInt(this.favourNum);
        dest.writeInt(this.transpondNum);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.likeNum);
        dest.writeByte(this.favourStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.likeStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShare ? (byte) 1 : (byte) 0);
        dest.writeString(this.createTime);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.videoSourceType);
        dest.writeString(this.videoSource);
        dest.writeString(this.reprintPermission);
        dest.writeString(this.uid);
        dest.writeByte(this.isOnLive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.followStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.categoryName);
        dest.writeString(this.privacyState);
        dest.writeString(this.shareState);
        dest.writeString(this.downloadState);
        dest.writeString(this.videoState);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Leaves all fields at their Java defaults (0, false or null), to be filled through the
     * setters.
     */
    public LearnVideo() {
    }

    /**
     * Reads one value for each write, in the same order. Moving a single read, such as taking uid
     * after isOnLive, shifts every later field onto the wrong value.
     */
    protected LearnVideo(Parcel in) {
        this.learnVideoId = in.readInt();
        this.videoTitle = in.readString();
        this.videoAbout = in.readString();
        this.coverUrl = in.readString();
        this.videoUrl = in.readString();
        this.videoDuration = in.readString();
        this.viewNum = in.readInt();
        this.videoTags = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.accountId = in.readInt();
        this.favourNum = in.readInt();
        this.transpondNum = in.readInt();
        this.commentNum = in.readInt();
        this.likeNum = in.readInt();
        this.favourStatus = in.readByte() != 0;
        this.likeStatus = in.readByte() != 0;
        this.isShare = in.readByte() != 0;
        this.createTime = in.readString();
        // Read as a long to match writeLong. Reading it as an int would misalign every field after
        // it.
        this.createTimeStamp = in.readLong();
        this.videoSourceType = in.readString();
        this.videoSource = in.readString();
        this.reprintPermission = in.readString();
        this.uid = in.readString();
        this.isOnLive = in.readByte() != 0;
        this.followStatus = in.readByte() != 0;
        this.categoryName = in.readString();
        this.privacyState = in.readString();
        this.shareState = in.readString();
        this.downloadState = in.readString();
        this.videoState = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * Android finds this public static field by name. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of null slots.
     */
    public static final Parcelable.Creator<LearnVideo> CREATOR = new Parcelable.Creator<LearnVideo>() {
        @Override
        public LearnVideo createFromParcel(Parcel source) {
            return new LearnVideo(source);
        }

        @Override
        public LearnVideo[] newArray(int size) {
            return new LearnVideo[size];
        }
    };
}
