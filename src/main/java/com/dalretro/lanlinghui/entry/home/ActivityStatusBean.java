/*
 * Holds boolean status flags for activities. Accessors exist for the activity and invite-activity
 * flags, and each is a plain field read or write with no checks.
 */
package com.dalretro.lanlinghui.entry.home;

public class ActivityStatusBean {

    /**
     * These are primitive booleans, so an unset flag reads false rather than null.
     */
    private boolean activityStatus;
    private boolean inviteActivityStatus;
    private boolean isVideoLive;

    public boolean isActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(boolean activityStatus) {
        this.activityStatus = activityStatus;
    }

    public boolean isInviteActivityStatus() {
        return inviteActivityStatus;
    }

    public void setInviteActivityStatus(boolean inviteActivityStatus) {
        this.inviteActivityStatus = inviteActivityStatus;
    }
}
