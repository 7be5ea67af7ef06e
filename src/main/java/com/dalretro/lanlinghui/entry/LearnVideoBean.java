/*
 * Record for one item in a list that mixes learning videos and professional content, told apart by
 * the targetType string. getItemType maps that string to view type 1 or 0. equals and hashCode
 * compare learnVideoId only, so collections treat two beans with the same id as one. The rest is
 * per-field state with plain getters and setters: counters, like, favour and share flags, author
 * fields, content text and pictures, a nested PersonalInfo and several state strings.
 */
package com.dalretro.lanlinghui.entry;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalretro.lanlinghui.entry.my.PersonalInfo;

import java.util.Objects;

/**
 * 学习视频 / 专业内容实体
 */
public class LearnVideoBean implements MultiItemEntity {


    /**
     * targetType : LEARN_VIDEO 学习视频 MAJOR_CONTEN 专业内容
     */


    private String targetType;

    /**
     * 专业内容返回专业内容类型，学习视频及其他类型都按学习视频类型处理
     */
    @Override
    public int getItemType() {
        // The compare is exact, case-sensitive and null-safe: "MAJOR_CONTEN" gives 0, while
        // "LEARN_VIDEO", null or any other value such as "MAJOR_CONTENT" gives 1.
        if (TextUtils.equals(targetType, LEARN_VIDEO)) {
            return LEARN_VIDEO_LEARN_VIDEO_TYPE;
        } else if (TextUtils.equals(targetType, MAJOR_CONTEN)) {
            return LEARN_VIDEO_MAJOR_CONTEN_TYPE;
        } else {
            return LEARN_VIDEO_LEARN_VIDEO_TYPE;
        }
    }

    // 学习视频
    public static final String LEARN_VIDEO = "LEARN_VIDEO";

    /**
     * View type for learning videos and for any unrecognised targetType.
     */
    public static final int LEARN_VIDEO_LEARN_VIDEO_TYPE = 1;

    // 专业内容的类型
    public static final String MAJOR_CONTEN = "MAJOR_CONTEN";

    /**
     * View type for professional content; only an exact MAJOR_CONTEN match yields 0.
     */
    public static final int LEARN_VIDEO_MAJOR_CONTEN_TYPE = 0;

    /**
     * Sets only learnVideoId, and everything else keeps Java defaults (0, false, null); since
     * equality uses learnVideoId alone, such a bean equals a fully filled bean with the same id.
     */
    public LearnVideoBean(int learnVideoId) {
        this.learnVideoId = learnVideoId;
    }

    /**
     * Public UI flags with matching isShow/setShow and isSelect/setSelect accessors below; the
     * field and its accessors change the same value.
     */
    public boolean isShow;
    public boolean isSelect;

    private String about;
    private int accountId;
    private String avatar;
    private int commentNum;
    private String coverUrl;
    private long createTime;
    private int favourNum;
    private boolean favourStatus;
    private int likeNum;

    /**
     * Accessors are interleaved with field declarations; categoryName is declared further down but
     * read and written here.
     */
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    private boolean likeStatus;
    private boolean shareStatus;
    private String nickname;
    private int transpondNum;
    private int videoDuration;
    private int learnVideoId;
    private String videoTitle;
    private int viewNum;
    private String videoAbout;
    /**
     * targetId is a separate field from learnVideoId and takes no part in equals or hashCode.
     */
    private int targetId;
    private String contentAbout;
    private String contentPicture;

    /**
     * isShare is a separate flag from shareStatus and from the shareState string; each has its own
     * accessor pair, and none updates another.
     */
    private boolean isShare;
    private String categoryName;

    public boolean isExcellentStatus() {
        return excellentStatus;
    }

    public void setExcellentStatus(boolean excellentStatus) {
        this.excellentStatus = excellentStatus;
    }

    private boolean excellentStatus;

    private String videoUrl;

    /**
     * Nested author object held by reference; the getter returns the same instance that was set,
     * or null if none was.
     */
    private PersonalInfo personalInfo;

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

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

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Setters store values as given with no range checks, so counters such as likeNum accept
     * negative numbers.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getTranspondNum() {
        return transpondNum;
    }

    public void setTranspondNum(int transpondNum) {
        this.transpondNum = transpondNum;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public String getVideoAbout() {
        return videoAbout;
    }

    public void setVideoAbout(String videoAbout) {
        this.videoAbout = videoAbout;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getContentAbout() {
        return contentAbout;
    }

    public void setContentAbout(String contentAbout) {
        this.contentAbout = contentAbout;
    }

    public String getContentPicture() {
        return contentPicture;
    }

    public void setContentPicture(String contentPicture) {
        this.contentPicture = contentPicture;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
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

    public boolean isShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(boolean shareStatus) {
        this.shareStatus = shareStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * State strings such as videoState are kept as raw text; no enum or check limits them to the
     * sample values listed below.
     */
    public String getVideoState() {
        return videoState;
    }

    public void setVideoState(String videoState) {
        this.videoState = videoState;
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

    /**
     * videoState : VISIBLE
     * privacyState : PUBLIC
     * shareState : CAN_SHARE
     * downloadState : CAN_DOWNLOAD
     * videoSourceType : ORIGINAL
     * videoSource : null
     * reprintPermission : REPRINT
     */

    private String videoState;
    private String privacyState;
    private String shareState;
    private String downloadState;
    private String videoSourceType;
    private String videoSource;
    private String reprintPermission;

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public boolean equals(Object o) {
        // Identity by learnVideoId alone: beans with id 12 are equal even if titles, counts or
        // targetType differ, and the getClass check keeps subclass instances unequal to plain
        // beans.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LearnVideoBean that = (LearnVideoBean) o;
        return learnVideoId == that.learnVideoId;
    }

    @Override
    public int hashCode() {
        // Uses only learnVideoId, matching equals, so hash-based sets and maps stay consistent;
        // changing learnVideoId while a bean sits in such a set leaves it in the wrong bucket.
        return Objects.hash(learnVideoId);
    }
}
