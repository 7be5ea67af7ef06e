/*
 * Comment on a dynamic post, holding the text and an optional parent comment id.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class DynamicCommentRequest {

    /**
     * Sets parentCommentId to 0 explicitly, because a final field must be assigned in every
     * constructor.
     */
    public DynamicCommentRequest(String commentContent) {
        this.commentContent = commentContent;
        this.parentCommentId = 0;
    }

    public DynamicCommentRequest(String commentContent, int parentCommentId) {
        this.commentContent = commentContent;
        this.parentCommentId = parentCommentId;
    }

    private final String commentContent;

    private final int parentCommentId;
}
