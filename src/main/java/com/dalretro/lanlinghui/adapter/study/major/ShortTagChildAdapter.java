/*
 * Lists the child entries of a NewAllTag by name. A selected child gets color_0b6 text and a
 * visible check mark, and an unselected one gets color33 text and a hidden check mark.
 */
package com.dalretro.lanlinghui.adapter.study.major;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.login.NewAllTag;

public class ShortTagChildAdapter extends BaseQuickAdapter<NewAllTag.ChildrenBean, BaseViewHolder> {

    public ShortTagChildAdapter() {
        super(R.layout.layout_short_tag_child_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAllTag.ChildrenBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivChoose = (ImageView) helper.findView(R.id.ivChoose);

        tvTitle.setText(item.getCategoryName());

        // Both branches always set the text color and the check mark together, so a recycled row
        // carries no state from its previous item.
        if (item.isSelect) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0b6));
            ivChoose.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color33));
            ivChoose.setVisibility(View.GONE);
        }

    }
}
