/*
 * Carries video ids as an array copy plus an allDelete flag, and optionally a favoritesId; the
 * two-argument constructor leaves favoritesId at its default of 0.
 */
package com.dalretro.lanlinghui.entry.list;

import java.util.List;

public class VideoList {
    private final Integer[] ids;
    private final boolean allDelete;
    private int favoritesId;

    public VideoList(List<Integer> ids, boolean allDelete) {
        this.ids = ids.toArray(new Integer[0]);
        this.allDelete = allDelete;
    }

    public VideoList(List<Integer> ids, boolean allDelete, int favoritesId) {
        this.ids = ids.toArray(new Integer[0]);
        this.allDelete = allDelete;
        this.favoritesId = favoritesId;
    }
}
