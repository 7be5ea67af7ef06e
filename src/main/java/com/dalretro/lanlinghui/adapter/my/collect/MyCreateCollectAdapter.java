/*
 * Binds each collection folder to a row with its cover image, name, item count and creation time.
 * The iv_more button is registered as a clickable child, so the host screen receives its taps
 * through the base adapter's child-click listener.
 */
package com.dalretro.lanlinghui.adapter.my.collect;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.collect.CollectBean;

public class MyCreateCollectAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {
    public MyCreateCollectAdapter() {
        super(R.layout.item_my_create_collect);
        // Only ids registered here have their clicks sent to the child-click listener.
        addChildClickViewIds(R.id.iv_more);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectBean collectBean) {
        RoundedImageView iv_cover = holder.getView(R.id.iv_cover);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_create_count = holder.getView(R.id.tv_create_count);
        TextView tv_create_time = holder.getView(R.id.tv_create_time);

        // The same empty-folder image is the placeholder while loading and the fallback when
        // loading fails. A missing or broken picture therefore still shows a cover.
        Glide.with(getContext())
                .load(collectBean.getFavoritesPicture())
                .placeholder(R.mipmap.ic_empty_collect)
                .error(R.mipmap.ic_empty_collect)
                .into(iv_cover);

        tv_title.setText(collectBean.getFavoritesName());
        // Turned into text first, so a numeric count isn't read as a string resource id by
        // setText.
        tv_create_count.setText(String.valueOf(collectBean.getCount()));
        tv_create_time.setText(collectBean.getCreateTime());
    }
}
