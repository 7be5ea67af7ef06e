/*
 * Shows chat-history search results, one row per IM MessageInfo, with sender name, sender avatar,
 * send time and message body. The body is rendered by FaceManager.handlerEmojiText together with
 * the keyword stored by setSearchKey, so the keyword must be set before the list is bound or
 * rebound for it to take effect.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchChatAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    /**
     * Search keyword handed to the emoji text renderer; it is null until setSearchKey is called.
     */
    private String mKeyword;

    public SearchChatAdapter() {
        super(R.layout.item_search_chat);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageInfo item) {
        CircleImageView iconImage = baseViewHolder.getView(R.id.userIconView);

        TextView userName = (TextView) baseViewHolder.getView(R.id.userName);
        V2TIMMessage v2TIMMessage = item.getTimMessage();
        // Display name fallback order: group name card, then friend remark, then nickname, and
        // finally the raw sender ID when all three are empty or null.
        if (!TextUtils.isEmpty(v2TIMMessage.getNameCard())) {
            userName.setText(v2TIMMessage.getNameCard());
        } else if (!TextUtils.isEmpty(v2TIMMessage.getFriendRemark())) {
            userName.setText(v2TIMMessage.getFriendRemark());
        } else if (!TextUtils.isEmpty(v2TIMMessage.getNickName())) {
            userName.setText(v2TIMMessage.getNickName());
        } else {
            userName.setText(v2TIMMessage.getSender());
        }
        List<String> members = new ArrayList<>();
        if (!TextUtils.isEmpty(v2TIMMessage.getFaceUrl())) {
            members.add(v2TIMMessage.getFaceUrl());
        }
        Glide.with(getContext()).load(v2TIMMessage.getFaceUrl()).into(iconImage);

        TextView chatTime = baseViewHolder.getView(R.id.chatTime);
        // The message time is in seconds, and multiplying by 1000L as a long gives the
        // milliseconds Date needs without int overflow, e.g. 90 becomes 90000.
        chatTime.setText(DateTimeUtil.getTimeFormatText(new Date(item.getMsgTime() * 1000L)));

        final TextView messageText = baseViewHolder.findView(R.id.msgBody);
        // When extra is null the body text is cleared for this bind.
        if (item.getExtra() != null) {
            // The extra object is rendered through its toString, with emoji handling and the
            // current keyword.
            FaceManager.handlerEmojiText(messageText, item.getExtra().toString(), false, mKeyword);
        } else {
            messageText.setText("");
        }

    }

    /**
     * Only stores the keyword. Rows that are already bound keep the old one until the adapter
     * rebinds them.
     */
    public void setSearchKey(String keyWord) {
        this.mKeyword = keyWord;

    }
}
