/*
 * Carries a join option, given at construction and changeable later, plus an optional question and
 * answer.
 */
package com.dalretro.lanlinghui.entry.message.request;

import java.io.Serializable;

public class GroupApplyPutRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String applyJoinOption;
    private String answer;
    private String question;

    /**
     * question and answer stay null unless setQuestion and setAnswer run; only the option has a
     * getter.
     */
    public GroupApplyPutRequest(String applyJoinOption) {
        this.applyJoinOption = applyJoinOption;
    }

    public String getApplyJoinOption() {
        return applyJoinOption;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setApplyJoinOption(String applyJoinOption) {
        this.applyJoinOption = applyJoinOption;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
