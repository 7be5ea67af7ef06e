/*
 * A plain holder with a getter and setter for each field. Its only logic is isVideoCard, which
 * separates the four video-card types from the red packet.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

/**
 * The JSON body of the app's custom messages. customType: 1 short video card, 2 learning video
 * card, 3 tutorial card, 4 red packet (giftId, giftTitle), 5 legal-aid video card. The cards carry
 * the item's id (tagId), its author, title, cover and length in milliseconds.
 */
public class MessageCustom {

    /**
     * Values of customType; 4 is the only one that is not a card.
     */
    public static final int TYPE_SHORT_VIDEO = 1;
    public static final int TYPE_LEARN_VIDEO = 2;
    public static final int TYPE_TUTORIALS_VIDEO = 3;
    public static final int TYPE_RED_PACK = 4;
    public static final int TYPE_LAW_VIDEO = 5;

    /**
     * Stays 0 when never set, which matches none of the five types.
     */
    private int customType;
    private int tagId;
    private String avatar;
    private String nickname;
    private String title;
    private String coverUrl;
    private long duration;
    private int giftId;
    private String giftTitle;
    private int accountId;

    public int getCustomType() {
        return customType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    /**
     * True for types 1, 2, 3 and 5; false for the red packet (4) and for any other value, such as
     * an unset 0.
     */
    public boolean isVideoCard() {
        return customType == TYPE_SHORT_VIDEO || customType == TYPE_LEARN_VIDEO
                || customType == TYPE_TUTORIALS_VIDEO || customType == TYPE_LAW_VIDEO;
    }
}
