package com.dalretro.lanlinghui.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.RemoveChatInfo;
import com.dalretro.lanlinghui.entry.message.RoomBean;
import com.dalretro.lanlinghui.entry.message.UnreadMsgNumBean;
import com.dalretro.lanlinghui.event.BlacklistEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.RemoveChatInfoEvent;
import com.dalretro.lanlinghui.event.UnreadEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ext.MessageUtils;
import com.dalretro.lanlinghui.ui.message.add.AddUserGroupActivity;
import com.dalretro.lanlinghui.ui.message.chat.RoomActivity;
import com.dalretro.lanlinghui.ui.message.dialog.ConversationDialog;
import com.dalretro.lanlinghui.ui.message.search.MessageSearchActivity;
import com.dalretro.lanlinghui.ui.my.SystemNotificationActivity;
import com.dalretro.lanlinghui.utils.BlacklistManager;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.ui.ClickLimit;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Messages tab: the IM conversation list (pin / delete on long press), the entries to interactions,
 * system notifications, friends, groups, search and adding people, each with its unread count, and
 * the header that opens the hometown chat room. Signed out, it shows the login prompt instead of
 * the list.
 */
public class MainMessageFragment extends LazyLoadFragment {

    @BindView(R.id.msg_add)
    View msgAdd;
    @BindView(R.id.conversation_list)
    ConversationListLayout mConversationList;
    @BindView(R.id.msg_interaction)
    LinearLayout msgInteraction;
    @BindView(R.id.msg_system)
    LinearLayout msgSystem;
    @BindView(R.id.iv_interaction)
    ImageView ivInteraction;
    @BindView(R.id.iv_system)
    ImageView ivSystem;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.empty_tv)
    TextView tvEmpty;
    @BindView(R.id.empty_btn)
    RoundTextView emptyBtn;
    @BindView(R.id.titleBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.tv_unread_group)
    TextView tvUnReadGroup;
    @BindView(R.id.tv_unread_interaction)
    TextView tvUnReadInteraction;
    @BindView(R.id.tv_unread_system)
    TextView tvUnReadSystem;
    @BindView(R.id.tv_unread_hometown)
    CircleImageView tvUnReadHometown;
    @BindView(R.id.msg_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    /**
     * The hometown chat room the header opens; null until the server has named one.
     */
    private RoomBean roomBean;

    private final ConversationManagerKit.ConversationDataListener dataListener = this::showConversations;

    public static MainMessageFragment newInstance() {
        Bundle bundle = new Bundle();
        MainMessageFragment fragment = new MainMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_message_fragment;
    }

    @Override
    protected void requestData() {
        // A tab has nowhere to go back to.
        titleToolBar.getTitleBar().setNavigationIcon(null);
        llHeader.setVisibility(View.GONE);
        mConversationList.setOnItemClickListener((view, position, info) ->
                MessageUtils.conversationStart(requireActivity(), MainMessageFragment.this, info, "",
                        MainMessageFragment.this::onError));
        mConversationList.setOnItemLongClickListener(this::showConversationDialog);
        ConversationManagerKit.getInstance().addDataListener(dataListener);
        EventBus.getDefault().register(this);
        refresh();
    }

    @Override
    public void onResume() {
        // The first resume loads through requestData; later ones only refresh.
        boolean firstLoad = isNeedLoad;
        super.onResume();
        if (!firstLoad) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConversationManagerKit.getInstance().removeDataListener(dataListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reloads the list and the counts; signed out, clears them and shows the login prompt.
     */
    private void refresh() {
        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
            showUnread(tvUnReadInteraction, 0);
            showUnread(tvUnReadSystem, 0);
            showUnread(tvUnReadGroup, 0);
            llHeader.setVisibility(View.GONE);
            roomBean = null;
            showConversations(null);
            return;
        }
        showConversations(ConversationManagerKit.getInstance().getConversationInfoList());
        ConversationManagerKit.getInstance().loadConversation(null);
        loadUnread();
        loadRoom();
    }

    private void loadUnread() {
        RetrofitManager.getRetrofitManager().getMessageService().unreadMsgNum()
                .compose(RxSchedulers.handleFragmentResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        // A reply without data arrives as a plain Object.
                        if (!(data instanceof UnreadMsgNumBean)) {
                            return;
                        }
                        UnreadMsgNumBean bean = (UnreadMsgNumBean) data;
                        showUnread(tvUnReadInteraction, bean.getInteractiveNum());
                        showUnread(tvUnReadSystem, bean.getNotifyNum());
                        showUnread(tvUnReadGroup, bean.getGroupApplyNum());
                        // The group screens read the count back and follow the sticky event.
                        DataSettings.INSTANCE.setUnreadGroup(bean.getGroupApplyNum());
                        EventBus.getDefault().postSticky(new UnreadEvent());
                    }
                });
    }

    private void loadRoom() {
        RetrofitManager.getRetrofitManager().getMessageService().getRoomInfo()
                .compose(RxSchedulers.handleFragmentResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        // No room (a reply without data) hides the header.
                        if (!(data instanceof RoomBean)) {
                            roomBean = null;
                            llHeader.setVisibility(View.GONE);
                            return;
                        }
                        RoomBean room = (RoomBean) data;
                        roomBean = room;
                        llHeader.setVisibility(View.VISIBLE);
                        Glide.with(MainMessageFragment.this).load(room.getFaceUrl()).into(tvUnReadHometown);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        roomBean = null;
                        llHeader.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Shows list, leaving out the chats removed since login (RemoveChatInfoEvent); an empty or
     * null list shows the empty view (the login prompt when signed out).
     */
    private void showConversations(List<ConversationInfo> list) {
        if (mConversationList == null) {
            return;
        }
        if (list != null) {
            List<RemoveChatInfo> removed = BlacklistManager.INSTANCE.getDeleteList();
            for (RemoveChatInfo info : removed) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (!list.get(i).isGroup() && info.getImId() != null && info.getImId().equals(list.get(i).getId())) {
                        list.remove(i);
                    }
                }
            }
        }
        boolean login = CurrentInfoSetting.INSTANCE.isLogin();
        boolean empty = !login || list == null || list.isEmpty();
        mConversationList.setDataSource(login ? list : null);
        mConversationList.setVisibility(empty ? View.GONE : View.VISIBLE);
        llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!login) {
            tvEmpty.setText(R.string.you_have_not_login);
            emptyBtn.setText(R.string.go_login);
        } else {
            tvEmpty.setText(R.string.message_no_conversation);
            emptyBtn.setText(R.string.message_go_add_friends);
        }
    }

    private void showConversationDialog(View view, int position, ConversationInfo info) {
        ConversationDialog dialog = new ConversationDialog(requireActivity());
        dialog.setConversationListener(new ConversationDialog.ConversationListener() {
            @Override
            public void onConversationTop(int index, ConversationInfo conversationInfo) {
                ConversationManagerKit.getInstance().setConversationTop(index, conversationInfo);
            }

            @Override
            public void onConversationDelete(int index, ConversationInfo conversationInfo) {
                ConversationManagerKit.getInstance().deleteConversation(index, conversationInfo);
            }
        });
        new XPopup.Builder(requireActivity())
                .atView(view)
                .hasShadowBg(false)
                .asCustom(dialog)
                .show();
        // The menu exists once shown; its "pin" entry then reads "unpin" for a pinned chat.
        dialog.setConversationInfo(position, info);
    }

    /**
     * A count above 99 shows as "99+"; zero hides the badge.
     */
    private static void showUnread(TextView badge, int count) {
        if (count > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.msg_add, R.id.msg_interaction, R.id.msg_system, R.id.empty_btn, R.id.msg_group,
            R.id.ll_header, R.id.msg_friend, R.id.search_bg})
    @ClickLimit
    public void clickMethod(View v) {
        int id = v.getId();
        if (id == R.id.empty_btn) {
            if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                LoginUtils.login(requireActivity());
            } else {
                AddUserGroupActivity.start(requireContext(), 0);
            }
            return;
        }
        // Every other entry needs an account.
        if (!isLogin()) {
            return;
        }
        if (id == R.id.msg_add) {
            AddUserGroupActivity.start(requireContext(), 0);
        } else if (id == R.id.msg_interaction) {
            showUnread(tvUnReadInteraction, 0);
            InteractiveManagerActivity.start(requireContext(), this);
        } else if (id == R.id.msg_system) {
            showUnread(tvUnReadSystem, 0);
            SystemNotificationActivity.start(requireContext(), this);
        } else if (id == R.id.msg_group) {
            GroupManagerActivity.start(requireActivity(), DataSettings.INSTANCE.getUnreadGroup() > 0);
        } else if (id == R.id.msg_friend) {
            BuddyManagerActivity.start(requireContext(), this);
        } else if (id == R.id.search_bg) {
            MessageSearchActivity.start(requireContext());
        } else if (id == R.id.ll_header) {
            if (roomBean != null) {
                RoomActivity.start(requireContext(), roomBean.isAdmin(), roomBean.getImGroupId(),
                        roomBean.getGroupName(), roomBean.getGroupId(), roomBean.getAccountId(), "");
            }
        }
    }

    /**
     * Chats removed elsewhere (unfollowed, blocked) leave the list and stay hidden until logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemoveChatInfoEvent event) {
        List<RemoveChatInfo> list = event.getDeleteList();
        if (list == null) {
            return;
        }
        BlacklistManager.INSTANCE.saveDelete(list);
        for (RemoveChatInfo info : list) {
            ConversationManagerKit.getInstance().deleteConversation(info.getImId(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(BlacklistEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        BlacklistManager.INSTANCE.loadBlackList();
        if (CurrentInfoSetting.INSTANCE.isLogin()) {
            ConversationManagerKit.getInstance().loadConversation(null);
        }
    }

    /**
     * Code 156 is the logout: the list and counts are cleared. After the hometown room closes
     * (146, 149) its header is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        if (event.getCode() == EventConstant.LOGOUT_ACCOUNT) {
            ConversationManagerKit.getInstance().release();
            refresh();
        } else if ((event.getCode() == EventConstant.ROOM_MESSAGE_READ || event.getCode() == EventConstant.CHANGE_HOMETOWN) && CurrentInfoSetting.INSTANCE.isLogin()) {
            // The chat room was left (146) or the user asked for another one (149).
            loadRoom();
        }
    }
}
