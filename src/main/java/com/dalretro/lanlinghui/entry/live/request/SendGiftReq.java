/*
 * Pairs a live id with a gift id. Both are final ints set once in the constructor, and this class
 * has no getters for them.
 */
package com.dalretro.lanlinghui.entry.live.request;

public class SendGiftReq {
    /**
     * liveId
     */
    private final int liveId;

    /**
     * giftId
     */
    private final int giftId;

    public SendGiftReq(int liveId, int giftId) {
        this.liveId = liveId;
        this.giftId = giftId;
    }
}
