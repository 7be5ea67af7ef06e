/*
 * Bundles the two comment ids and the text for a study comment into one object whose final fields
 * are fixed once, at construction.
 */
package com.dalretro.lanlinghui.entry.study.request;

public class StudyCommentRequest {

    private final int parentCommentId;
    private final int replyCommentId;
    private final String commentContent;

    public StudyCommentRequest(int parentCommentId, int replyCommentId, String commentContent) {
        this.parentCommentId = parentCommentId;
        this.replyCommentId = replyCommentId;
        this.commentContent = commentContent;
    }
}
