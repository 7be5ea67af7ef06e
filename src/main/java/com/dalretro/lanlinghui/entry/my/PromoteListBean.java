/*
 * One page of invited users: a page number, a total count and a list of UserBean rows, exposed
 * through getters only. The list is null and the ints are 0 unless filled by other means.
 */
package com.dalretro.lanlinghui.entry.my;

import java.util.List;

public class PromoteListBean {

    private int pageNo;
    private int totalNum;

    private List<UserBean> records;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalNum() {
        return totalNum;
    }


    public List<UserBean> getRecords() {
        return records;
    }

    /**
     * An inner class rather than a static one, so creating a UserBean in Java needs an enclosing
     * PromoteListBean instance.
     */
    public class UserBean {

        private String nickname;
        private String phoneNumber;
        private String uid;
        private String accountTag;
        private String inviteTime;
        private boolean taskStatus;

        public String getNickname() {
            return nickname;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getUid() {
            return uid;
        }

        public String getAccountTag() {
            return accountTag;
        }

        public String getInviteTime() {
            return inviteTime;
        }

        public boolean isTaskStatus() {
            return taskStatus;
        }
    }
}
