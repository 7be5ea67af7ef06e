/*
 * Mutable holder for a balance bill: income and expenditure totals as ints plus the BillEntry
 * rows. Nothing ties the totals to the rows, and records stays null until setRecords runs, so a
 * caller must check it before iterating.
 */
package com.dalretro.lanlinghui.entry.money;

import java.util.List;

public class BillBalance {

    private int incomeAmount;
    private int expenditureAmount;
    private List<BillEntry> records;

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

    public List<BillEntry> getRecords() {
        return records;
    }

    public void setRecords(List<BillEntry> records) {
        this.records = records;
    }
}
