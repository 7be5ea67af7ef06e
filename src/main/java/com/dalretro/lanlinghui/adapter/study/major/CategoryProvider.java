/*
 * Binds and handles the category (parent) row of MajorChildAdapter. A full bind sets the title and
 * snaps the arrow to its angle. A tap expands or collapses the node, and the refresh that follows
 * arrives with payload 110, which rotates the arrow over 200 ms instead of rebinding the whole
 * row.
 */
package com.dalretro.lanlinghui.adapter.study.major;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;

import java.util.List;

public class CategoryProvider extends BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        helper.setText(R.id.title, ((CategoryNode) data).getCategoryName());
        helper.setImageResource(R.id.iv, R.mipmap.node_up);
        // A full bind sets the arrow straight to the current state, 90 degrees when expanded and 0
        // when collapsed, so a recycled view shows the right angle.
        setArrowSpin(helper, data, false);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data, List<?> payloads) {
        for (Object payload : payloads) {
            // Only payload 110, the value passed in onClick, animates the arrow; other payloads
            // leave the row unchanged.
            if (payload instanceof Integer && (int) payload == 110) {
                setArrowSpin(helper, data, true);
            }
        }
    }

    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        CategoryNode entity = (CategoryNode) data;
        ImageView imageView = helper.getView(R.id.iv);
        if (entity.isExpanded()) {
            if (isAnimate) {
                ViewCompat.animate(imageView).setDuration(200)
                        .setInterpolator(new DecelerateInterpolator()).rotation(90f).start();
            } else {
                imageView.setRotation(90f);
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(imageView).setDuration(200)
                        .setInterpolator(new DecelerateInterpolator()).rotation(0f).start();
            } else {
                imageView.setRotation(0f);
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // Toggles this node with animation and notification, and tags its refresh with payload
        // 110.
        getAdapter().expandOrCollapse(position, true, true, 110);
    }

    @Override
    public int getItemViewType() {
        // Must match the type that MajorChildAdapter.getItemType returns for CategoryNode.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_major_category;
    }

}
