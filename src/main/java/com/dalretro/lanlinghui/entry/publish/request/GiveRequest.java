/*
 * Gift sent on a video, naming the video, the gift and the payment type.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class GiveRequest {
    /**
     * 视频ID
     */
    private final int videoId;

    /**
     礼物ID
     */
    private final int giftId;

    /**
     支付类型
     */

    private final String payType;

    /**
     * Both ids are ints and are stored unchecked, so zero or negative values pass through.
     */
    public GiveRequest(int videoId, int giftId, String payType) {
        this.videoId = videoId;
        this.giftId = giftId;
        this.payType = payType;
    }


}
