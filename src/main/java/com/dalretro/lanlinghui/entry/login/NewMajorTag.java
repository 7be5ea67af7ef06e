/*
 * Holds one selectable major tag: an id and a name that can be set in code, and a public isSelect
 * flag that callers flip directly because it has no accessor.
 */
package com.dalretro.lanlinghui.entry.login;

import java.io.Serializable;

public class NewMajorTag implements Serializable {

    private static final long serialVersionUID = 1L;

    private String categoryName;
    public boolean isSelect;
    private int categoryId;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
