/*
 * Shows a group's members as avatar tiles with names, plus extra tiles with their own layouts.
 * Item type 0 is a member. Types -1 and -2 each map to a separate layout and are labelled with the
 * invitation text.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.MessageGroupMember;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupHeadsAdapter extends BaseMultiItemQuickAdapter<MessageGroupMember, BaseViewHolder> {

    private final int size;

    public GroupHeadsAdapter() {
        super();
        addItemType(0, R.layout.item_group_heads_view_1);
        addItemType(-1, R.layout.item_group_heads_view_2);
        addItemType(-2, R.layout.item_group_heads_view_3);
        int screenWidth = ScreenUtils.getScreenWidth();
        // Example: on a screen 1080 px wide at density 3, 150 dp is 450 px, so size is (1080 -
        // 450) / 5 = 126 px. Integer division drops any remainder.
        size = (screenWidth - ConvertUtils.dp2px(150)) / 5;
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageGroupMember model) {
        if (model.getItemType() == 0) {
            CircleImageView ivImage = holder.getView(R.id.image);
            // Loads the avatar as a bitmap and sets it on the circular view directly in
            // setResource, replacing the target's default handling.
            Glide.with(getContext()).asBitmap().load(model.getAvatar()).into(new BitmapImageViewTarget(ivImage) {
                @Override
                protected void setResource(Bitmap resource) {
                    ivImage.setImageBitmap(resource);
                }
            });
            holder.setText(R.id.tvName, model.getNickname());
        } else {
            // Every non-zero type gets the same text; the layouts registered in the constructor
            // decide how the tiles differ.
            holder.setText(R.id.tvName, getContext().getString(R.string.invitation));
        }
    }
}
