/*
 * Takes category ids and names as two separate lists and copies each into its own array; a null
 * list throws when toArray is called.
 */
package com.dalretro.lanlinghui.entry.list;

import java.util.List;

public class CategoryList {
    private final Long[] categoryIds;

    private final String[] categoryNames;

    public CategoryList(List<Long> categoryIds, List<String> categoryNames) {
        this.categoryIds = categoryIds.toArray(new Long[0]);
        this.categoryNames = categoryNames.toArray(new String[0]);
    }

}
