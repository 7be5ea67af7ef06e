package com.dalretro.lanlinghui.entry.question;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's own questions: current page, total, and the question rows as nested Bean
 * objects. Unlike the other list types in this package, it carries total instead of pages, so any
 * page count must be derived by the caller from total and the page size. Every field is read-only.
 */
public class MyQuestionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int current;
    private List<Bean> records;
    /**
     * If records is never populated it stays null, so callers iterating it must check for null
     * first.
     */
    private int total;

    public int getCurrent() {
        return current;
    }

    public List<Bean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    /**
     * A static nested type, so it can exist without an outer MyQuestionBean. Compared with
     * QuestionBean, it adds auditStatus and questionAnswerTotalNum but has no accountId.
     */
    public static class Bean implements Serializable {
        private int answerNum;
        /**
         * auditStatus, questionStatus and questionType are raw int codes whose meanings are not
         * defined in this class.
         */
        private int auditStatus;
        private int questionAnswerTotalNum;
        private int questionId;
        private int questionStatus;
        private String questionTitle;
        private int questionType;
        private int rewardBccNum;
        private String rewardSurplusTime;
        private String tagName;

        public int getAnswerNum() {
            return answerNum;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public int getQuestionAnswerTotalNum() {
            return questionAnswerTotalNum;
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
}
