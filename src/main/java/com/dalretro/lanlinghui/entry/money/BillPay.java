package com.dalretro.lanlinghui.entry.money;

import java.util.List;

/**
 * Mutable holder for a pay bill: total amount, month income and BillEntry rows, each with a plain
 * getter and setter, staying 0 or null until set.
 */
public class BillPay {

    private int totalAmount;
    private int monthIncome;
    private List<BillEntry> records;

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(int monthIncome) {
        this.monthIncome = monthIncome;
    }

    public List<BillEntry> getRecords() {
        return records;
    }

    public void setRecords(List<BillEntry> records) {
        this.records = records;
    }
}
