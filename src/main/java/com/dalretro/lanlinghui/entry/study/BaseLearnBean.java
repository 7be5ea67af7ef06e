/*
 * Adds a setter to the adapter library's MultiItemEntity so that an implementer's item type can be
 * changed after creation.
 */
package com.dalretro.lanlinghui.entry.study;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface BaseLearnBean extends MultiItemEntity {
    void setItemType(int type);

    @Override
    int getItemType();
}
