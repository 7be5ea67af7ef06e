package com.dalretro.lanlinghui.entry.money;

import java.io.Serializable;

/**
 * The bank a card number belongs to, as the backend looks it up.
 */
public class BankCardName implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
