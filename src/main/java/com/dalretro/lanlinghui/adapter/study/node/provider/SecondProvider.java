/*
 * Binds and handles clicks for SECOND-level section rows of the catalog tree. The arrow handling
 * is the same as for the top level, but no article count is shown. convert sets the title and
 * shows the arrow only for nodes with children. An expand or collapse sends
 * EXPAND_COLLAPSE_PAYLOAD back into the payload convert, which animates the arrow through
 * setArrowSpin. Row taps, and arrow taps on childless nodes, are reported to onSecond.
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

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SecondProvider extends BaseNodeProvider {

    /**
     * Assigned through NodeTreeAdapter.setNodeTreeListener and invoked on every row tap, so it
     * must be set first.
     */
    private NodeTreeAdapter.NodeTreeListener mListener;



    @Override
    public void convert(BaseViewHolder holder, BaseNode data) {
        // View type 2 only ever holds ExpandedNode rows whose level is SECOND, so this cast holds.
        ExpandedNode expandedNode = (ExpandedNode) data;
        holder.setText(R.id.title, expandedNode.getCatalogBean().getCatalogName());

        List<BaseNode> childNode = expandedNode.getChildNode();
        // node_up is applied again on each bind because a recycled row may have had its arrow
        // hidden.
        if (childNode !=null && childNode.size()>0){
            holder.setVisible(R.id.iv,true);
            holder.setImageResource(R.id.iv,R.mipmap.node_up);
        }else {
            holder.setVisible(R.id.iv,false);
        }
        setArrowSpin(holder, data, false);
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

    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        ExpandedNode expandedNode = (ExpandedNode) data;
        ImageView mTvArrow = (ImageView) helper.getView(R.id.iv);
        // The arrow sits at 90 degrees when expanded and 0 when collapsed. Payload refreshes
        // animate over 200 ms with deceleration, while full binds set the rotation immediately.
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
        // Has to match the type 2 returned by NodeTreeAdapter.getItemType.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_second;
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        mListener.onSecond(data);
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        if (view.getId() == R.id.ivLayout){
            if (data.getChildNode() != null && data.getChildNode().size() > 0){
                // Toggles this node, animating the insertion or removal of its children. It then
                // rebinds this row with the payload so only the arrow rotates.
                getAdapter().expandOrCollapse(position, true, true, NodeTreeAdapter.EXPAND_COLLAPSE_PAYLOAD);
            }else {
                mListener.onSecond(data);
            }
        }
    }

    public void setNodeTreeListener(NodeTreeAdapter.NodeTreeListener listener) {
        this.mListener = listener;
    }
}
