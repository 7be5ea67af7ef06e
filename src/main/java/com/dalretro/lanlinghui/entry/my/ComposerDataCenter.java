/*
 * Groups a creator's statistics into three parts: one DataPresentationBean of totals, a list of
 * per-date view counts, and a list of per-video additions from yesterday. The outer accessors for
 * the two lists have names ending in ViewNum that differ from the fields they touch, and the
 * nested types repeat that pattern. All values are stored as given; nothing is summed, sorted or
 * checked here.
 */
package com.dalretro.lanlinghui.entry.my;

import java.util.List;

public class ComposerDataCenter {
    private DataPresentationBean dataPresentation;
    /**
     * Reached through getNearlySevenDaysViewNum and setNearlySevenDaysViewNum, but the field name
     * itself lacks "View". Anything that works by field name, such as reflection, sees
     * nearlySevenDaysNum.
     */
    private List<NearlySevenDaysViewNumBean> nearlySevenDaysNum;
    /**
     * Likewise reached through the ViewNumDesc accessors while the field is named
     * yesterdayAddedNumDesc. The field and its accessors are linked only by the method bodies
     * below, so rename them together.
     */
    private List<YesterdayAddedViewNumDescBean> yesterdayAddedNumDesc;

    public DataPresentationBean getDataPresentation() {
        return dataPresentation;
    }

    public void setDataPresentation(DataPresentationBean dataPresentation) {
        this.dataPresentation = dataPresentation;
    }

    public List<NearlySevenDaysViewNumBean> getNearlySevenDaysViewNum() {
        return nearlySevenDaysNum;
    }

    public void setNearlySevenDaysViewNum(List<NearlySevenDaysViewNumBean> nearlySevenDaysViewNum) {
        this.nearlySevenDaysNum = nearlySevenDaysViewNum;
    }

    public List<YesterdayAddedViewNumDescBean> getYesterdayAddedViewNumDesc() {
        return yesterdayAddedNumDesc;
    }

    public void setYesterdayAddedViewNumDesc(List<YesterdayAddedViewNumDescBean> yesterdayAddedViewNumDesc) {
        this.yesterdayAddedNumDesc = yesterdayAddedViewNumDesc;
    }

    /**
     * Static nested holder of twelve int counters in six pairs: for views, rewards, favours,
     * collects, comments and transponds, it stores an added count and a sum count. The sum values
     * are not derived from the added ones here.
     */
    public static class DataPresentationBean {
        private int addedViewNum;
        private int addedRewardNum;
        private int addedFavourNum;
        private int addedCollectNum;
        private int addedCommentNum;
        private int addedTranspondNum;
        private int sumTranspondNum;
        private int sumCommentNum;
        private int sumCollectNum;
        private int sumFavourNum;
        private int sumRewardNum;
        private int sumViewNum;

        public int getAddedViewNum() {
            return addedViewNum;
        }

        public void setAddedViewNum(int addedViewNum) {
            this.addedViewNum = addedViewNum;
        }

        public int getAddedRewardNum() {
            return addedRewardNum;
        }

        public void setAddedRewardNum(int addedRewardNum) {
            this.addedRewardNum = addedRewardNum;
        }

        public int getAddedFavourNum() {
            return addedFavourNum;
        }

        public void setAddedFavourNum(int addedFavourNum) {
            this.addedFavourNum = addedFavourNum;
        }

        public int getAddedCollectNum() {
            return addedCollectNum;
        }

        public void setAddedCollectNum(int addedCollectNum) {
            this.addedCollectNum = addedCollectNum;
        }

        public int getAddedCommentNum() {
            return addedCommentNum;
        }

        public void setAddedCommentNum(int addedCommentNum) {
            this.addedCommentNum = addedCommentNum;
        }

        public int getAddedTranspondNum() {
            return addedTranspondNum;
        }

        public void setAddedTranspondNum(int addedTranspondNum) {
            this.addedTranspondNum = addedTranspondNum;
        }

        public int getSumTranspondNum() {
            return sumTranspondNum;
        }

        public void setSumTranspondNum(int sumTranspondNum) {
            this.sumTranspondNum = sumTranspondNum;
        }

        public int getSumCommentNum() {
            return sumCommentNum;
        }

        public void setSumCommentNum(int sumCommentNum) {
            this.sumCommentNum = sumCommentNum;
        }

        public int getSumCollectNum() {
            return sumCollectNum;
        }

        public void setSumCollectNum(int sumCollectNum) {
            this.sumCollectNum = sumCollectNum;
        }

        public int getSumFavourNum() {
            return sumFavourNum;
        }

        public void setSumFavourNum(int sumFavourNum) {
            this.sumFavourNum = sumFavourNum;
        }

        public int getSumRewardNum() {
            return sumRewardNum;
        }

        public void setSumRewardNum(int sumRewardNum) {
            this.sumRewardNum = sumRewardNum;
        }

        public int getSumViewNum() {
            return sumViewNum;
        }

        public void setSumViewNum(int sumViewNum) {
            this.sumViewNum = sumViewNum;
        }
    }

    /**
     * The only constructor takes both the date string and the count, so no instance can be made
     * without them. Nothing limits the enclosing list to seven entries.
     */
    public static class NearlySevenDaysViewNumBean {
        private String date;
        /**
         * Read and written through getViewNum and setViewNum, though the field is named num.
         */
        private int num;

        public NearlySevenDaysViewNumBean(String date, int num) {
            this.date=date;
            this.num=num;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getViewNum() {
            return num;
        }

        public void setViewNum(int viewNum) {
            this.num = viewNum;
        }
    }

    /**
     * Static nested record for one video: an int learnVideoId, its title, an added count and a
     * totalDate string.
     */
    public static class YesterdayAddedViewNumDescBean {
        private int learnVideoId;
        private String videoTitle;
        /**
         * Unlike the int counters in DataPresentationBean, this count is a String, exposed as
         * getAddedViewNum and setAddedViewNum over the field addedNum. Callers must convert it
         * before doing arithmetic.
         */
        private String addedNum;
        private String totalDate;

        public int getLearnVideoId() {
            return learnVideoId;
        }

        public void setLearnVideoId(int learnVideoId) {
            this.learnVideoId = learnVideoId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getAddedViewNum() {
            return addedNum;
        }

        public void setAddedViewNum(String addedViewNum) {
            this.addedNum = addedViewNum;
        }

        public String getTotalDate() {
            return totalDate;
        }

        public void setTotalDate(String totalDate) {
            this.totalDate = totalDate;
        }
    }
}
