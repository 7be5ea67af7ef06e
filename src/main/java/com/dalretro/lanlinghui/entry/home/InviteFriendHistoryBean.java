/*
 * Holds invite totals, awardCount and inviteCount, alongside a HistoryBean page of Record rows;
 * each row has an account name, a creation time and an int taskStatus.
 */
package com.dalretro.lanlinghui.entry.home;

import java.io.Serializable;
import java.util.List;

public class InviteFriendHistoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int awardCount;
    private int inviteCount;
    private HistoryBean page;

    public int getAwardCount() {
        return awardCount;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public HistoryBean getPage() {
        return page;
    }

    /**
     * Static nested type with current and pages for paging; like Record, it declares no
     * serialVersionUID, so Java derives one from its shape.
     */
    public static class HistoryBean implements Serializable {
        private int current;
        private int pages;
        private List<Record> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public List<Record> getRecords() {
            return records;
        }

        public static class Record implements Serializable {
            private String accountName;
            private String createTime;
            /**
             * An int code whose values this class does not define; it defaults to 0.
             */
            private int taskStatus;

            public String getAccountName() {
                return accountName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getTaskStatus() {
                return taskStatus;
            }
        }
    }
}
