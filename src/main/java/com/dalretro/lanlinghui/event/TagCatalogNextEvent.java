/*
 * Bundles a category id, an isNext flag and a list of catalog names into one object whose final
 * fields are set by the constructor.
 */
package com.dalretro.lanlinghui.event;

import java.util.ArrayList;

public class TagCatalogNextEvent {

    private final int categoryId;
    private final boolean isNext;
    /**
     * The caller's ArrayList is kept by reference, so later changes to it by the caller show
     * through getCatalogNameList.
     */
    private final ArrayList<String> catalogNameList;

    public TagCatalogNextEvent(int categoryId, boolean isNext, ArrayList<String> catalogNameList) {
        this.categoryId = categoryId;
        this.isNext = isNext;
        this.catalogNameList = catalogNameList;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public boolean isNext() {
        return isNext;
    }

    public ArrayList<String> getCatalogNameList() {
        return catalogNameList;
    }
}
