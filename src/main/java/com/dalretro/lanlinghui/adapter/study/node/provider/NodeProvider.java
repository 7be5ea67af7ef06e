/*
 * Renders and handles taps on leaf rows (NodeBean, view type 4) of the catalog tree. Each NodeBean
 * holds catalog beans for up to four levels plus a tag naming its deepest level. convert shows the
 * name at that level. onClick builds the list of names from the first level down to that level and
 * forwards it, together with that level's catalog bean, to the listener.
 */
package com.dalretro.lanlinghui.adapter.study.node.provider;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.node.NodeTreeAdapter;
import com.dalretro.lanlinghui.adapter.study.node.tree.NodeBean;
import com.dalretro.lanlinghui.entry.study.CatalogBean;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class NodeProvider extends BaseNodeProvider {
    /**
     * If this is null, leaf taps are ignored, because onClick checks it before calling.
     */
    private NodeTreeAdapter.NodeTreeListener mListener;

    public void setNodeTreeListener(NodeTreeAdapter.NodeTreeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        NodeBean nodeBean = (NodeBean) item;
        CatalogBean catalogBean = getCatalogBean(nodeBean);
        if (catalogBean != null) {
            helper.setText(R.id.title, catalogBean.getCatalogName());
        }
    }

    /**
     * Picks the bean at the node's deepest level. TextUtils.equals treats a null tag as matching
     * none of the constants, so the result is null.
     */
    private CatalogBean getCatalogBean(NodeBean nodeBean) {
        String catalogLevel = nodeBean.getLastCatalogLevel();
        if (TextUtils.equals(catalogLevel, NodeTreeAdapter.FIRST)) {
            return nodeBean.getFirstCatalogBean();
        } else if (TextUtils.equals(catalogLevel, NodeTreeAdapter.SECOND)) {
            return nodeBean.getSecondCatalogBean();
        } else if (TextUtils.equals(catalogLevel, NodeTreeAdapter.THIRDLY)) {
            return nodeBean.getThirdlyCatalogBean();
        } else if (TextUtils.equals(catalogLevel, NodeTreeAdapter.FOURTH)) {
            return nodeBean.getFourthCatalogBean();
        }
        return null;
    }

    @Override
    public int getItemViewType() {
        // Must equal the 4 that NodeTreeAdapter.getItemType returns for NodeBean rows.
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node;
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        if (data instanceof NodeBean) {
            NodeBean nodeBean = (NodeBean) data;
            CatalogBean catalogBean = null;
            // Ancestor names in root-to-leaf order. For example, a THIRDLY leaf yields [first
            // name, second name, third name] and reports the third bean.
            ArrayList<String> list = new ArrayList<>();
            String catalogLevel = nodeBean.getLastCatalogLevel();
            if (TextUtils.equals(catalogLevel, NodeTreeAdapter.FIRST)) {
                // Each branch reads every level's bean from the first down to the tagged one, so
                // all of those beans must be non-null.
                list.add(nodeBean.getFirstCatalogBean().getCatalogName());
                catalogBean = nodeBean.getFirstCatalogBean();
            } else if (TextUtils.equals(catalogLevel, NodeTreeAdapter.SECOND)) {
                list.add(nodeBean.getFirstCatalogBean().getCatalogName());
                list.add(nodeBean.getSecondCatalogBean().getCatalogName());
                catalogBean = nodeBean.getSecondCatalogBean();
            } else if (TextUtils.equals(catalogLevel, NodeTreeAdapter.THIRDLY)) {
                list.add(nodeBean.getFirstCatalogBean().getCatalogName());
                list.add(nodeBean.getSecondCatalogBean().getCatalogName());
                list.add(nodeBean.getThirdlyCatalogBean().getCatalogName());
                catalogBean = nodeBean.getThirdlyCatalogBean();
            } else if (TextUtils.equals(catalogLevel, NodeTreeAdapter.FOURTH)) {
                list.add(nodeBean.getFirstCatalogBean().getCatalogName());
                list.add(nodeBean.getSecondCatalogBean().getCatalogName());
                list.add(nodeBean.getThirdlyCatalogBean().getCatalogName());
                list.add(nodeBean.getFourthCatalogBean().getCatalogName());
                catalogBean = nodeBean.getFourthCatalogBean();
            }
            // No callback fires when the level tag matches none of the four constants or when no
            // listener is set.
            if (catalogBean != null && mListener != null) {
                mListener.onClick(helper, view, data, position, catalogBean, list);
            }
        }
    }
}
