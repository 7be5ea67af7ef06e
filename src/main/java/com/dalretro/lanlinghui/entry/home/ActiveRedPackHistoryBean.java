/*
 * Holds red-pack totals (amount, viewNumIncome, viewNumPreIncome) together with a paged History of
 * Record rows. Each row carries an activity name, an amount and a creation time string.
 */
package com.dalretro.lanlinghui.entry.home;

import java.io.Serializable;
import java.util.List;

public class ActiveRedPackHistoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int amount;
    private History page;
    private int viewNumIncome;
    private int viewNumPreIncome;

    public int getAmount() {
        return amount;
    }

    public History getPage() {
        return page;
    }

    public int getViewNumIncome() {
        return viewNumIncome;
    }

    public int getViewNumPreIncome() {
        return viewNumPreIncome;
    }

    /**
     * As static nested classes, History and Record can exist without an outer instance; they
     * declare no serialVersionUID, so Java derives one from each class's shape.
     */
    public static class History implements Serializable {
        /**
         * current and pages let a caller tell whether more pages follow: for example, current 2 of
         * pages 3 leaves one more page.
         */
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
            private String activityName;
            private int amount;
            private String createTime;

            public String getActivityName() {
                return activityName;
            }

            public int getAmount() {
                return amount;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
