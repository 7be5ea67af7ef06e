/*
 * Mutable holder for four income totals split by source: live, video, faqs and activity. Each is
 * an int with a plain getter and setter and stays 0 until set; the class never sums them or checks
 * them against each other.
 */
package com.dalretro.lanlinghui.entry.money;

public class AssetsInfoBean {

    private int liveIncome;
    private int videoIncome;
    private int faqsIncome;
    private int activityIncome;

    public int getLiveIncome() {
        return liveIncome;
    }

    public void setLiveIncome(int liveIncome) {
        this.liveIncome = liveIncome;
    }

    public int getVideoIncome() {
        return videoIncome;
    }

    public void setVideoIncome(int videoIncome) {
        this.videoIncome = videoIncome;
    }

    public int getFaqsIncome() {
        return faqsIncome;
    }

    public void setFaqsIncome(int faqsIncome) {
        this.faqsIncome = faqsIncome;
    }

    public int getActivityIncome() {
        return activityIncome;
    }

    public void setActivityIncome(int activityIncome) {
        this.activityIncome = activityIncome;
    }
}
