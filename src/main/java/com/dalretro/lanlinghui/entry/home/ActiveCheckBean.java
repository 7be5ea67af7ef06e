/*
 * Holds two independent boolean flags with plain accessors. Nothing links them, and both read
 * false until their setters run.
 */
package com.dalretro.lanlinghui.entry.home;

public class ActiveCheckBean {

    private boolean openStatus;
    private boolean publishStatus;

    public boolean isOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public boolean isPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(boolean publishStatus) {
        this.publishStatus = publishStatus;
    }
}
