/*
 * Report about one comment: its int id, a reason, picture addresses, a report type and a source
 * type, all final.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class CommentAnswerRequest {
    private final int commentId;
    private final String informReason;
    private final String informPictures;
    private final String informType;
    private final String fromType;

    /**
     * Values are stored in argument order without checks; the id is a primitive int, so it can
     * never be null.
     */
    public CommentAnswerRequest(int commentId, String informReason, String informPictures, String informType, String fromType) {
        this.commentId = commentId;
        this.informReason = informReason;
        this.informPictures = informPictures;
        this.informType = informType;
        this.fromType = fromType;
    }
}
