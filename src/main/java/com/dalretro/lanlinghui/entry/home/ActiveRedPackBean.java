/*
 * Holds a red-pack amount and a remaining count as ints, both read-only here and 0 by default.
 */
package com.dalretro.lanlinghui.entry.home;

import java.io.Serializable;

public class ActiveRedPackBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int amount;
    private int remainCount;

    public int getAmount() {
        return amount;
    }

    public int getRemainCount() {
        return remainCount;
    }
}
