/*
 * Holds follower statistics: one YesterdayBean for the latest day, plus a dataList of the same
 * type. Each entry has new, reduced, net and total follower counts and a createTime string.
 */
package com.dalretro.lanlinghui.entry.my;

import java.util.List;

public class FansDataBean {

    private YesterdayBean yesterday;
    private List<YesterdayBean> dataList;

    public YesterdayBean getYesterday() {
        return yesterday;
    }

    public void setYesterday(YesterdayBean yesterday) {
        this.yesterday = yesterday;
    }

    public List<YesterdayBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<YesterdayBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Non-static inner class, so Java code that creates one needs an enclosing FansDataBean
     * instance, as in outer.new YesterdayBean().
     */
    public class YesterdayBean{
        private int reduceFansNum;
        /**
         * Stored as received, not computed as newFansNum minus reduceFansNum; the class keeps no
         * rule tying these counts together.
         */
        private int netIncreaseFansNum;
        private int allFansNum;
        private int newFansNum;
        /**
         * createTime is a plain string, and entries in dataList are not sorted or deduplicated by
         * it here.
         */
        private String createTime;

        public int getAllFansNum() {
            return allFansNum;
        }

        public void setAllFansNum(int allFansNum) {
            this.allFansNum = allFansNum;
        }

        public int getNetIncreaseFansNum() {
            return netIncreaseFansNum;
        }

        public void setNetIncreaseFansNum(int netIncreaseFansNum) {
            this.netIncreaseFansNum = netIncreaseFansNum;
        }

        public int getNewFansNum() {
            return newFansNum;
        }

        public void setNewFansNum(int newFansNum) {
            this.newFansNum = newFansNum;
        }

        public int getReduceFansNum() {
            return reduceFansNum;
        }

        public void setReduceFansNum(int reduceFansNum) {
            this.reduceFansNum = reduceFansNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
