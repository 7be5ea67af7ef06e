/*
 * Holds a bean bill: income and withdraw totals plus a list of BeanRecord rows, each with a bean
 * change, a detail type and a creation time. BillEntry has a constructor that wraps a BeanRecord
 * and tags it BILL_BEAN, which is how these rows fit a multi-type list. All values are plain
 * mutable fields with getters and setters.
 */
package com.dalretro.lanlinghui.entry.money;

import java.util.List;

public class BillBean {

    private int incomeAmount;
    private int withdrawAmount;
    private List<BeanRecord> records;

    public int getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(int incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public int getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(int withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public List<BeanRecord> getRecords() {
        return records;
    }

    public void setRecords(List<BeanRecord> records) {
        this.records = records;
    }

    /**
     * Static nested, so it can be created without a BillBean instance; ints start at 0 and strings
     * at null.
     */
    public static class BeanRecord {
        private int beanChange;
        private String detailType;
        /**
         * Kept as raw text; no parsing or format check happens here.
         */
        private String createTime;

        public int getBeanChange() {
            return beanChange;
        }

        public void setBeanChange(int beanChange) {
            this.beanChange = beanChange;
        }

        public String getDetailType() {
            return detailType;
        }

        public void setDetailType(String detailType) {
            this.detailType = detailType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
