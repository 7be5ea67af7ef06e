package com.dalretro.lanlinghui.entry.question;

import java.io.Serializable;
import java.util.List;

/**
 * One answer under a question, with the author's avatar, id and name, the answer image and
 * introduction, release time, a list of comments, counts, and flags. Like AnswerDetailBean, only
 * the comment count, like count and like flag can be changed after loading, and the setters update
 * each value independently.
 */
public class QuestionAnswerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accountAvatar;
    private int accountId;
    private String accountName;
    private int answerId;
    private String answerImg;
    private String answerIntroduce;
    private String answerReleaseTime;
    /**
     * commentList has no default, so getCommentList returns null rather than an empty list when no
     * comments were loaded.
     */
    private List<CommentBean> commentList;
    private int commentNum;
    private int likeNum;
    private boolean adoptStatus;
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

    public int getAnswerId() {
        return answerId;
    }

    public String getAnswerImg() {
        return answerImg;
    }

    public String getAnswerIntroduce() {
        return answerIntroduce;
    }

    public String getAnswerReleaseTime() {
        return answerReleaseTime;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public boolean isAdoptStatus() {
        return adoptStatus;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isMyAnswer() {
        return myAnswer;
    }

    /**
     * Changing commentNum does not add or remove entries in commentList, so the count and the list
     * length can differ.
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * setLike leaves likeNum as it was; a caller that toggles the like state must also adjust
     * likeNum, for example from 5 to 6.
     */
    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * A non-static inner class, so each CommentBean holds a reference to its enclosing
     * QuestionAnswerBean and can only be created through an outer instance.
     */
    public class CommentBean implements Serializable {
        private String nickname;
        private String commentContent;
        private String avatar;
        /**
         * commentId is a boxed Integer, so unlike the int ids elsewhere it can hold null.
         */
        private Integer commentId;
        private String createTime;

        public String getCommentContent() {
            return commentContent;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setCommentId(Integer commentId) {
            this.commentId = commentId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
