/*
 * Declares the comment operations a screen drives (load, page, post, delete, like and sort) and
 * the callback through which their results come back; CommentDataFeeder implements both sides.
 */
package com.dalretro.lanlinghui.ui.comment.datafeeder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalretro.lanlinghui.entry.comment.FirstLevelComment;
import com.dalretro.lanlinghui.entry.comment.SecondLevelComment;

import java.util.List;

public interface ICommentDataFeeder {

    void setCurrentId(int videoId);

    int getCurrentId();

    void queryVideoComments();

    void loadMoreVideoComments();

    /**
     * parentId is the top-level comment whose replies are wanted; the caller tracks their page
     * number and list position.
     */
    void loadMoreSecondComments(int parentId,int pageNo,int position);

    boolean hasMoreData();

    int getCurrentPage();

    void commitComment(int parentId, int parentUserId, MultiItemEntity commentEntity);

    void deleteComment(int commentId, MultiItemEntity entity);

    void likeComment(int position, FirstLevelComment comment);

    void likeChildComment(int position, SecondLevelComment comment);

    void setSort(int sort);

    interface CommentDataCallback {
        void onLoadedSecondCommentData(List<SecondLevelComment> result, int position);

        /**
         * In CommentDataFeeder, result is null with totalNum 0 when a response had no records or
         * no further page exists.
         */
        void onLoadedVideoCommentData(List<FirstLevelComment> result, int totalNum);

        void onAddCommentSuccess(int commentId, MultiItemEntity entity);

        void onDeleteCommentSuccess(Integer commentId, MultiItemEntity entity);

        void onLikeCommentSuccess(int position, FirstLevelComment comment);

        void onLikeChildCommentSuccess(int position, SecondLevelComment comment);
    }
}
