/*
 * Declares a paged short-video list source. In ComplexVideoDataFeeder, loadData(true) restarts at
 * page 1 and loadData(false) fetches the next page. canLoadMore tells whether another page is
 * expected, the setters fix the query, and the remaining calls act on a single video by id and
 * list position.
 */
package com.dalretro.lanlinghui.ui.comment.datafeeder;

/**
 * 短视频列表接口
 */
public interface IVideoDataFeeder {

    void loadData(boolean isRefresh);

    void setType(int type);

    void setFollowStatus(boolean followStatus);

    void setCategoryId(int categoryId);

    void setRequest();

    void setPageSize(int pageSize);

    void setPageNo(int pageNo);

    void accumulateVideoShare(int id,int share);

    void accumulateVideoView(int id,int view);

    void queryVideoDetail(int id,int accountId,int position);

    /**
     * 关注 取关
     */
    void followUser(int userId,boolean isFollow);

    /**
     * 收藏 ，取消收藏
     */
    void favourVideo(int id,int accountId,boolean isCollect,int position);

    /**
     * 喜欢，取消喜欢
     */
    void likeVideo(int id,int accountId,boolean isLike,int position);

    boolean canLoadMore();
}
