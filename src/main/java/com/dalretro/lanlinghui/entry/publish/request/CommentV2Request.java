/*
 * Comment aimed at a target id, with a reply type and the comment text.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class CommentV2Request {
    /**
    评论内容
     */
    private final String commentContent;

    /**
     评论id
     */
    private final int targetId;

    /**
    回复评论类型
     */
    private final String replyType;

    /**
     * Argument order differs from field order: target id and reply type come first and the content
     * comes last.
     */
    public CommentV2Request(int targetId, String replyType, String commentContent) {
        this.commentContent = commentContent;
        this.targetId = targetId;
        this.replyType = replyType;
    }



}
