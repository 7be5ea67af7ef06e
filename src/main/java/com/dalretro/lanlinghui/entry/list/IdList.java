/*
 * Holds the given integer ids copied into a fixed Integer array.
 */
package com.dalretro.lanlinghui.entry.list;

import java.util.List;

public class IdList {
    private final Integer[] ids;

    public IdList(List<Integer> ids) {
        this.ids = ids.toArray(new Integer[0]);
    }
}
