/*
 * Post to publish, with content, a type, an address, and either a privacy state or a video
 * duration depending on the constructor used.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class PublishDynamicRequest {
    /**
    动态内容
     */
    private final String content;

    /**
    动态类型，如 PICTURE（图片）
     */
    private final String dynamicType;

    /**
     动态地址
     */
    private final String dynamicUrl;


    /**
     * Not final: only the three-argument constructor sets it.
     */
    private String privacyState;

    /**
     * 视频时长
     */
    private String videoDuration;

    /**
     * This overload fixes dynamicType to "PICTURE" and leaves videoDuration null.
     */
    public PublishDynamicRequest(String content, String dynamicUrl, String privacyState) {
        this.content = content;
        this.dynamicUrl = dynamicUrl;
        this.privacyState = privacyState;
        this.dynamicType = "PICTURE";
    }

    /**
     * This overload takes the type from the caller and leaves privacyState null.
     */
    public PublishDynamicRequest(String content, String dynamicType, String dynamicUrl, String videoDuration) {
        this.content = content;
        this.dynamicType = dynamicType;
        this.dynamicUrl = dynamicUrl;
        this.videoDuration = videoDuration;
    }
}
