/*
 * Carries one course video's details between Android components as a Parcelable: text, cover and
 * video addresses, nickname and avatar, counters, like, favour, share and follow flags, and
 * several state strings. Getters and setters only store and return values, with no validation or
 * conversion. writeToParcel flattens the fields into a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads that same sequence back, so the two methods must be edited
 * together. The sequence does not follow field declaration order, and isDownload is not part of
 * it.
 */
package com.dalretro.lanlinghui.entry.study;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseVideo implements Parcelable {

    /**
     * Numeric id. It is the first value in the Parcel sequence, so it must also stay the first
     * value read.
     */
    private int courseId;
    private String courseTitle;
    private String courseAbout;
    private String coverUrl;
    private String videoUrl;
    /**
     * Kept as a String. Nothing here parses it or checks its format, so callers get it back
     * exactly as it was set.
     */
    private String videoDuration;
    private int viewNum;
    private String videoTags;
    private String nickname;
    private String avatar;
    private int accountId;
    /**
     * These counters, like viewNum, are plain ints with no bounds. The setters accept any value,
     * including negative ones, and nothing keeps the counters in step with the status flags.
     */
    private int favourNum;
    private int transpondNum;
    private int commentNum;
    private int likeNum;
    /**
     * Each boolean goes through the Parcel as one byte, 1 for true and 0 for false. On reading,
     * any non-zero byte becomes true.
     */
    private boolean favourStatus;
    private boolean likeStatus;
    /**
     * Its accessors are isShare() and setShare(boolean), so the bean property name is share.
     */
    private boolean isShare;
    private String createTime;
    private boolean followStatus;
    private String videoSourceType;//视频来源
    private String videoSource;//创作来源
    private String categoryName;//视频分类名称
    /**
     * These four state values are free-form Strings, and this class checks them against no set of
     * allowed values.
     */
    private String reprintPermission;
    private String privacyState;
    private String shareState;
    private String downloadState;

    /**
     * Not written by writeToParcel or read by the Parcel constructor. An instance rebuilt from a
     * Parcel therefore starts with this set to false, whatever the sender held.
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

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseAbout() {
        return courseAbout;
    }

    public void setCourseAbout(String courseAbout) {
        this.courseAbout = courseAbout;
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

    /**
     * Returns 0 until setWidth or the Parcel constructor assigns a value. No aspect ratio is
     * derived here, and the same holds for height.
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
     * Writes 29 values. Ints and Strings each take their own slot, and each boolean takes a single
     * byte. After createTime the order is videoSourceType, videoSource, reprintPermission, the
     * followStatus byte and categoryName, followed by privacyState, shareState, downloadState,
     * width and height. This differs from declaration order, so a new field must be placed at the
     * matching position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.courseId);
        dest.writeString(this.courseTitle);
        dest.writeString(this.courseAbout);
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
        dest.writeString(this.videoSourceType);
        dest.writeString(this.videoSource);
        dest.writeString(this.reprintPermission);
        dest.writeByte(this.followStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.categoryName);
        dest.writeString(this.privacyState);
        dest.writeString(this.shareState);
        dest.writeString(this.downloadState);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Leaves every field at its Java default (0, false or null); the instance is then filled
     * through the setters.
     */
    public CourseVideo() {
    }

    /**
     * Reads exactly one value for each write, in the same order. If one read is moved, for example
     * reading categoryName before followStatus, every later field takes its value from the wrong
     * position.
     */
    protected CourseVideo(Parcel in) {
        this.courseId = in.readInt();
        this.courseTitle = in.readString();
        this.courseAbout = in.readString();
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
        this.videoSourceType = in.readString();
        this.videoSource = in.readString();
        this.reprintPermission = in.readString();
        this.followStatus = in.readByte() != 0;
        this.categoryName = in.readString();
        this.privacyState = in.readString();
        this.shareState = in.readString();
        this.downloadState = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * Android locates this public static field by name. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<CourseVideo> CREATOR = new Parcelable.Creator<CourseVideo>() {
        @Override
        public CourseVideo createFromParcel(Parcel source) {
            return new CourseVideo(source);
        }

        @Override
        public CourseVideo[] newArray(int size) {
            return new CourseVideo[size];
        }
    };
}
