/*
 * Fills one row of a people list with avatar, nickname and signature. It then shows or hides the
 * action button and the gift fields according to the list kind given to the constructor. That kind
 * is fixed for the adapter instance, so one adapter serves one kind of list.
 */
package com.dalretro.lanlinghui.adapter.live;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.live.dialog.PeopleListDialog;
import com.dalretro.txlive.LiveAccount;

public class PeopleListAdapter extends BaseQuickAdapter<LiveAccount, BaseViewHolder> {

    PeopleListDialog.PLType plType;

    public PeopleListAdapter(PeopleListDialog.PLType plType) {
        super(R.layout.live_item_people_list_view);
        // Avatar taps go to the base adapter's child-click listener, not the item-click one.
        addChildClickViewIds(R.id.l_pl_img);
        this.plType = plType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveAccount item) {
        Glide.with(getContext()).load(item.getAvatar()).into((ImageView) helper.getView(R.id.l_pl_img));
        helper.setText(R.id.l_pl_name, item.getNickname());
        // An empty or null signature falls back to the no_brief_introduction string.
        helper.setText(R.id.l_pl_intro, TextUtils.isEmpty(item.getSignature()) ?
                getContext().getString(R.string.no_brief_introduction) : item.getSignature());
        switch (plType) {
            case ONLINE_USER:
                helper.setGone(R.id.l_btn_tv, true)
                        .setGone(R.id.g_tv, true)
                        .setGone(R.id.g_v, true);
                break;
            case FORBID:
            case BLOCK:
            case MANAGER:
                // These three kinds show the action button with the kind's own btnText, and the
                // gift fields stay hidden.
                helper.setVisible(R.id.l_btn_tv, true)
                        .setGone(R.id.g_tv, true)
                        .setGone(R.id.g_v, true)
                        .setText(R.id.l_btn_tv, plType.btnText);
                break;
            case GIFT_RANK:
                // Only the gift ranking shows the gift total, taken from getGiftPriceSum with the
                // currency string appended.
                helper.setGone(R.id.l_btn_tv, true)
                        .setVisible(R.id.g_tv, true)
                        .setVisible(R.id.g_v, true)
                        .setText(R.id.g_tv, toYuan(item.getGiftPriceSum()));
                break;
        }
    }

    /**
     * Appends the currency label to the string as given, with no number conversion; "12.5" shows
     * as 12.5 followed by that label.
     */
    protected String toYuan(String m) {
        return m + getContext().getString(R.string.currency);
    }
}
