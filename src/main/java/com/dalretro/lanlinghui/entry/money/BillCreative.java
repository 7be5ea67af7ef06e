/*
 * Mutable holder for a creative bill: total, income and expenditure ints plus BillEntry rows. The
 * class never derives the total from income minus expenditure, so each value holds only what was
 * set; ints start at 0 and records at null.
 */
package com.dalretro.lanlinghui.entry.money;

import java.util.List;

public class BillCreative {

    private int totalAmount;
    private int incomeAmount;
    private int expenditureAmount;
    private List<BillEntry> records;

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }


    public List<BillEntry> getRecords() {
        return records;
    }

    public void setRecords(List<BillEntry> records) {
        this.records = records;
    }

    public int getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(int incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public int getExpenditureAmount() {
        return expenditureAmount;
    }

    public void setExpenditureAmount(int expenditureAmount) {
        this.expenditureAmount = expenditureAmount;
    }
}
