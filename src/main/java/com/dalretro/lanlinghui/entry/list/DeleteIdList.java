/*
 * Pairs an array copy of the given ids with an allDelete flag; a null id list throws.
 */
package com.dalretro.lanlinghui.entry.list;

import java.util.List;

public class DeleteIdList {
    private final Integer[] ids;
    private final boolean allDelete;

    public DeleteIdList(List<Integer> ids, boolean allDelete) {
        this.ids = ids.toArray(new Integer[0]);
        this.allDelete = allDelete;
    }
}
