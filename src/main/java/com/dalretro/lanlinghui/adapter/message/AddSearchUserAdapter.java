/*
 * Renders user search results with avatar, nickname and about text, then picks one of two
 * relationship labels from the contact type string. FRIEND and FOLLOW both show the follow label,
 * each with its own text. FANS and NONE both show the not-followed label.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.PeopleSearch;
import com.ui.roundview.RoundTextView;

public class AddSearchUserAdapter extends BaseQuickAdapter<PeopleSearch, BaseViewHolder> {
    public AddSearchUserAdapter() {
        super(R.layout.item_message_add_search_firend_adapter);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PeopleSearch model) {
        ImageView ivChat =baseViewHolder.findView(R.id.ivChat);
        RoundTextView tvFollow =baseViewHolder.findView(R.id.tvFollow);
        RoundTextView tvNoFollow =baseViewHolder.findView(R.id.tvNoFollow);

        ImageView image = baseViewHolder.findView(R.id.headImage);
        TextView name = baseViewHolder.findView(R.id.tvName);
        TextView about = baseViewHolder.findView(R.id.tvBrief);
        Glide.with(getContext()).load(model.getAvatar()).placeholder(R.mipmap.default_logo).into(image);
        name.setText(model.getNickname());
        about.setText(model.getAbout());


        // A switch on a String calls hashCode, so a null contact type throws NullPointerException.
        // A value outside the four cases leaves both labels as the recycled row view last had
        // them.
        switch (model.getContactsType()){
            case "FRIEND":
                //好友
                tvNoFollow.setVisibility(View.GONE);
                tvFollow.setVisibility(View.VISIBLE);
                // Mutual and one-way follows share one view and differ only in the text set here.
                tvFollow.setText(getContext().getString(R.string.mutual_relations));
              break;
            case "FOLLOW":
                //关注
                tvNoFollow.setVisibility(View.GONE);
                tvFollow.setVisibility(View.VISIBLE);
                tvFollow.setText(R.string.attention_paid);
                break;

            // FANS is handled exactly like NONE: the follow label hides and the not-followed label
            // shows.
            case "FANS":
                //关注(粉丝)
                tvFollow.setVisibility(View.GONE);
                tvNoFollow.setVisibility(View.VISIBLE);
                break;

            case "NONE":
                //未关注
                tvFollow.setVisibility(View.GONE);
                tvNoFollow.setVisibility(View.VISIBLE);
                break;
        }
    }
}
