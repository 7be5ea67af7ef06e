/*
 * Represents one comment with its author, content, time, like count and reply target, and can nest
 * replies as a list of the same type. It implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so a multi-type adapter picks its layout from
 * getItemType.
 */
package com.dalretro.lanlinghui.entry.comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Holds Comment objects, the same type as this one, so the structure is recursive; it stays
     * null until setSecondComments assigns it.
     */
    private List<Comment> secondComments;
    private int accountId;
    private String avatar;
    private String commentContent;
    private int commentId;
    /**
     * Stored as a long rather than a String; this class does not fix its unit.
     */
    private long createTime;
    private int likeNum;
    private String nickname;
    private int parentCommentId;
    private int replyAccountId;
    private int replyCommentId;
    private String replyNickname;
    /**
     * totalNum is set independently of the size of secondComments, and nothing here keeps the two
     * in step.
     */
    private int totalNum;
    /**
     * accountStatus has a getter but no setter, so it reads false unless it is set outside these
     * methods.
     */
    private boolean accountStatus;
    private boolean likeStatus;

    public int getAccountId() {
        return accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentId() {
        return commentId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getNickname() {
        return nickname;
    }

    public int getParentCommentId() {
        return parentCommentId;
    }

    public int getReplyAccountId() {
        return replyAccountId;
    }

    public int getReplyCommentId() {
        return replyCommentId;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public List<Comment> getSecondComments() {
        return secondComments;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public boolean isAccountStatus() {
        return accountStatus;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * likeStatus and likeNum have separate setters and neither updates the other, so both must be
     * set to keep them consistent.
     */
    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setParentCommentId(int parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setReplyAccountId(int replyAccountId) {
        this.replyAccountId = replyAccountId;
    }

    public void setReplyCommentId(int replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
    }

    public void setSecondComments(List<Comment> secondComments) {
        this.secondComments = secondComments;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * A top-level comment, passed to CommentChildDialog like FirstLevelComment, so the same 1.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
