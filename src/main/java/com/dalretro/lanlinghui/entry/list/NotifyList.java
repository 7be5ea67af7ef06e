/*
 * Copies notification ids into an Integer array alongside an allDelete flag, both fixed after
 * construction.
 */
package com.dalretro.lanlinghui.entry.list;

import java.util.List;

public class NotifyList {
    private final Integer[] notifyIds;
    private final boolean allDelete;

    public NotifyList(List<Integer> notifyIds, boolean allDelete) {
        this.notifyIds = notifyIds.toArray(new Integer[0]);
        this.allDelete = allDelete;
    }
}
