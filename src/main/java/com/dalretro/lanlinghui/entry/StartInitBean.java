/*
 * Holds two feature switches, each defaulting to false until a setter runs.
 */
package com.dalretro.lanlinghui.entry;

public class StartInitBean  {

    /**
     * 是否开启 直播
     */
    private boolean isVideoLive;
    /**
     * 是否开启 意见反馈
     */
    private boolean isTestFeedback;

    public boolean isVideoLive() {
        return isVideoLive;
    }

    public void setVideoLive(boolean videoLive) {
        isVideoLive = videoLive;
    }

    public boolean isTestFeedback() {
        return isTestFeedback;
    }

    public void setTestFeedback(boolean testFeedback) {
        isTestFeedback = testFeedback;
    }
}
