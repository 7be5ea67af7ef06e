/*
 * Carries the title and cover URL for creating a live room. They are set either by the
 * two-argument constructor or by the setters after the empty one, and both stay null until set.
 */
package com.dalretro.lanlinghui.entry.live.request;

public class CreateLiveReq {
    /**
     * 直播间标题
     */
    private String liveTitle;
    /**
     * 直播间封面
     */
    private String coverUrl;


    public CreateLiveReq() {
    }

    public CreateLiveReq(String liveTitle, String coverUrl) {
        this.liveTitle = liveTitle;
        this.coverUrl = coverUrl;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
