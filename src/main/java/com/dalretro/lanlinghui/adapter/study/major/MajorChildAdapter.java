/*
 * Two-level node list adapter. Categories render through CategoryProvider and tags through
 * TagProvider, chosen by the view type each node maps to in getItemType. Tag taps reach the caller
 * through the NodeTreeListener set here, which is stored on the tag provider.
 */
package com.dalretro.lanlinghui.adapter.study.major;

import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MajorChildAdapter extends BaseNodeAdapter {
    private final CategoryProvider categoryProvider;
    private final TagProvider tagProvider;

    public MajorChildAdapter() {
        super();
        categoryProvider = new CategoryProvider();
        tagProvider = new TagProvider();
        addNodeProvider(categoryProvider);
        addNodeProvider(tagProvider);
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof CategoryNode) {
            return 1;
        } else if (node instanceof TagNode) {
            return 2;
        }
        // Any other node type maps to -1, which neither registered provider uses.
        return -1;
    }

    /**
     * Until a listener is set, tag clicks are ignored.
     */
    public void setNodeTreeListener(NodeTreeListener nodeTreeListener) {
        tagProvider.setNodeTreeListener(nodeTreeListener);
    }

    public interface NodeTreeListener {
        void onClick(BaseViewHolder helper, View view, BaseNode data, int position, TagNode tagNode);
    }


}
