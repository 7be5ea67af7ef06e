/*
 * Read-only view of one collection: a detail object plus the list of its videos. Both fields have
 * getters but no setters or constructor, so nothing in this class assigns them and they start as
 * null.
 */
package com.dalretro.lanlinghui.entry.my.set;

import java.util.List;

public class VideoSetDetailBean {
    /**
     * 收藏夹详情
     */
    private VideoSetMainDetailBean collectionDetail;

    /**
     * 视频列表
     */
    private List<VideoSetListBean> collectionVideoDetail;

    public VideoSetMainDetailBean getCollectionDetail() {
        return collectionDetail;
    }

    public List<VideoSetListBean> getCollectionVideoDetail() {
        return collectionVideoDetail;
    }
}
