/*
 * Comment with content, a parent comment id, a reply comment id and a business type, built through
 * one of two constructors.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class CommentRequest {
    /**
     * Initialised to an empty string, so the three-argument constructor leaves it empty rather
     * than null; only the four-argument constructor replaces it.
     */
    private String commentBusinessType = "";
    /**
    评论内容
     */
    private final String commentContent;

    /**
     * This overload keeps the empty business type set at the field's declaration.
     */
    public CommentRequest(String commentContent, int parentCommentId, int replyCommentId) {
        this.commentContent = commentContent;
        this.parentCommentId = parentCommentId;
        this.replyCommentId = replyCommentId;
    }

    /**
     * Field initialisers run before this body, so the empty default is overwritten here, even with
     * null if the caller passes null.
     */
    public CommentRequest(String commentContent, int parentCommentId, int replyCommentId, String commentBusinessType) {
        this.commentContent = commentContent;
        this.parentCommentId = parentCommentId;
        this.replyCommentId = replyCommentId;
        this.commentBusinessType = commentBusinessType;
    }

    /**
     评论id
     */
    private final int parentCommentId;

    /**
    回复评论Id
     */
    private final int replyCommentId;
}
