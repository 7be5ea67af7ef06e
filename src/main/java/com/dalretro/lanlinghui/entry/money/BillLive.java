/*
 * Mutable holder for a live-type bill: total, income and expenditure amounts, the cumulative and
 * monthly income, and BillEntry rows. All five ints are independent, since none is derived from
 * another or from the rows, so a caller cannot assume monthIncome is at most income.
 */
package com.dalretro.lanlinghui.entry.money;

import java.util.List;

public class BillLive {

    private int totalAmount;
    private int incomeAmount;
    private int expenditureAmount;
    /**
     * Null until setRecords runs; the getter returns the list as stored.
     */
    private List<BillEntry> records;
    private int income;//直播 :累计收益,在线课程:累计收益,圈子付费:累计收益,其他:0
    private int monthIncome;//直播 :本月累计收益,在线课程:本月累计收益,圈子付费:本月累计收益,其他:0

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

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(int monthIncome) {
        this.monthIncome = monthIncome;
    }
}
