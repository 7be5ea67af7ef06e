/*
 * Bundles three results into one holder: a recommended-creator bean, a recommended learn-video
 * bean and a list of category videos. Each has a plain getter and setter with no checks, so any of
 * them may be null until set.
 */
package com.dalretro.lanlinghui.entry;

import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.entry.study.RecommendCreatorBean;
import com.dalretro.lanlinghui.entry.study.RecommendLearnVideo;

import java.util.List;

public class LearnZipBean {

    private RecommendCreatorBean recommendCreatorBean;

    private RecommendLearnVideo recommendLearnVideo;

    /**
     * Stored by reference: getVideoList returns the very list passed to setVideoList, so changes
     * made through either are shared.
     */
    private List<CategoryVideo> videoList;

    public RecommendCreatorBean getRecommendCreatorBean() {
        return recommendCreatorBean;
    }

    public void setRecommendCreatorBean(RecommendCreatorBean recommendCreatorBean) {
        this.recommendCreatorBean = recommendCreatorBean;
    }

    public RecommendLearnVideo getRecommendLearnVideo() {
        return recommendLearnVideo;
    }

    public void setRecommendLearnVideo(RecommendLearnVideo recommendLearnVideo) {
        this.recommendLearnVideo = recommendLearnVideo;
    }

    public List<CategoryVideo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<CategoryVideo> videoList) {
        this.videoList = videoList;
    }
}
