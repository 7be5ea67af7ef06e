package com.dalretro.lanlinghui.entry.study;

import java.io.Serializable;

/**
 * Full view of one learning video: author account, avatar and nickname, category, cover, width and
 * height, video and learn-video ids, title, description, tags, duration and address, plus counts,
 * the saved play position, and state flags. Equality and hashing use learnVideoId alone, so
 * collections treat two instances with the same learnVideoId as the same video whatever their
 * other fields hold. The counters, the favour, follow and like flags, and playPosition have
 * setters for in-place updates after user actions or playback.
 */
public class CategoryVideo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int accountId;
    private String avatar;
    private String categoryName;
    private String coverUrl;
    private int height;
    private int learnVideoId;
    private String nickname;
    private int transpondNum;
    private String videoAbout;
    private int videoDuration;
    private int videoId;
    private String videoTags;
    private String videoTitle;
    private String videoUrl;
    private int width;
    private int commentNum;
    private int favourNum;
    private int likeNum;
    private int playPosition;
    private int viewNum;
    private boolean download;
    private boolean excellentStatus;
    private boolean favourStatus;
    private boolean followStatus;
    private boolean likeStatus;

    /**
     * An id-only probe: equal to any item with the same learnVideoId.
     */
    public CategoryVideo(int learnVideoId) {
        this.learnVideoId = learnVideoId;
    }

    /**
     * Leaves every field at its default, including learnVideoId 0, so any two instances built this
     * way are equal to each other.
     */
    public CategoryVideo() {
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public int getHeight() {
        return height;
    }

    public int getLearnVideoId() {
        return learnVideoId;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public int getTranspondNum() {
        return transpondNum;
    }

    public String getVideoAbout() {
        return videoAbout;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoTags() {
        return videoTags;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getWidth() {
        return width;
    }

    public boolean isDownload() {
        return download;
    }

    public boolean isExcellentStatus() {
        return excellentStatus;
    }

    public boolean isFavourStatus() {
        return favourStatus;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    /**
     * None of these setters touches learnVideoId, so updating counts or flags on an instance
     * already stored in a HashSet or HashMap keeps its hash bucket valid.
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public void setFavourStatus(boolean favourStatus) {
        this.favourStatus = favourStatus;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    /**
     * playPosition is a plain int with no bounds check against videoDuration.
     */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setTranspondNum(int transpondNum) {
        this.transpondNum = transpondNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * Compares learnVideoId only. For example, an item with learnVideoId 42 and 10 likes equals
     * new CategoryVideo(42), so list.indexOf(new CategoryVideo(42)) finds the loaded item.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() is used instead of instanceof, so an instance of a subclass is never equal to
        // a plain CategoryVideo even with the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return learnVideoId == ((CategoryVideo) o).learnVideoId;
    }

    /**
     * Returns the id itself, which stays consistent with equals: equal ids give equal hashes.
     * Videos 7 and 8 get hashes 7 and 8.
     */
    @Override
    public int hashCode() {
        return learnVideoId;
    }
}
