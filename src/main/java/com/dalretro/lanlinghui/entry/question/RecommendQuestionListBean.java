package com.dalretro.lanlinghui.entry.question;

import java.io.Serializable;
import java.util.List;

/**
 * One page of recommended questions, each row a RecommendBean carrying the question id and title,
 * its comment and like counts, and one nested AnswerInfo with the featured answer's author,
 * content, image, introduction and like state. The outer list follows the same current, pages and
 * records shape as the other list types here. All three levels are read-only.
 */
public class RecommendQuestionListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int current;
    private int pages;
    /**
     * records stays null when no rows were loaded, so callers should check it before iterating.
     */
    private List<RecommendBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<RecommendBean> getRecords() {
        return records;
    }

    public static class RecommendBean implements Serializable {
        /**
         * answerInfo has no default, so a row without a featured answer returns null from
         * getAnswerInfo; callers must check it before reading the author or content.
         */
        private AnswerInfo answerInfo;
        private int commentNum;
        private int likeNum;
        private int questionId;
        private String questionTitle;

        public AnswerInfo getAnswerInfo() {
            return answerInfo;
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

        public String getQuestionTitle() {
            return questionTitle;
        }

        /**
         * Static nested types are used at both levels, so AnswerInfo can be created and held
         * without an enclosing RecommendBean.
         */
        public static class AnswerInfo implements Serializable {
            private String accountAvatar;
            private int accountId;
            private String accountName;
            private String answerContent;
            private String answerImg;
            private String answerIntroduce;
            /**
             * answerLikeStatus belongs to the nested answer, while the like count sits on the
             * enclosing RecommendBean.
             */
            private boolean answerLikeStatus;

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

            public String getAnswerImg() {
                return answerImg;
            }

            public String getAnswerIntroduce() {
                return answerIntroduce;
            }

            public boolean isAnswerLikeStatus() {
                return answerLikeStatus;
            }
        }
    }
}
