/*
 * Works like the plain chosen-image adapter: type 0 rows show a picked image with a delete icon.
 * The type -1 row here also shows a count in full-width parentheses, built from its adapter
 * position and the item's totalNum.
 */
package com.dalretro.lanlinghui.adapter.my;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.ChoseImage;

/**
 * Chose image with count
 *
 */
public class ChoseImageNumAdapter extends BaseMultiItemQuickAdapter<ChoseImage, BaseViewHolder> {
    public ChoseImageNumAdapter() {
        super();
        addItemType(0, R.layout.item_chose_image_num_1);
        addItemType(-1, R.layout.item_chose_image_num_2);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChoseImage choseImage) {
        if (baseViewHolder.getItemViewType() == 0) {
            RoundedImageView ivImage = (RoundedImageView) baseViewHolder.getView(R.id.image);
            ImageView ivDelete = baseViewHolder.getView(R.id.ivDelete);
            // The icon is reset to visible first, so a recycled row that was hidden for another
            // item shows it again unless hintDelete is set.
            ivDelete.setVisibility(View.VISIBLE);
            Glide.with(getContext()).asBitmap().load(choseImage.path).into(new BitmapImageViewTarget(ivImage) {
                @Override
                protected void setResource(Bitmap resource) {
                    ivImage.setImageBitmap(resource);
                }
            });
            //隐藏删除按钮
            if (choseImage.hintDelete) {
                ivDelete.setVisibility(View.GONE);
            }
        } else {
            // The position counts the rows before this one. After three image rows at positions 0
            // to 2, this row sits at position 3 and reads "（3/9）" when totalNum is 9.
            baseViewHolder.setText(R.id.tvShowNum, "（" + baseViewHolder.getLayoutPosition() + "/" + choseImage.totalNum + "）");
        }
    }
}
