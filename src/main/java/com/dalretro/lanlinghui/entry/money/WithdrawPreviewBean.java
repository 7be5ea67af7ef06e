/*
 * Carries five int amounts for a withdrawal preview, each only stored and returned.
 */
package com.dalretro.lanlinghui.entry.money;

public class WithdrawPreviewBean {
    /**
     * No arithmetic happens here, so this class neither computes nor checks any relation among
     * amount, preAmount, taxAmount and remainAmount.
     */
    private int amount;
    private int preAmount;
    private int taxAmount;
    private int remainAmount;
    /**
     * monthAmount is set and read independently of the other four.
     */
    private int monthAmount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPreAmount() {
        return preAmount;
    }

    public void setPreAmount(int preAmount) {
        this.preAmount = preAmount;
    }

    public int getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(int taxAmount) {
        this.taxAmount = taxAmount;
    }

    public int getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(int remainAmount) {
        this.remainAmount = remainAmount;
    }

    public int getMonthAmount() {
        return monthAmount;
    }

    public void setMonthAmount(int monthAmount) {
        this.monthAmount = monthAmount;
    }
}
