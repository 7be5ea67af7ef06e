/*
 * Immutable carrier of one live id int, fixed at construction and read by getLiveId.
 */
package com.dalretro.lanlinghui.event;

public class LiveCloseEvent {

    private final int liveId;

    public LiveCloseEvent(int liveId) {
        this.liveId = liveId;
    }

    public int getLiveId() {
        return liveId;
    }
}
