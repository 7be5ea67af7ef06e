package com.dalretro.lanlinghui.entry.question;

import java.io.Serializable;

/**
 * Read-only row for one question in a list: asker account id, answer count, question id, status,
 * title, type, reward amount, remaining reward time, and tag name.
 */
public class QuestionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int accountId;
    private int answerNum;
    private int questionId;
    private int questionStatus;
    private String questionTitle;
    private int questionType;
    /**
     * rewardBccNum is an int count, while rewardSurplusTime is kept as a string, so any time
     * arithmetic needs the caller to parse it first.
     */
    private int rewardBccNum;
    private String rewardSurplusTime;
    private String tagName;

    public int getAccountId() {
        return accountId;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public int getQuestionId() {
        return questionId;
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

    public String getTagName() {
        return tagName;
    }
}
