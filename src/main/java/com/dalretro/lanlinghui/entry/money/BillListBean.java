/*
 * A broad mutable holder that combines running totals for several bill kinds with their BillEntry
 * rows. Fields that the source never fills stay 0, and records stays null. The class does no
 * arithmetic, so totalAmount is not checked against income minus expenditure, and amount is not
 * tied to any other total.
 */
package com.dalretro.lanlinghui.entry.money;

import java.util.List;

/**
 * 蓝图，智币，蓝币，账单累计，当月提现累计
 */
public class BillListBean {

    private int consumeNum;//蓝币消费明细累计
    private int thisMonthAmount;//当前绑定智币id本月所有课程和问答的收益
    /**
     * Like the other ints here, 0 can mean either a real zero or a value that was never set; the
     * class cannot tell the two apart.
     */
    private int totalAmount;
    private int incomeAmount;
    private int expenditureAmount;
    private int amount;
    private int unreachedAmount;//当前绑定智币id未达到结算时间的当月总收益
    private List<BillEntry> records;

    public int getConsumeNum() {
        return consumeNum;
    }

    public void setConsumeNum(int consumeNum) {
        this.consumeNum = consumeNum;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getThisMonthAmount() {
        return thisMonthAmount;
    }

    public void setThisMonthAmount(int thisMonthAmount) {
        this.thisMonthAmount = thisMonthAmount;
    }

    public int getUnreachedAmount() {
        return unreachedAmount;
    }

    public void setUnreachedAmount(int unreachedAmount) {
        this.unreachedAmount = unreachedAmount;
    }

    public List<BillEntry> getRecords() {
        return records;
    }

    public void setRecords(List<BillEntry> records) {
        this.records = records;
    }
}
