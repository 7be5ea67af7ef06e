/*
 * Immutable holder for one follow flag, set only through the constructor.
 */
package com.dalretro.lanlinghui.entry.request;

public class FollowRequest {
    private final boolean followStatus;

    public FollowRequest(boolean followStatus) {
        this.followStatus = followStatus;
    }
}
