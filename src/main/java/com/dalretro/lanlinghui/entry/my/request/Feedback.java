/*
 * Immutable feedback submission made of text, one picture address and a contact method.
 */
package com.dalretro.lanlinghui.entry.my.request;

public class Feedback {
    /**
    内容
     */
    private final String feedbackContent;

    /**
     图片地址
     */
    private final String feedbackPicture;

    /**
    联系方式
     */
    private final String contactWay;


    /**
     * Any argument may be null or empty; the constructor stores each one without checking it.
     */
    public Feedback(String feedbackContent, String feedbackPicture, String contactWay) {
        this.feedbackContent = feedbackContent;
        this.feedbackPicture = feedbackPicture;
        this.contactWay = contactWay;
    }
}
