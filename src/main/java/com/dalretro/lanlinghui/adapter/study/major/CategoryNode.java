/*
 * Expandable tree node for a category that holds an id, a display name and its child nodes;
 * CategoryProvider renders it as the parent row in MajorChildAdapter.
 */
package com.dalretro.lanlinghui.adapter.study.major;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class CategoryNode extends BaseExpandNode {
    private final int categoryId;
    private final String categoryName;
    private final List<BaseNode> childNode;

    public CategoryNode(int categoryId, String categoryName, List<BaseNode> childNode) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.childNode = childNode;
        // Starts collapsed, so its children stay hidden until the row is tapped.
        setExpanded(false);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
