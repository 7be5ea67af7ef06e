/*
 * Groups three separate lists of NewAllTag objects. Each getter returns the stored list itself,
 * and each list is null until its setter runs.
 */
package com.dalretro.lanlinghui.entry.home;

import com.dalretro.lanlinghui.entry.login.NewAllTag;

import java.util.List;

public class LearnHomeTagBean {

   /**
    * The three lists are independent references, and nothing here checks for overlap between them.
    */
   private List<NewAllTag> allTags;
   private List<NewAllTag> mySubTags;
   private List<NewAllTag> majorList;

    public List<NewAllTag> getAllTags() {
        return allTags;
    }

    public void setAllTags(List<NewAllTag> allTags) {
        this.allTags = allTags;
    }

    public List<NewAllTag> getMySubTags() {
        return mySubTags;
    }

    public void setMySubTags(List<NewAllTag> mySubTags) {
        this.mySubTags = mySubTags;
    }

    public List<NewAllTag> getMajorList() {
        return majorList;
    }

    public void setMajorList(List<NewAllTag> majorList) {
        this.majorList = majorList;
    }
}
