package com.dalretro.lanlinghui.entry.study;

import java.io.Serializable;
import java.util.List;

/**
 * Root of a catalog tree for one content id: contentId plus the top-level CatalogBean nodes, whose
 * list stays null if never filled.
 */
public class CategoryContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<CatalogBean> catalogList;
    private int contentId;

    public List<CatalogBean> getCatalogList() {
        return catalogList;
    }

    public int getContentId() {
        return contentId;
    }
}
