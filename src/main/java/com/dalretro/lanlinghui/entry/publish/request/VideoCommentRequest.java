/*
 * Wraps a single comment text that is fixed at construction and never read back here.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class VideoCommentRequest {

    private final String commentContent;

    public VideoCommentRequest(String commentContent) {
        this.commentContent = commentContent;
    }

}
