/*
 * Report about one comment, with the same five final fields as the comment answer request: id,
 * reason, pictures, type and source type.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class CommentInformRequest {
    private final int commentId;
    private final String informReason;
    private final String informPictures;
    private final String informType;
    private final String fromType;

    /**
     * Arguments are stored unchanged; string arguments may be null, and the int id defaults to
     * nothing.
     */
    public CommentInformRequest(int commentId, String informReason, String informPictures, String informType, String fromType) {
        this.commentId = commentId;
        this.informReason = informReason;
        this.informPictures = informPictures;
        this.informType = informType;
        this.fromType = fromType;
    }
}
