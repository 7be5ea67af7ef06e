/*
 * Holds two lists of the same child type, one for learning-video collections and one for ordinary
 * video collections, each with its own getter. Neither list is assigned within this class.
 */
package com.dalretro.lanlinghui.entry.personal;

import java.util.List;

/**
 * 个人页的视频集和专辑集合
 */
public class PersonalVideoSetBean {

    private List<VideoSetChildBean> learnVideoCollectionList;
    private List<VideoSetChildBean> videoCollectionList;

    public List<VideoSetChildBean> getVideoCollectionList() {
        return videoCollectionList;
    }

    public List<VideoSetChildBean> getLearnVideoCollectionList() {
        return learnVideoCollectionList;
    }
}
