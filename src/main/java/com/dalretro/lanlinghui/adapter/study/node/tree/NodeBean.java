/*
 * Holds a leaf row of a catalog tree. It carries the chain of catalog entries from the first level
 * down to the level where the row sits, up to four levels. It records that deepest level as a
 * fixed string. Each constructor takes one more level than the next shorter one, so the levels
 * below the deepest one stay null. The node reports no children, so it has nothing to expand.
 */
package com.dalretro.lanlinghui.adapter.study.node.tree;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dalretro.lanlinghui.entry.study.CatalogBean;

import java.util.List;

/**
 * 不可以点击展开的子节点
 */
public class NodeBean extends BaseNode {

    private final CatalogBean firstCatalogBean;
    /**
     * The second to fourth levels are not final because the shorter constructors leave them unset,
     * and they stay null.
     */
    private CatalogBean secondCatalogBean;
    private CatalogBean thirdlyCatalogBean;
    private CatalogBean fourthCatalogBean;
    /**
     * Set only by the constructor that ran: one argument gives "FIRST", two give "SECOND", three
     * give "THIRDLY" and four give "FOURTH". The getter for that level is therefore the deepest
     * one that holds the passed-in bean.
     */
    private final String lastCatalogLevel;

    public NodeBean(CatalogBean firstCatalogBean,
                    CatalogBean secondCatalogBean,
                    CatalogBean thirdlyCatalogBean,
                    CatalogBean fourthCatalogBean) {
        this.firstCatalogBean = firstCatalogBean;
        this.secondCatalogBean = secondCatalogBean;
        this.thirdlyCatalogBean = thirdlyCatalogBean;
        this.fourthCatalogBean = fourthCatalogBean;
        this.lastCatalogLevel = "FOURTH";
    }

    public NodeBean(CatalogBean firstCatalogBean,
                    CatalogBean secondCatalogBean,
                    CatalogBean thirdlyCatalogBean) {
        this.firstCatalogBean = firstCatalogBean;
        this.secondCatalogBean = secondCatalogBean;
        this.thirdlyCatalogBean = thirdlyCatalogBean;
        this.lastCatalogLevel = "THIRDLY";
    }

    public NodeBean(CatalogBean firstCatalogBean,
                    CatalogBean secondCatalogBean) {
        this.firstCatalogBean = firstCatalogBean;
        this.secondCatalogBean = secondCatalogBean;
        this.lastCatalogLevel = "SECOND";
    }

    public NodeBean(CatalogBean firstCatalogBean) {
        this.firstCatalogBean = firstCatalogBean;
        this.lastCatalogLevel = "FIRST";
    }

    public CatalogBean getFirstCatalogBean() {
        return firstCatalogBean;
    }

    public CatalogBean getSecondCatalogBean() {
        return secondCatalogBean;
    }

    public CatalogBean getThirdlyCatalogBean() {
        return thirdlyCatalogBean;
    }

    public CatalogBean getFourthCatalogBean() {
        return fourthCatalogBean;
    }

    public String getLastCatalogLevel() {
        return lastCatalogLevel;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Always null, so this node has no child list for the tree to show.
        return null;
    }
}
