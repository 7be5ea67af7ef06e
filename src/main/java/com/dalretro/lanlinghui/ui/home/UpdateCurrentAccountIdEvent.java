package com.dalretro.lanlinghui.ui.home;

/**
 * EventBus event: the video now on screen belongs to this account.
 */
public class UpdateCurrentAccountIdEvent {

    private int updateCurrentAccountId;
    private String uuid;

    /**
     * uuid names the list the video belongs to ("" when not tied to one).
     */
    public UpdateCurrentAccountIdEvent(String uuid, int updateCurrentAccountId) {
        this.uuid = uuid;
        this.updateCurrentAccountId = updateCurrentAccountId;
    }

    public int getUpdateCurrentAccountId() {
        return updateCurrentAccountId;
    }

    public String getUuid() {
        return uuid;
    }
}
