/*
 * Holds startup switches for several activities, video live, account signing and invites, plus an
 * account signing URL and nested youth mode settings. Each value sits behind a plain getter and
 * setter with no checks or side effects. Booleans start as false, and the URL and youthMode start
 * as null.
 */
package com.dalretro.lanlinghui.entry.login;

public class StartData {

    private boolean activityStatus;
    private boolean publishActivityStatus;
    private boolean newAccountActivityStatus;
    private boolean inviteFriendsActivityStatusNew;
    private boolean inviteActivityStatus;
    private boolean isVideoLive;
    private boolean accountSigningStatus;
    private String accountSigningURL;
    private boolean inviteStatus;
    private YouthModeBean youthMode;

    public boolean isActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(boolean activityStatus) {
        this.activityStatus = activityStatus;
    }

    public boolean isPublishActivityStatus() {
        return publishActivityStatus;
    }

    public void setPublishActivityStatus(boolean publishActivityStatus) {
        this.publishActivityStatus = publishActivityStatus;
    }

    public boolean isNewAccountActivityStatus() {
        return newAccountActivityStatus;
    }

    public void setNewAccountActivityStatus(boolean newAccountActivityStatus) {
        this.newAccountActivityStatus = newAccountActivityStatus;
    }

    /**
     * Reads the field inviteFriendsActivityStatusNew, although the accessor names drop its New
     * suffix.
     */
    public boolean isInviteFriendsActivityStatus() {
        return inviteFriendsActivityStatusNew;
    }

    /**
     * Writes inviteFriendsActivityStatusNew, the same field the getter above reads.
     */
    public void setInviteFriendsActivityStatus(boolean inviteFriendsActivityStatusNew) {
        this.inviteFriendsActivityStatusNew = inviteFriendsActivityStatusNew;
    }

    public boolean isInviteActivityStatus() {
        return inviteActivityStatus;
    }

    public void setInviteActivityStatus(boolean inviteActivityStatus) {
        this.inviteActivityStatus = inviteActivityStatus;
    }

    /**
     * The field itself is named isVideoLive, which is why the setter parameter is videoLive and
     * the assignment needs no this.
     */
    public boolean isVideoLive() {
        return isVideoLive;
    }

    public void setVideoLive(boolean videoLive) {
        isVideoLive = videoLive;
    }

    public boolean isAccountSigningStatus() {
        return accountSigningStatus;
    }

    public void setAccountSigningStatus(boolean accountSigningStatus) {
        this.accountSigningStatus = accountSigningStatus;
    }

    public String getAccountSigningURL() {
        return accountSigningURL;
    }

    public void setAccountSigningURL(String accountSigningURL) {
        this.accountSigningURL = accountSigningURL;
    }

    public boolean isInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(boolean inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    /**
     * Returns null until setYouthMode is called, since the field has no default object.
     */
    public YouthModeBean getYouthMode() {
        return youthMode;
    }

    public void setYouthMode(YouthModeBean youthMode) {
        this.youthMode = youthMode;
    }

    /**
     * Youth mode settings: a total time, a lock flag and a youth-mode-on flag, which start as 0,
     * false and false until set.
     */
    public static class YouthModeBean {

        private int totalTime;
        private boolean lockStatus;
        private boolean youthModeStatus;

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public boolean isLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(boolean lockStatus) {
            this.lockStatus = lockStatus;
        }

        public boolean isYouthModeStatus() {
            return youthModeStatus;
        }

        public void setYouthModeStatus(boolean youthModeStatus) {
            this.youthModeStatus = youthModeStatus;
        }
    }
}
