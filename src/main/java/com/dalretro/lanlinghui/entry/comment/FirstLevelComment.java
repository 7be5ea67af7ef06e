/*
 * Models a top-level comment as a list row of item type 1, with its replies kept as
 * SecondLevelComment objects. A server Comment becomes one of these through commentToFirst, which
 * also converts each nested reply. A comment typed on the device uses the four-argument
 * constructor instead, with id 0 until setCommentId supplies the real one. Paging and display
 * state (pageNo, position, hasLoadMore, isOpen) are never filled by either path. The caller sets
 * them, and they default to 0 or false. Equality and hashing use commentId alone.
 */
package com.dalretro.lanlinghui.entry.comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FirstLevelComment implements MultiItemEntity {

    private int commentId;
    private int parentCommentId;
    private boolean accountStatus;
    private int totalNum;
    private int accountId;
    private String avatar;
    private String nickname;
    private String commentContent;
    private boolean likeStatus;
    private int likeNum;
    private long createTime;
    private String replyNickname;

    private int replyAccountId;
    private int replyCommentId;
    /**
     * Raw reply objects as received. secondLevelCommentList holds the converted form the list
     * shows.
     */
    private List<Comment> secondComments;

    //保存本地的
    //保存第几页一级评论
    private int pageNo;
    //保存自己的位置
    private int position;
    //当前条目里面还有没有更多数据
    private boolean hasLoadMore;
    //这条一级评论，下面是否有未展示的二级评论
    private boolean isOpen;

    private List<SecondLevelComment> secondLevelCommentList;

    public FirstLevelComment() {
    }

    /**
     * Builds a placeholder for a comment just posted from this device. The id, parent id, reply
     * count and likes start at 0, the account is marked active, and both reply lists start empty
     * rather than null.
     */
    public FirstLevelComment(int accountId,String avatar,String nickname,String commentContent) {
        this.commentId = 0;
        this.parentCommentId = 0;
        this.accountStatus = true;
        this.totalNum = 0;
        this.accountId = accountId;
        this.avatar = avatar;
        this.nickname = nickname;
        this.commentContent = commentContent;
        this.likeStatus = false;
        this.likeNum = 0;
        // Stores seconds, not milliseconds. For example, 1,700,000,000,123 ms becomes
        // 1,700,000,000 after the integer division.
        this.createTime = System.currentTimeMillis()/1000;
        this.secondComments = new ArrayList<>();
        this.secondLevelCommentList = new ArrayList<>();

    }


    /**
     * Copies every server field one to one, and a null comment throws. secondComments takes the
     * same list reference as the source. secondLevelCommentList is always a new list.
     */
    public static FirstLevelComment commentToFirst(Comment comment){

        FirstLevelComment firstLevelComment = new FirstLevelComment();
        firstLevelComment.setCommentId(comment.getCommentId());
        firstLevelComment.parentCommentId = comment.getParentCommentId();
        firstLevelComment.accountStatus = comment.isAccountStatus();
        firstLevelComment.totalNum = comment.getTotalNum();
        firstLevelComment.accountId = comment.getAccountId();
        firstLevelComment.avatar = comment.getAvatar();
        firstLevelComment.nickname = comment.getNickname();
        firstLevelComment.commentContent = comment.getCommentContent();
        firstLevelComment.likeStatus = comment.isLikeStatus();
        firstLevelComment.likeNum = comment.getLikeNum();
        firstLevelComment.createTime = comment.getCreateTime();
        firstLevelComment.replyNickname = comment.getReplyNickname();
        firstLevelComment.replyAccountId = comment.getReplyAccountId();
        firstLevelComment.replyCommentId = comment.getReplyCommentId();

        firstLevelComment.secondComments = comment.getSecondComments();

        firstLevelComment.secondLevelCommentList = new ArrayList<>();

        // A reply list that is absent yields an empty secondLevelCommentList instead of null. Each
        // reply keeps its source order, with position fields left at 0.
        if (comment.getSecondComments() != null) {
            for (Comment secondComment : comment.getSecondComments()) {
                SecondLevelComment secondLevelComment = SecondLevelComment.commentToSecond(secondComment);
                firstLevelComment.secondLevelCommentList.add(secondLevelComment);
            }

        }

        return firstLevelComment;

    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
    }


    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setSecondLevelCommentList(List<SecondLevelComment> secondLevelCommentList) {
        this.secondLevelCommentList = secondLevelCommentList;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getParentCommentId() {
        return parentCommentId;
    }

    public boolean isAccountStatus() {
        return accountStatus;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public int getReplyAccountId() {
        return replyAccountId;
    }

    public void setReplyAccountId(int replyAccountId) {
        this.replyAccountId = replyAccountId;
    }

    public List<Comment> getSecondComments() {
        return secondComments;
    }

    public List<SecondLevelComment> getSecondLevelCommentList() {
        return secondLevelCommentList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public boolean isHasLoadMore() {
        return hasLoadMore;
    }

    public int getPosition() {
        return position;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Two comments are equal when their commentIds match, whatever their other fields. Unsaved
     * comments all share id 0, so they compare equal to each other until real ids are set.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
        if (obj == null || getClass() != obj.getClass()){
            return false;
        }
        FirstLevelComment o = (FirstLevelComment)obj;
        return this.commentId == o.commentId;
    }

    /**
     * Hashes only commentId, which matches equals, so sets and maps treat same-id comments as one
     * entry.
     */
    @Override
    public int hashCode() {
        return Objects.hash(commentId);
    }

    /**
     * A fixed type 1 tells the multi-type adapter this is a top-level row, while
     * SecondLevelComment returns 2.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
