/*
 * Pairs a category id, stored under the name catagoryId, with an isNext flag; both are final and
 * fixed by the constructor.
 */
package com.dalretro.lanlinghui.event;

public class StandardCategoryEvent {

    private final int catagoryId;

    private final boolean isNext;

    public StandardCategoryEvent(int catagoryId, boolean isNext) {
        this.catagoryId = catagoryId;
        this.isNext = isNext;
    }

    public int getCatagoryId() {
        return catagoryId;
    }

    public boolean isNext() {
        return isNext;
    }
}
