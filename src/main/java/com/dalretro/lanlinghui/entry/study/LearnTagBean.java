/*
 * Pairs a first-level category name with its StudyTag list. The setter stores the given list
 * reference and the getter returns that same reference, without copying.
 */
package com.dalretro.lanlinghui.entry.study;

import java.util.List;

public class LearnTagBean {

    private String firstCategoryName;

    private List<StudyTag> tagList;

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public List<StudyTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<StudyTag> tagList) {
        this.tagList = tagList;
    }
}
