/*
 * Holds a bank card's id, number and bank name read-only, plus a public isSelect flag that callers
 * read and write directly to mark the chosen card.
 */
package com.dalretro.lanlinghui.entry.money;

import java.io.Serializable;

public class BankCard implements Serializable {

    private static final long serialVersionUID = 1L;

    private int bankCardId;
    private String bankCardNo;
    private String bankName;
    public boolean isSelect;

    public int getBankCardId() {
        return bankCardId;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }
}
