/*
 * Entry for a multi-type list of images; getItemType returns the public itemType field, which the
 * one-argument constructor sets to 0.
 */
package com.dalretro.lanlinghui.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChoseImage  implements MultiItemEntity {

    public int currentNum;

    public int totalNum;

    public String path;

    public boolean hintDelete;

    public int itemType = 0;

    @Override
    public int getItemType() {
        return itemType;
    }

    public ChoseImage(String path) {
        this.path = path;
        this.itemType = 0;
    }


    public ChoseImage(String path, int itemType) {
        this.path = path;
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        // Returns only the path, so the text is null if the entry was built with a null path.
        return path;
    }
}
