/*
 * Report holding only a reason, pictures and a type, with no id for a target inside the object.
 */
package com.dalretro.lanlinghui.entry.publish.request;

public class LiveInformRequest {

    //举报内容
    private final String informReason;
    //举报图片
    private final String informPictures;
    //举报类型
    private final String informType;

    /**
     * Any target must be identified outside this object, since none is stored here.
     */
    public LiveInformRequest(String informReason, String informPictures, String informType) {
        this.informReason = informReason;
        this.informPictures = informPictures;
        this.informType = informType;
    }
}
