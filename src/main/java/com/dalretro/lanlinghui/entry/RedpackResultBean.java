/*
 * Holds an amount and a continue flag, set and read through plain accessors with no checks.
 */
package com.dalretro.lanlinghui.entry;

public class RedpackResultBean {

    private int amount;
    private boolean isContinue;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }
}
