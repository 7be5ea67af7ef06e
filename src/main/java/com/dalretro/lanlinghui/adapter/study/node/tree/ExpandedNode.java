/*
 * Wraps one catalog entry as a tree node that can be expanded, holding the child nodes supplied
 * when it is built and handing them back to the tree on request.
 */
package com.dalretro.lanlinghui.adapter.study.node.tree;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dalretro.lanlinghui.entry.study.CatalogBean;

import java.util.List;

/**
 * 可以点击展开的子节点
 */
public class ExpandedNode extends BaseExpandNode {

    private final List<BaseNode> childNode;
    private final CatalogBean catalogBean;

    public ExpandedNode(List<BaseNode> childNode, CatalogBean catalogBean) {
        this.childNode = childNode;
        this.catalogBean = catalogBean;
        // Every node starts collapsed. The list passed in is kept as given, so changes made to it
        // later show up as this node's children.
        setExpanded(false);
    }

    public CatalogBean getCatalogBean() {
        return catalogBean;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
