/*
 * Carries a single list of tag strings; the getter returns the stored list itself, and it is null
 * until set.
 */
package com.dalretro.lanlinghui.entry.common;

import java.util.List;

public class RecommendTagsBean {

    private List<String> recommendTagList;

    public List<String> getRecommendTagList() {
        return recommendTagList;
    }

    public void setRecommendTagList(List<String> recommendTagList) {
        this.recommendTagList = recommendTagList;
    }
}
