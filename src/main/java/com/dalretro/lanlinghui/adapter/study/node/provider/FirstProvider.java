/*
 * Binds and handles clicks for top-level (FIRST) section rows in the catalog tree. convert fills
 * in the title and article count, and shows the arrow only when the node has children. After an
 * expand or collapse, the payload convert turns the arrow through setArrowSpin, which rotates
 * either instantly or with animation. A tap on the arrow area expands or collapses a node that has
 * children. On a childless node, that tap is treated like a whole-row tap and goes to the
 * listener's onFirst.
 */
package com.dalretro.lanlinghui.adapter.study.node.provider;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.study.node.NodeTreeAdapter;
import com.dalretro.lanlinghui.adapter.study.node.tree.ExpandedNode;
import com.dalretro.lanlinghui.entry.study.CatalogBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FirstProvider extends BaseNodeProvider {
    /**
     * Assigned from NodeTreeAdapter.setNodeTreeListener. Both click paths invoke it, so it must be
     * set before a row can be tapped.
     */
    private NodeTreeAdapter.NodeTreeListener mListener;

    @Override
    public void convert(BaseViewHolder holder, BaseNode data) {
        // The cast holds because NodeTreeAdapter only routes ExpandedNode rows with level FIRST to
        // view type 1.
        ExpandedNode expandedNode = (ExpandedNode) data;
        holder.setText(R.id.title, expandedNode.getCatalogBean().getCatalogName());
        int num = expandedNode.getCatalogBean().getArticleNum();

        List<BaseNode> childNode = expandedNode.getChildNode();
        // The arrow is hidden for leaves. node_up is set again on every bind because a recycled
        // row may have hidden it.
        if (childNode !=null && childNode.size()>0){
            holder.setVisible(R.id.iv,true);
            holder.setImageResource(R.id.iv,R.mipmap.node_up);
        }else {
            holder.setVisible(R.id.iv,false);
        }
        // The count is concatenated straight before the R.string.chapter text, with no separator
        // added.
        holder.setText(R.id.number, num +getContext().getString(R.string.chapter));
        // Not animated, so a freshly bound or recycled row shows the final rotation at once.
        setArrowSpin(holder, data, false);
    }

    private int getNum(ExpandedNode expandedNode,int num) {
        List<CatalogBean> children = expandedNode.getCatalogBean().getChildren();
        if (children != null && children.size() > 0) {
            for (CatalogBean catalogBean : children) {
                List<CatalogBean> children1 = catalogBean.getChildren();
                if (children1 != null && children1.size() > 0) {
                    for (CatalogBean catalogBean1 : children1) {
                        List<CatalogBean> children2 = catalogBean1.getChildren();
                        if (children2 != null && children2.size() > 0) {
                            num = children2.size();
                        } else {
                            num = children1.size();
                        }
                    }
                } else {
                    num = children.size();
                }
            }
        }
        return num;
    }

    private int getNum2(ExpandedNode expandedNode,int num) {
        List<CatalogBean> children = expandedNode.getCatalogBean().getChildren();
        if (children != null && children.size() > 0) {
            for (CatalogBean catalogBean : children) {
                List<CatalogBean> children1 = catalogBean.getChildren();
                if (children1 != null && children1.size() > 0) {
                    for (CatalogBean catalogBean1 : children1) {
                        List<CatalogBean> children2 = catalogBean1.getChildren();
                        if (children2 != null && children2.size() > 0) {
                            num = num+children2.size();
                        }
                    }
                    num = num+children1.size();
                }
            }
            num = num+children.size();
        }
        num = num+1;
        return num;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item, List<?> payloads) {
        for (Object payload : payloads) {
            if (payload instanceof Integer && (int) payload == NodeTreeAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                // 增量刷新，使用动画变化箭头
                setArrowSpin(helper, item, true);
            }
        }
    }

    /**
     * Reads the node's current expanded flag, so it must run after expandOrCollapse has changed
     * it. Expanded arrows end at 90 degrees and collapsed ones at 0. The animated path takes 200
     * ms with deceleration.
     */
    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        ExpandedNode expandedNode = (ExpandedNode) data;
        ImageView mTvArrow = (ImageView) helper.getView(R.id.iv);
        if (expandedNode.isExpanded()) {
            if (isAnimate) {
                ViewCompat.animate(mTvArrow).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(90f).start();
            } else {
                mTvArrow.setRotation(90f);
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(mTvArrow).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(0f).start();
            } else {
                mTvArrow.setRotation(0f);
            }
        }
    }

    @Override
    public int getItemViewType() {
        // Must match the 1 that NodeTreeAdapter.getItemType returns for FIRST rows.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_first;
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        mListener.onFirst(data);
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        if (view.getId() == R.id.ivLayout){
            if (data.getChildNode() != null && data.getChildNode().size() > 0){
                // Arguments are animate, notify and the payload. The library inserts or removes
                // the child rows and rebinds this row through the payload convert, so only the
                // arrow turns.
                getAdapter().expandOrCollapse(position, true, true, NodeTreeAdapter.EXPAND_COLLAPSE_PAYLOAD);
            }else {
                mListener.onFirst(data);
            }
        }
    }

    public void setNodeTreeListener(NodeTreeAdapter.NodeTreeListener listener) {
        this.mListener = listener;
    }
}
