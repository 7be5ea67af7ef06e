/*
 * Report about a piece of content, identified by an int id and a content-type string, with a
 * reason, pictures and a report type.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class ContentInformRequest {

    private final int informContentId;
    private final String informReason;
    private final String informPictures;
    private final String informType;
    private final String informContentType;

    /**
     * The int id and the content-type string together pick out what is reported; both are stored
     * as given.
     */
    public ContentInformRequest(int informContentId, String informReason, String informPictures, String informType, String informContentType) {
        this.informContentId = informContentId;
        this.informReason = informReason;
        this.informPictures = informPictures;
        this.informType = informType;
        this.informContentType = informContentType;
    }
}
