package com.dalretro.lanlinghui.entry.message.request;

/**
 * Carries the yes-or-no outcome for a group join application, set once at construction.
 */
public class GroupApplyPassRequest {

    private final boolean applyStatus;

    public GroupApplyPassRequest(boolean applyStatus) {
        this.applyStatus = applyStatus;
    }
}
