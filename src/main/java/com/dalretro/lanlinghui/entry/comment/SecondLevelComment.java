/*
 * Models a reply under a top-level comment as a list row of item type 2. It is built either from a
 * server Comment through commentToSecond or locally through the ten-argument constructor. It keeps
 * its own list position and its parent's position for the adapter, and neither conversion path
 * fills position. commentToSecond also leaves parentPosition at 0. Equality and hashing use only
 * commentId.
 */
package com.dalretro.lanlinghui.entry.comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

public class SecondLevelComment implements MultiItemEntity {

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

    //保存自己的位置
    private int position;

    //父级位置
    private int parentPosition;

    public SecondLevelComment() {
    }

    /**
     * Builds a placeholder for a reply posted from this device. The id starts at 0 until
     * setCommentId gives the real one, the account is marked active, likes start at zero, and the
     * caller supplies totalNum and parentPosition. position is not set and stays 0.
     */
    public SecondLevelComment(int parentCommentId,int parentPosition,int accountId, String avatar,  String nickname, String commentContent, int replyCommentId, String replyNickname, int replyAccountId, int totalNum) {
        this.commentId = 0;
        this.parentCommentId = parentCommentId;
        this.accountStatus = true;
        this.totalNum = totalNum;
        this.accountId = accountId;
        this.avatar = avatar;
        this.nickname = nickname;
        this.commentContent = commentContent;
        this.likeStatus = false;
        this.likeNum = 0;
        // Seconds since the epoch, as in the parent class. For example, 1,700,000,000,999 ms gives
        // 1,700,000,000.
        this.createTime = System.currentTimeMillis()/1000;
        this.replyNickname = replyNickname;
        this.replyAccountId = replyAccountId;
        this.replyCommentId = replyCommentId;
        this.parentPosition = parentPosition;
    }

    /**
     * Copies the fourteen server fields directly, and a null comment throws. Nested replies on the
     * source are ignored, since this type holds none. position and parentPosition stay 0 until
     * their setters run.
     */
    public static SecondLevelComment commentToSecond(Comment comment) {
        SecondLevelComment secondLevelComment = new SecondLevelComment();
        secondLevelComment.commentId = comment.getCommentId();
        secondLevelComment.parentCommentId = comment.getParentCommentId();
        secondLevelComment.accountStatus = comment.isAccountStatus();
        secondLevelComment.totalNum = comment.getTotalNum();
        secondLevelComment.accountId = comment.getAccountId();
        secondLevelComment.avatar = comment.getAvatar();
        secondLevelComment.nickname = comment.getNickname();
        secondLevelComment.commentContent = comment.getCommentContent();
        secondLevelComment.likeStatus = comment.isLikeStatus();
        secondLevelComment.likeNum = comment.getLikeNum();
        secondLevelComment.createTime = comment.getCreateTime();
        secondLevelComment.replyNickname = comment.getReplyNickname();
        secondLevelComment.replyAccountId = comment.getReplyAccountId();
        secondLevelComment.replyCommentId = comment.getReplyCommentId();

        return secondLevelComment;

    }


    public void setPosition(int position) {
        this.position = position;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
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

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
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

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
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

    public int getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentId(int replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public int getPosition() {
        return position;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    /**
     * Equal when the commentIds match, so unsaved replies, which all have id 0, compare equal to
     * one another.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
        if (obj == null || getClass() != obj.getClass()){
            return false;
        }
        SecondLevelComment o = (SecondLevelComment) obj;
        return this.commentId == o.commentId;
    }

    /**
     * Uses commentId alone, which matches equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(commentId);
    }

    /**
     * A fixed type 2 lets the adapter lay this row out as a reply, apart from top-level rows of
     * type 1.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
