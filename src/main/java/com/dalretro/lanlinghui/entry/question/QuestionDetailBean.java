package com.dalretro.lanlinghui.entry.question;

import java.io.Serializable;

/**
 * Full view of one question: asker avatar, id and name, content, release time, title, type and
 * status codes, reward amount and remaining time, tag, and the counts and flags for answers,
 * shares, attention and likes. Identity and content are read-only. The attention, like,
 * answer-count and share-count fields have setters, so a screen can update them in place after an
 * action.
 */
public class QuestionDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accountAvatar;
    private int accountId;
    private String accountName;
    private int auditStatus;
    private int questionAnswerTotalNum;
    private String questionContent;
    private int questionId;
    private String questionReleaseTime;
    private int questionStatus;
    private String questionTitle;
    private int questionType;
    private int rewardBccNum;
    private String rewardSurplusTime;
    private int shareNum;
    private String tagName;
    private int attentionNum;
    private int likeNum;
    /**
     * attention and followStatus are separate flags; setAttention changes only attention, and
     * followStatus has no setter.
     */
    private boolean attention;
    private boolean followStatus;
    private boolean like;

    public String getAccountAvatar() {
        return accountAvatar;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getQuestionAnswerTotalNum() {
        return questionAnswerTotalNum;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionReleaseTime() {
        return questionReleaseTime;
    }

    public int getQuestionStatus() {
        return questionStatus;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getRewardBccNum() {
        return rewardBccNum;
    }

    public String getRewardSurplusTime() {
        return rewardSurplusTime;
    }

    public int getShareNum() {
        return shareNum;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isAttention() {
        return attention;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public boolean isLike() {
        return like;
    }

    /**
     * No setter here touches any other field. For example, after setAttention(true) on a question
     * with 3 attentions, attentionNum stays 3 until setAttentionNum(4) is called; the same holds
     * for setLike and likeNum.
     */
    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * setQuestionAnswerTotalNum and setShareNum overwrite the counts with whatever value is given,
     * with no check against negatives.
     */
    public void setQuestionAnswerTotalNum(int questionAnswerTotalNum) {
        this.questionAnswerTotalNum = questionAnswerTotalNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }
}
