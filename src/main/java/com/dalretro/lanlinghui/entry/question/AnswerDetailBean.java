package com.dalretro.lanlinghui.entry.question;

import java.io.Serializable;

/**
 * Full view of one answer: the author's avatar, id and name, the answer content and release time,
 * counts, and flags such as adopted, following, liked and own answer. Most fields are read-only,
 * and only the comment count, like count and like flag can be updated in place.
 */
public class AnswerDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accountAvatar;
    private int accountId;
    private String accountName;
    private String answerContent;
    private int answerId;
    private String answerReleaseTime;
    private int commentNum;
    private int questionId;
    private int likeNum;
    private boolean adoptStatus;
    private boolean followStatus;
    /**
     * myAnswer is loaded with the data and has no setter, so it can't be changed locally.
     */
    private boolean like;
    private boolean myAnswer;

    public String getAccountAvatar() {
        return accountAvatar;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public int getAnswerId() {
        return answerId;
    }

    public String getAnswerReleaseTime() {
        return answerReleaseTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getQuestionId() {
        return questionId;
    }

    public boolean isAdoptStatus() {
        return adoptStatus;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isMyAnswer() {
        return myAnswer;
    }

    /**
     * The setters do not link like to likeNum. For example, setLike(true) on an answer with 10
     * likes still leaves likeNum at 10 until setLikeNum(11) is also called.
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
