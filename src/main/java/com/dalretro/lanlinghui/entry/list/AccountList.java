/*
 * Copies a list of account ids into a fixed Integer array, its only state.
 */
package com.dalretro.lanlinghui.entry.list;

import java.util.List;

public class AccountList {
    private final Integer[] accountIds;

    public AccountList(List<Integer> accountIds) {
        this.accountIds = accountIds.toArray(new Integer[0]);
    }
}
