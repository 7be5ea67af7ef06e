/*
 * Holds a category page's data as two parts that are filled through setters: a header record and a
 * content record of type CategoryContent. The header record has category names, a description, an
 * update time, a subscription flag and image strings. Both parts start as null. Each setter stores
 * the given reference as is, and each getter returns that same reference, with no copying or
 * checks.
 */
package com.dalretro.lanlinghui.entry.study;

public class NewCategoryContent {

    /**
     * Header part, an instance of the nested class below; it stays null until setMajorCategoryInfo
     * is called.
     */
    private MajorCategoryInfo majorCategoryInfo;
    /**
     * Content part, held as a CategoryContent reference and passed through unchanged by its getter
     * and setter.
     */
    private CategoryContent majorContentInfo;

    public MajorCategoryInfo getMajorCategoryInfo() {
        return majorCategoryInfo;
    }

    public void setMajorCategoryInfo(MajorCategoryInfo majorCategoryInfo) {
        this.majorCategoryInfo = majorCategoryInfo;
    }

    public CategoryContent getMajorContentInfo() {
        return majorContentInfo;
    }

    public void setMajorContentInfo(CategoryContent majorContentInfo) {
        this.majorContentInfo = majorContentInfo;
    }

    /**
     * Static nested, so it can be built without an outer NewCategoryContent instance; its fields
     * are plain strings plus one boolean, kept exactly as given.
     */
    public static class MajorCategoryInfo {
        private String firstCategoryName;
        private String secondCategoryName;
        private String contentAbout;
        /**
         * Kept as a string, so no date parsing or format check happens here.
         */
        private String updateTime;
        /**
         * Defaults to false until set, and is read through isSubscriptionStatus rather than a
         * get-prefixed getter.
         */
        private boolean subscriptionStatus;
        private String secondCategoryIcon;
        private String secondCategoryImg;

        public String getFirstCategoryName() {
            return firstCategoryName;
        }

        public void setFirstCategoryName(String firstCategoryName) {
            this.firstCategoryName = firstCategoryName;
        }

        public String getSecondCategoryName() {
            return secondCategoryName;
        }

        public void setSecondCategoryName(String secondCategoryName) {
            this.secondCategoryName = secondCategoryName;
        }

        public String getContentAbout() {
            return contentAbout;
        }

        public void setContentAbout(String contentAbout) {
            this.contentAbout = contentAbout;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public boolean isSubscriptionStatus() {
            return subscriptionStatus;
        }

        public void setSubscriptionStatus(boolean subscriptionStatus) {
            this.subscriptionStatus = subscriptionStatus;
        }

        public String getSecondCategoryIcon() {
            return secondCategoryIcon;
        }

        public void setSecondCategoryIcon(String secondCategoryIcon) {
            this.secondCategoryIcon = secondCategoryIcon;
        }

        public String getSecondCategoryImg() {
            return secondCategoryImg;
        }

        public void setSecondCategoryImg(String secondCategoryImg) {
            this.secondCategoryImg = secondCategoryImg;
        }
    }

}
