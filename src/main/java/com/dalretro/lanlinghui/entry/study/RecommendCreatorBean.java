/*
 * A paged list of recommended creators. pages holds the page count, and records holds the creators
 * on this page. Each creator has an account id, avatar, fan count, nickname and title icon.
 */
package com.dalretro.lanlinghui.entry.study;

import java.io.Serializable;
import java.util.List;

public class RecommendCreatorBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An int, so it reads 0 when never filled.
     */
    private int pages;
    private List<RecordBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordBean> getRecords() {
        return records;
    }

    public static class RecordBean implements Serializable {
        private int accountId;
        private String avatar;
        private int fansNum;
        private String nickname;
        private String titleIcon;
        private boolean attention;

        public int getAccountId() {
            return accountId;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getFansNum() {
            return fansNum;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitleIcon() {
            return titleIcon;
        }

        /**
         * Changes only attention; account data and fan count stay as received.
         */
        public void setAttention(boolean attention) {
            this.attention = attention;
        }
    }
}
