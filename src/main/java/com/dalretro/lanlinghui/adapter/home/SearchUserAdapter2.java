/*
 * Binds user search results into rows that show the avatar, the user id formatted through
 * blue_collar_id_m, a live badge driven by isOnLive, and the nickname passed with the current
 * keyword to MyUtil.setSearchKeywordLightText. The contacts type decides whether tvNoFollow or
 * tvFollow is shown and which label tvFollow carries.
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

public class SearchUserAdapter2 extends BaseQuickAdapter<PeopleSearch, BaseViewHolder> {

    private String keyword;

    public SearchUserAdapter2(String kw) {
        super(R.layout.layout_home_search_user_adapter2);
        keyword = kw;
    }

    /**
     * The keyword is read only in convert, so every row is rebound for the new one to take effect.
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

        helper.setText(R.id.tvAbout, String.format(getContext().getString(R.string.blue_collar_id_m), item.getUid()));

        TextView textView = helper.findView(R.id.tvName);
        RoundTextView followTv = helper.findView(R.id.tvFollow);
        RoundTextView unFollowTv = helper.findView(R.id.tvNoFollow);
        RoundLinearLayout live = helper.findView(R.id.rl_live);

        // Both branches set visibility so that a recycled row never keeps another user's badge.
        if(item.isOnLive()){
            live.setVisibility(View.VISIBLE);
        }else {
            live.setVisibility(View.GONE);
        }

        MyUtil.setSearchKeywordLightText(textView, item.getNickname(),keyword);

        // For example, a user whose type is "FRIEND" gets tvNoFollow hidden and tvFollow shown
        // with the mutual_relations text. A "FANS" user falls through to the NONE case and sees
        // only tvNoFollow.
        switch (item.getContactsType()) {
            case "FANS"://粉丝
            case "NONE"://没关系
                unFollowTv.setVisibility(View.VISIBLE);
                followTv.setVisibility(View.GONE);
                break;
            case "FOLLOW":
                unFollowTv.setVisibility(View.GONE);
                followTv.setVisibility(View.VISIBLE);
                // setText with a resource id resolves the string itself, giving the same result as
                // the getString call in the FRIEND case.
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
