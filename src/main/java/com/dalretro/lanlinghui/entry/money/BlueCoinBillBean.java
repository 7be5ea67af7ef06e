/*
 * Holds a coin ledger: two int totals, depositNum and consumeNum, plus a list of Record entries,
 * each with the amount changed, the amount after the change, a creation time and text fields for
 * type and remark. The totals are stored next to the list, not computed from it.
 */
package com.dalretro.lanlinghui.entry.money;

import java.util.List;

public class BlueCoinBillBean {

    private int depositNum;
    private int consumeNum;
    private List<Record> records;

    public int getDepositNum() {
        return depositNum;
    }

    public void setDepositNum(int depositNum) {
        this.depositNum = depositNum;
    }

    public int getConsumeNum() {
        return consumeNum;
    }

    public void setConsumeNum(int consumeNum) {
        this.consumeNum = consumeNum;
    }

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /**
     * Record is a non-static inner class, so Java code that creates one needs an enclosing
     * BlueCoinBillBean instance. It has getters only, so code outside the class cannot assign its
     * fields.
     */
    public class Record {
        private int changeAmount;
        private int curAmount;
        private String createTime;
        private int detailId;
        private String remark;
        private String detailType;
        private String orderType;

        public int getChangeAmount() {
            return changeAmount;
        }

        public int getCurAmount() {
            return curAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDetailId() {
            return detailId;
        }

        public String getRemark() {
            return remark;
        }

        public String getDetailType() {
            return detailType;
        }

        public String getOrderType() {
            return orderType;
        }
    }
}
