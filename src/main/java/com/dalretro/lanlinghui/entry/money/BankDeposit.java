/*
 * Holds one text option with a public isSelect flag that callers write directly.
 */
package com.dalretro.lanlinghui.entry.money;

import java.io.Serializable;

public class BankDeposit implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean isSelect;
    private String text;

    public String getText() {
        return text;
    }
}
