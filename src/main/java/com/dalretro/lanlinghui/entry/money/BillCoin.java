/*
 * Mutable holder for a coin bill: deposit and consume counts plus BillEntry rows, with no link
 * enforced between the counts and the rows.
 */
package com.dalretro.lanlinghui.entry.money;

import java.util.List;

/**
 * 蓝币账单
 */
public class BillCoin {

    private int depositNum;
    private int consumeNum;

    /**
     * Null until setRecords runs; the getter hands back the same list it was given.
     */
    private List<BillEntry> records;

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

    public List<BillEntry> getRecords() {
        return records;
    }

    public void setRecords(List<BillEntry> records) {
        this.records = records;
    }

}
