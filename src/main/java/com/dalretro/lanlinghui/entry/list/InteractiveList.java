/*
 * Copies interactive ids into an array alongside an allDelete flag; an empty list yields an empty
 * array.
 */
package com.dalretro.lanlinghui.entry.list;

import java.util.List;

public class InteractiveList {
    private final Integer[] interactiveIds;
    private final boolean allDelete;

    public InteractiveList(List<Integer> interactiveIds, boolean allDelete) {
        this.interactiveIds = interactiveIds.toArray(new Integer[0]);
        this.allDelete = allDelete;
    }
}
