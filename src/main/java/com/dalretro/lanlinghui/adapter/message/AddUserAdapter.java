/*
 * Binds user rows showing avatar, nickname highlighted by the current keyword, signature or a
 * fallback text, and a close icon. The keyword and the close-icon flag are shared by all rows.
 * setKeyword redraws at once, while showHideClose waits for the next rebind.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.MessagePeople;
import com.ui.utils.MyUtil;

public class AddUserAdapter extends BaseQuickAdapter<MessagePeople, BaseViewHolder> {

    private String keyword;
    private boolean isShow = true;
    public AddUserAdapter(String keyword) {
        super(R.layout.item_message_add_firend_adapter);
        this.keyword = keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Rebinds all rows so each nickname is highlighted again against the new keyword.
        notifyDataSetChanged();
    }

    public void showHideClose(boolean isShow){
        // Stores the flag without notifying, so visible rows change only when next bound.
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessagePeople model) {
        ImageView close = baseViewHolder.findView(R.id.close);
        ImageView image = baseViewHolder.findView(R.id.headImage);
        TextView tvTitle = baseViewHolder.findView(R.id.tvName);
        TextView tvBrief = baseViewHolder.findView(R.id.tvBrief);

        Glide.with(getContext()).load(model.getAvatar()).into(image);
        MyUtil.setSearchKeywordLightText(tvTitle,model.getNickname(),keyword);
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the
        // no-introduction text.
        if (TextUtils.isEmpty(model.getSignature())){
            tvBrief.setText(getContext().getString(R.string.no_brief_introduction));
        }else{
            tvBrief.setText(model.getSignature());
        }

        if (isShow){
            close.setVisibility(View.VISIBLE);
        }else{
            close.setVisibility(View.GONE);
        }
    }
}
