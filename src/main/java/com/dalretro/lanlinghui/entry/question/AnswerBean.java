package com.dalretro.lanlinghui.entry.question;

import java.io.Serializable;

/**
 * Read-only summary of one answer as shown in a list: answer id, image, introduction text, comment
 * count, the question's id and title, and two flags. With no setters, the values come only from
 * how the object was populated.
 */
public class AnswerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int answerId;
    private String answerImg;
    private String answerIntroduce;
    private int commentNum;
    private int questionId;
    private String questionTitle;
    /**
     * Both flags default to false when the source data leaves them out.
     */
    private boolean adoptStatus;
    private boolean originalQuestionDeleteStatus;

    public int getAnswerId() {
        return answerId;
    }

    public String getAnswerImg() {
        return answerImg;
    }

    public String getAnswerIntroduce() {
        return answerIntroduce;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public boolean isAdoptStatus() {
        return adoptStatus;
    }

    public boolean isOriginalQuestionDeleteStatus() {
        return originalQuestionDeleteStatus;
    }
}
