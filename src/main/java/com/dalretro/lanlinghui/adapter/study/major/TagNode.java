/*
 * Leaf node for a tag under a category. It carries the tag's id, name and parentCatalogId, plus a
 * mutable isSelect flag that TagProvider reads when binding.
 */
package com.dalretro.lanlinghui.adapter.study.major;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class TagNode extends BaseNode {
    private final int tagId;
    private final String tagName;
    private final int parentCatalogId;
    public boolean isSelect;

    public TagNode(int tagId, String tagName, int parentCatalogId) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.parentCatalogId = parentCatalogId;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public int getParentCatalogId() {
        return parentCatalogId;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Returning null children marks this as a leaf with nothing to expand.
        return null;
    }
}
