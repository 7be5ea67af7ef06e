/*
 * Models level data in two parts, both read-only through getters. One BaseInfoBean carries the
 * current level's name, icon, serial number and integral figures. A list of YesterdayAddedBean
 * rows each gives a count and a sum under one detailType string.
 */
package com.dalretro.lanlinghui.entry.my;

import java.io.Serializable;
import java.util.List;

public class ComposerLevel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until filled; getBaseInfo returns it as is.
     */
    private BaseInfoBean baseInfo;
    /**
     * Null until filled. Nothing here keeps detailType values unique, so callers should not assume
     * one row per type.
     */
    private List<YesterdayAddedBean> yesterdayAdded;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public List<YesterdayAddedBean> getYesterdayAdded() {
        return yesterdayAdded;
    }

    public static class YesterdayAddedBean implements Serializable {
        /**
         * Count and sum are separate ints; no code here derives one from the other.
         */
        private int addedIntegralCount;
        private int addedIntegralSum;
        private String detailType;

        public int getAddedIntegralCount() {
            return addedIntegralCount;
        }

        public int getAddedIntegralSum() {
            return addedIntegralSum;
        }

        public String getDetailType() {
            return detailType;
        }
    }

    public static class BaseInfoBean implements Serializable {
        /**
         * addedIntegral, integral and upperLimit are plain ints, and this class computes nothing
         * from them, such as progress toward upperLimit.
         */
        private int addedIntegral;
        private String categoryName;
        private int integral;
        private String levelIcon;
        private String levelName;
        private int serialNo;
        private int upperLimit;
        /**
         * Kept separate from the integral figures, so the top-level state is read from this flag
         * rather than worked out from integral and upperLimit.
         */
        private boolean highestLevelStatus;

        public int getAddedIntegral() {
            return addedIntegral;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getIntegral() {
            return integral;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getSerialNo() {
            return serialNo;
        }

        public int getUpperLimit() {
            return upperLimit;
        }

        public boolean isHighestLevelStatus() {
            return highestLevelStatus;
        }
    }
}
