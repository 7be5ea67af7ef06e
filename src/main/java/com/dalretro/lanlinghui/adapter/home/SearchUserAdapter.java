/*
 * Binds user search results. Each row shows the avatar, the user id formatted into the
 * blue_collar_id_m string, and the nickname passed with the current keyword to
 * MyUtil.setSearchKeywordLightText. A live badge is shown or hidden from isOnLive, and either
 * tvNoFollow or tvFollow is shown depending on the contacts type string.
 */
package com.dalretro.lanlinghui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.PeopleSearch;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

public class SearchUserAdapter extends BaseQuickAdapter<PeopleSearch, BaseViewHolder> {

    private String keyword;

    public SearchUserAdapter(String kw) {
        super(R.layout.layout_home_search_user_adapter);
        keyword = kw;
    }

    /**
     * All rows are rebound so that names are rendered again with the new keyword.
     */
    public void setKeyword(String kw) {
        keyword = kw;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, PeopleSearch item) {
        Glide.with(this.getContext())
                .load(item.getAvatar())
                .into((ImageView) helper.getView(R.id.image));

        TextView textView = helper.findView(R.id.tvName);
        helper.setText(R.id.tvAbout, String.format(getContext().getString(R.string.blue_collar_id_m), item.getUid()));

        RoundTextView followTv = helper.findView(R.id.tvFollow);
        RoundTextView unFollowTv = helper.findView(R.id.tvNoFollow);
        RoundLinearLayout live = helper.findView(R.id.rl_live);

        MyUtil.setSearchKeywordLightText(textView, item.getNickname(), keyword);

        //是否直播
        if(item.isOnLive()){
            live.setVisibility(View.VISIBLE);
        }else {
            live.setVisibility(View.GONE);
        }

        // The switch is on the contacts type string. FANS and NONE show tvNoFollow; FOLLOW and
        // FRIEND show tvFollow with the attention_paid or mutual_relations text.
        switch (item.getContactsType()) {
            // FANS has no statements of its own and falls through to the NONE case.
            case "FANS"://粉丝
            case "NONE"://没关系
                unFollowTv.setVisibility(View.VISIBLE);
                followTv.setVisibility(View.GONE);
                break;
            case "FOLLOW":
                unFollowTv.setVisibility(View.GONE);
                followTv.setVisibility(View.VISIBLE);
                followTv.setText(R.string.attention_paid);
                break;
            case "FRIEND":
                unFollowTv.setVisibility(View.GONE);
                followTv.setVisibility(View.VISIBLE);
                followTv.setText(getContext().getString(R.string.mutual_relations));
                break;
        }
    }

}
