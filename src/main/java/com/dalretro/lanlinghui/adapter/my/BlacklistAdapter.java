/*
 * Lists blacklisted users, showing each user's nickname and signature and loading the avatar with
 * Glide into a circular image view.
 */
package com.dalretro.lanlinghui.adapter.my;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.my.Blacklist;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlacklistAdapter extends BaseQuickAdapter<Blacklist, BaseViewHolder> {

    public BlacklistAdapter() {
        super(R.layout.layout_my_blacklist_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Blacklist blacklist) {
        baseViewHolder.setText(R.id.tvName, blacklist.getNickname()).setText(R.id.tvSignature, blacklist.getSignature());
        Glide.with(getContext()).load(blacklist.getAvatar()).into((CircleImageView) baseViewHolder.getView(R.id.image));
        // setGone hides the remove control when noBlack is true and shows it otherwise, so entries
        // marked noBlack have no removal button.
        baseViewHolder.setGone(R.id.removeBlackout, blacklist.noBlack);

    }
}
