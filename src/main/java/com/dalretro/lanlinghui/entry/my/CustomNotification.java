/*
 * Holds a user's notification switches: six boolean and five int flags, each with a getter and
 * setter. It also has copy, which overwrites this instance with another instance's values.
 */
package com.dalretro.lanlinghui.entry.my;

public class CustomNotification {

    private boolean pushSwitch;
    private boolean chatOuterSwitch;
    private boolean giftSwitch;
    private boolean chatInnerSwitch;
    private boolean liveInnerSwitch;
    private boolean activitySwitch;
    /**
     * These five switches are ints, not booleans, so they can hold more than two values. This
     * class does not define which values they take.
     */
    private int followSwitch;
    private int commentSwitch;
    private int favourSwitch;
    private int followerProductionSwitch;
    private int liveOuterSwitch;

    /**
     * Assigns all eleven fields from the argument, one by one, in place. It returns nothing and
     * keeps this object's identity, so every holder of this reference sees the new values. A null
     * argument throws NullPointerException on the first read. A newly added field is left
     * unchanged by copy unless a matching line is added here.
     */
    public void copy(CustomNotification customNotification) {
        this.pushSwitch = customNotification.pushSwitch;
        this.chatOuterSwitch = customNotification.chatOuterSwitch;
        this.giftSwitch = customNotification.giftSwitch;
        this.followSwitch = customNotification.followSwitch;
        this.commentSwitch = customNotification.commentSwitch;
        this.favourSwitch = customNotification.favourSwitch;
        this.followerProductionSwitch = customNotification.followerProductionSwitch;
        this.chatInnerSwitch = customNotification.chatInnerSwitch;
        this.liveInnerSwitch = customNotification.liveInnerSwitch;
        this.liveOuterSwitch = customNotification.liveOuterSwitch;
        // The order of these assignments does not matter, because each line copies one independent
        // field.
        this.activitySwitch=customNotification.activitySwitch;
    }

    public boolean isPushSwitch() {
        return pushSwitch;
    }

    public void setPushSwitch(boolean pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public boolean isChatOuterSwitch() {
        return chatOuterSwitch;
    }

    public void setChatOuterSwitch(boolean chatOuterSwitch) {
        this.chatOuterSwitch = chatOuterSwitch;
    }

    public boolean isGiftSwitch() {
        return giftSwitch;
    }

    public void setGiftSwitch(boolean giftSwitch) {
        this.giftSwitch = giftSwitch;
    }

    public boolean isChatInnerSwitch() {
        return chatInnerSwitch;
    }

    public void setChatInnerSwitch(boolean chatInnerSwitch) {
        this.chatInnerSwitch = chatInnerSwitch;
    }

    public boolean isLiveInnerSwitch() {
        return liveInnerSwitch;
    }

    public void setLiveInnerSwitch(boolean liveInnerSwitch) {
        this.liveInnerSwitch = liveInnerSwitch;
    }

    public int getFollowSwitch() {
        return followSwitch;
    }

    public void setFollowSwitch(int followSwitch) {
        this.followSwitch = followSwitch;
    }

    public int getCommentSwitch() {
        return commentSwitch;
    }

    public void setCommentSwitch(int commentSwitch) {
        this.commentSwitch = commentSwitch;
    }

    public int getFavourSwitch() {
        return favourSwitch;
    }

    public void setFavourSwitch(int favourSwitch) {
        this.favourSwitch = favourSwitch;
    }

    public int getFollowerProductionSwitch() {
        return followerProductionSwitch;
    }

    public void setFollowerProductionSwitch(int followerProductionSwitch) {
        this.followerProductionSwitch = followerProductionSwitch;
    }

    public int getLiveOuterSwitch() {
        return liveOuterSwitch;
    }

    public void setLiveOuterSwitch(int liveOuterSwitch) {
        this.liveOuterSwitch = liveOuterSwitch;
    }

    public boolean isActivitySwitch() {
        return activitySwitch;
    }

    public void setActivitySwitch(boolean activitySwitch) {
        this.activitySwitch = activitySwitch;
    }
}
