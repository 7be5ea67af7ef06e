/*
 * Flat list adapter that shows each NewMajorTag's category name and shows the check mark only for
 * items whose isSelect flag is set.
 */
package com.dalretro.lanlinghui.adapter.study.major;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.login.NewMajorTag;

public class NewMajorTagAdapter extends BaseQuickAdapter<NewMajorTag, BaseViewHolder> {

    public NewMajorTagAdapter() {
        super(R.layout.item_major_tag_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMajorTag item) {
        helper.setText(R.id.title, item.getCategoryName());
        ImageView ivChoose = (ImageView) helper.findView(R.id.ivChoose);

        // Both branches set visibility, so a recycled row never keeps a previous item's check
        // mark.
        if (item.isSelect){
            ivChoose.setVisibility(View.VISIBLE);
        }else {
            ivChoose.setVisibility(View.GONE);
        }
    }
}
