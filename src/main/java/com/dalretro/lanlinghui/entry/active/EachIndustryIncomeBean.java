/*
 * Holds four integer income figures for one industry. totalIncome is stored as its own field and
 * is never computed from the other three here, so a caller that changes a part must also update
 * the total.
 */
package com.dalretro.lanlinghui.entry.active;

public class EachIndustryIncomeBean {

    private int excellentIncome;
    private int preIncome;
    private int totalIncome;
    private int viewNumIncome;

    public int getViewNumIncome() {
        return viewNumIncome;
    }

    public void setViewNumIncome(int viewNumIncome) {
        this.viewNumIncome = viewNumIncome;
    }

    public int getExcellentIncome() {
        return excellentIncome;
    }

    public void setExcellentIncome(int excellentIncome) {
        this.excellentIncome = excellentIncome;
    }

    public int getPreIncome() {
        return preIncome;
    }

    public void setPreIncome(int preIncome) {
        this.preIncome = preIncome;
    }

    public int getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(int totalIncome) {
        this.totalIncome = totalIncome;
    }
}
