/*
 * Binds and handles the tag (child) rows of MajorChildAdapter. Binding shows the tag name and a
 * check mark driven by TagNode.isSelect, and a tap is handed to the NodeTreeListener set through
 * MajorChildAdapter.
 */
package com.dalretro.lanlinghui.adapter.study.major;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;

public class TagProvider extends BaseNodeProvider {

    private MajorChildAdapter.NodeTreeListener mListener;

    /**
     * 设置监听事件
     */
    public void setNodeTreeListener(MajorChildAdapter.NodeTreeListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        TagNode tagNode = ((TagNode) data);
        helper.setText(R.id.title, tagNode.getTagName());
        ImageView ivChoose = (ImageView) helper.findView(R.id.ivChoose);
        // Visibility is set in both branches, so a recycled row drops the previous tag's mark.
        if (tagNode.isSelect) {
            ivChoose.setVisibility(View.VISIBLE);
        } else {
            ivChoose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        if (data instanceof TagNode) {
            TagNode tagNode = (TagNode) data;
            if (mListener != null) {
                // The node is passed twice, as a BaseNode and already cast as a TagNode; with no
                // listener registered the tap is dropped.
                mListener.onClick(helper, view, data, position,tagNode);
            }
        }
    }


    @Override
    public int getItemViewType() {
        // Must match the type that MajorChildAdapter.getItemType returns for TagNode.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_major_tag;
    }


}
