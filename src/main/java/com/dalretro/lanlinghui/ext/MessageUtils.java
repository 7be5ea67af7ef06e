/*
 * Opens the right screen when a conversation or a search result in the message area is tapped.
 * conversationStart sends a ConversationInfo down either the group path or the one-to-one path.
 * Each path starts ChatActivity with a title, two numeric ids and the search key. itemClick
 * dispatches on the search item's type: people open PersonalCenterActivity, and groups open a
 * group chat, first fetching the group's account id from the server when it is still 0.
 * Chat-history hits load the conversation from the IM kit and then re-enter conversationStart. The
 * listener is invoked only when the group-detail request fails.
 */
package com.dalretro.lanlinghui.ext;

import android.app.Activity;
import android.text.TextUtils;

import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.message.Chat;
import com.dalretro.lanlinghui.entry.message.Fans;
import com.dalretro.lanlinghui.entry.message.Firend;
import com.dalretro.lanlinghui.entry.message.Follow;
import com.dalretro.lanlinghui.entry.message.Group;
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail;
import com.dalretro.lanlinghui.entry.message.MessageItemSearch;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class MessageUtils {


    /**
     * Picks the path from isGroup() and passes the conversation id along, so the helpers do not
     * read it again; activity and key reach ChatActivity.start unchanged.
     */
    public static void conversationStart(Activity activity, LazyLoadFragment fragment, ConversationInfo iConversationLayout, String key,  ConversationStartListener listener) {
            boolean isgroup = iConversationLayout.isGroup();
            String id = iConversationLayout.getId();
            if(isgroup){
              clickGroup(activity,fragment,iConversationLayout,id,key,listener);
            }else{
              clickFriend(activity,fragment,iConversationLayout,id,key,listener);
            }
    }

    private static void clickFriend(Activity activity, LazyLoadFragment fragment, ConversationInfo iConversationLayout, String id, String key,  ConversationStartListener listener) {
        // A custom id of 0 means an ordinary contact. The title shown is the remark stored in
        // ConversationManagerKit when there is one, else the conversation title, and 0 is passed
        // for both numeric ids. For example, customId 0 with an empty remark and title "T" opens
        // ChatActivity titled "T".
        if(iConversationLayout.getCustomId() == 0){
            String remark = ConversationManagerKit.getInstance().getRemark(id);
            ChatActivity.start(activity,false, id,
                    TextUtils.isEmpty(remark)?iConversationLayout.getTitle():remark,
                    iConversationLayout.getCustomId(),0,key );
        }else{
            // With a non-zero custom id, the conversation title is used as is and the same custom
            // id fills both numeric arguments.
            ChatActivity.start(activity,false, id, iConversationLayout.getTitle(),iConversationLayout.getCustomId(),
                    iConversationLayout.getCustomId(),key );
        }

    }

    private static void clickGroup(Activity activity, LazyLoadFragment fragment, ConversationInfo iConversationLayout, String id, String key,  ConversationStartListener listener) {
        // The conversation id doubles as the numeric group id, so a group conversation id must be
        // a decimal integer string; otherwise Integer.parseInt throws NumberFormatException out of
        // conversationStart.
        ChatActivity.start(activity,true, id, iConversationLayout.getTitle(),
                Integer.parseInt(iConversationLayout.getId()),iConversationLayout.getAccountId(),key );
    }

    public static void itemClick(LazyLoadFragment fragment, MessageItemSearch itemData, ConversationStartListener listener) {
        // 1 好友, 2 关注, 3 粉丝, 4 群组, 5 聊天记录
        switch (itemData.getItemType()){
            // Cases 1 to 3 differ only in which nested object supplies the account id for the
            // profile screen; requireActivity throws IllegalStateException if the fragment is no
            // longer attached.
            case 1:
                Firend firend = itemData.getFirend();
                PersonalCenterActivity.start(fragment.requireActivity(), firend.getAccountId());

                break;
            case 2:
                Follow follow = itemData.getFollow();
                PersonalCenterActivity.start(fragment.requireActivity(), follow.getAccountId());

                break;
            case 3:
                Fans fans = itemData.getFans();
                PersonalCenterActivity.start(fragment.requireActivity(), fans.getAccountId());
                break;
            case 4:
                Group group = itemData.getGroup();
                // An account id of 0 means the group's account is not known yet, so it is fetched
                // by IM group id before the chat can start.
                if (group.getAccountId() == 0){
                    RetrofitManager.getRetrofitManager().getMessageService().groupDisbandForImId(group.getImGroupId())
                            .compose(RxSchedulers.handleResult(fragment))
                            .subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                                @Override
                                public void onNext(MessageGroupDetail iExtra) {
                                    int accountId = iExtra.getAccountId();
                                    // Writing the fetched id back onto the item means a later tap
                                    // on the same item takes the else branch and skips the
                                    // request.
                                    group.setAccountId(accountId);
                                    ChatActivity.start(fragment.requireContext(), true, group.getImGroupId(), group.getGroupName(),
                                            group.getGroupId(),group.getAccountId(),"");
                                }

                                @Override
                                public void onError(Throwable t) {
                                    // The base subscriber's own error handling runs first, then
                                    // the caller's listener receives the same throwable.
                                    super.onError(t);
                                    listener.onError(t);
                                }
                            });
                }else {
                    // With a known account id, the group chat opens directly with an empty search
                    // key.
                    ChatActivity.start(fragment.requireContext(), true, group.getImGroupId(), group.getGroupName(),
                            group.getGroupId(),group.getAccountId(),"");
                }


                break;
            case 5:
                Chat chat = itemData.getChat();
                // Chat-history hits carry only a conversation id. The full ConversationInfo is
                // loaded asynchronously and routed through conversationStart with the hit's key,
                // reaching the same group or friend path as a normal conversation tap.
                ConversationManagerKit.getInstance().loadSingleConversation(chat.getConversationId(), new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // The kit's callback is untyped; this cast relies on
                        // loadSingleConversation delivering a ConversationInfo.
                        ConversationInfo conversationInfo = (ConversationInfo) data;
                        conversationStart(fragment.requireActivity(),fragment,conversationInfo,chat.getKey(),listener);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                    }
                });
                break;
        }
    }
}
