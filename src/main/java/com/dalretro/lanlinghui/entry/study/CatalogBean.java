package com.dalretro.lanlinghui.entry.study;

import java.io.Serializable;
import java.util.List;

/**
 * Node in a catalog tree: each CatalogBean holds its own id, name, level, article count, parent id
 * and article flag, plus a list of child CatalogBean nodes. The tree is linked downward through
 * children and upward only by the parentCatalogId number.
 */
public class CatalogBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int articleNum;
    private int catalogId;
    /**
     * catalogLevel is held as a string, not an int, so any depth comparison needs parsing.
     */
    private String catalogLevel;
    private String catalogName;
    /**
     * Leaf nodes may return null rather than an empty list here, so a recursive walk must check
     * for null before descending.
     */
    private List<CatalogBean> children;
    private int parentCatalogId;
    private boolean articleStatus;

    public int getArticleNum() {
        return articleNum;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getCatalogLevel() {
        return catalogLevel;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public List<CatalogBean> getChildren() {
        return children;
    }

    public int getParentCatalogId() {
        return parentCatalogId;
    }

    public boolean isArticleStatus() {
        return articleStatus;
    }
}
