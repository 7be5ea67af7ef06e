/*
 * Drives a collapsible catalog tree on the BaseNodeAdapter provider model. A row is either an
 * ExpandedNode, whose catalog level string selects view type 1, 2 or 3, or a NodeBean leaf, which
 * maps to type 4. The four providers registered in the constructor render those types. They report
 * taps through one shared NodeTreeListener, which setNodeTreeListener hands to each of them. The
 * section providers invoke that listener on row taps, so it has to be set before rows can be
 * clicked.
 */
package com.dalretro.lanlinghui.adapter.study.node;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.node.provider.FirstProvider;
import com.dalretro.lanlinghui.adapter.study.node.provider.NodeProvider;
import com.dalretro.lanlinghui.adapter.study.node.provider.SecondProvider;
import com.dalretro.lanlinghui.adapter.study.node.provider.ThirdProvider;
import com.dalretro.lanlinghui.adapter.study.node.tree.ExpandedNode;
import com.dalretro.lanlinghui.adapter.study.node.tree.NodeBean;
import com.dalretro.lanlinghui.entry.study.CatalogBean;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class NodeTreeAdapter extends BaseNodeAdapter {

    /**
     * Level tags matched against CatalogBean.getCatalogLevel and NodeBean.getLastCatalogLevel.
     * FOURTH is only used for leaf NodeBeans.
     */
    public static final String FIRST = "FIRST";
    public static final String SECOND = "SECOND";
    public static final String THIRDLY = "THIRDLY";
    public static final String FOURTH = "FOURTH";

    /**
     * Payload passed to expandOrCollapse. It lets a section provider rebind just the arrow
     * rotation, with animation, instead of redrawing the whole row.
     */
    public static final int EXPAND_COLLAPSE_PAYLOAD = 110;
    private final FirstProvider firstProvider ;
    private final SecondProvider secondProvider ;
    private final ThirdProvider thirdProvider ;
    private final NodeProvider nodeProvider ;

    public NodeTreeAdapter() {
        super();
        firstProvider = new FirstProvider();
        secondProvider = new SecondProvider();
        thirdProvider = new ThirdProvider();
        nodeProvider = new NodeProvider();
        addNodeProvider(firstProvider);
        addNodeProvider(secondProvider);
        addNodeProvider(thirdProvider);
        addNodeProvider(nodeProvider);

        // Only the ivLayout view in the three section row types is wired for child clicks. Leaf
        // rows respond to whole-row clicks only.
        firstProvider.addChildClickViewIds(R.id.ivLayout);
        secondProvider.addChildClickViewIds(R.id.ivLayout);
        thirdProvider.addChildClickViewIds(R.id.ivLayout);
    }


    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof ExpandedNode) {
            ExpandedNode expandedNode = (ExpandedNode) node;
            String catalogLevel = expandedNode.getCatalogBean().getCatalogLevel();
            if (TextUtils.equals(catalogLevel, FIRST)){
                return 1;
            } else if (TextUtils.equals(catalogLevel, SECOND)){
                return 2;
            } else if (TextUtils.equals(catalogLevel, THIRDLY)) {
                return 3;
            }
            return -1;
        } else if (node instanceof NodeBean) {
            return 4;
        }
        return -1;
    }

    public void setNodeTreeListener(NodeTreeListener listener){
        firstProvider.setNodeTreeListener(listener);
        secondProvider.setNodeTreeListener(listener);
        thirdProvider.setNodeTreeListener(listener);
        nodeProvider.setNodeTreeListener(listener);
    }

    /**
     * Follows the same decision as getItemType, but returns the provider object for the row at
     * position. It returns null in exactly the cases where getItemType gives -1.
     */
    public BaseNodeProvider getNodeProvider(int position){
        BaseNode node = getItem(position);
        if (node instanceof ExpandedNode) {
            ExpandedNode expandedNode = (ExpandedNode) node;
            String catalogLevel = expandedNode.getCatalogBean().getCatalogLevel();
            if (TextUtils.equals(catalogLevel, FIRST)){
                return firstProvider;
            } else if (TextUtils.equals(catalogLevel, SECOND)){
                return secondProvider;
            } else if (TextUtils.equals(catalogLevel, THIRDLY)) {
                return thirdProvider;
            }
            return null;
        } else if (node instanceof NodeBean) {
            return nodeProvider;
        }
        return null;
    }

    /**
     * onClick receives a leaf's deepest catalog bean together with the ancestor names ordered from
     * root to leaf. onFirst, onSecond and onThird receive the tapped section node.
     */
    public interface NodeTreeListener{
        void onClick(BaseViewHolder holder, View view, BaseNode node, int position, CatalogBean catalogBean, ArrayList<String> list);

        void onFirst(BaseNode node);

        void onSecond(BaseNode node);

        void onThird(BaseNode node);
    }

}
