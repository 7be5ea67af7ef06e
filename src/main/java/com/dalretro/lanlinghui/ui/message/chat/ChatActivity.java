/*
 * Shows one IM conversation. The static start method builds a ChatInfo for a group or one-to-one
 * chat and launches the screen. Both initData and onNewIntent pass the intent to chat, which makes
 * sure the IM SDK is logged in (waiting up to 1.5 seconds on a worker thread) before
 * initIntentData runs. initIntentData resolves mChatInfo from a serialized extra, an offline push
 * or an "ext" JSON extra, then sets up the title, toolbar actions, ChatFragment, group notice task
 * and storage permission. EventBus handlers, registered in onCreate and removed in onDestroy, keep
 * mChatInfo and the title current and close the screen on group exit or blacklisting.
 */
package com.dalretro.lanlinghui.ui.message.chat;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.launchstarter.DelayInitDispatcher;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.message.GroupNotice;
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail;
import com.dalretro.lanlinghui.event.BlackEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.GroupSelfEvent;
import com.dalretro.lanlinghui.event.OutGroupEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.manager.thirdpush.OfflineMessageDispatcher;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.PersonalSettingActivity;
import com.dalretro.lanlinghui.ui.message.group.GroupSettingActivity;
import com.dalretro.lanlinghui.ui.task.GroupNoticeTask;
import com.dalretro.lanlinghui.utils.BlacklistManager;
import com.dalretro.lanlinghui.utils.DispatcherExecutor;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.GroupNoticeDialog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.EventChatBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.RemarkInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.ui.AppManager;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity {

    /**
     * Intent extra key for the serialized ChatInfo; when it is present, initIntentData skips both
     * push parsing paths.
     */
    public static final String CHAT_INFO = "chat_info";

    /**
     * Intent extra key for the keyword; it stays in the extras bundle that is handed whole to
     * ChatFragment.
     */
    public static final String KEY_WORD = "key_word";

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;

    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    /**
     * Conversation on screen; it is null until initIntentData resolves it, which is why setSelf,
     * setCustomId and the GroupSelfEvent handler check for null.
     */
    private ChatInfo mChatInfo;

    private ChatFragment mChatFragment;

    /**
     * Base title text: the chat name at first, possibly replaced by a server group name or a
     * remark; refreshTitle appends the member count to it.
     */
    private String nickName;

    /**
     * Member count shown in parentheses by refreshTitle when it is above zero; it is public, so
     * other code can set it before calling refreshTitle.
     */
    public int memberNum;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_activity;
    }

    /**
     * isGroup -- 是否群聊
     * id -- 会话 id
     * nickname -- 会话名称
     * groupId -- 自定义 id
     * userId -- 用户 id, 群聊时与当前用户比较以判断是否是自己的群组
     * key -- 关键词
     */
    public static void start(Context context, boolean isGroup, String id, String nickname, int groupId, int userId, String key) {
        // For group chats, isSelf is true only when userId equals the logged-in user's id (for
        // example 42 and 42). The toolbar later passes this flag to GroupSettingActivity.
        if (isGroup) {
            boolean isSelf = false;
            if (userId == CurrentInfoSetting.INSTANCE.currentId()) {
                isSelf = true;
            }
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
            chatInfo.setId(id);
            chatInfo.setChatName(nickname);
            chatInfo.setCustomId(groupId);
            chatInfo.setSelf(isSelf);
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra(ChatActivity.CHAT_INFO, chatInfo);
            intent.putExtra(KEY_WORD, key);
            context.startActivity(intent);
        } else {
            // For one-to-one chats, groupId is checked against BlacklistManager; a listed id shows
            // a toast and no screen opens. Otherwise userId is stored as the account id.
            if (!BlacklistManager.INSTANCE.contains(groupId)) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo.setId(id);
                chatInfo.setChatName(nickname);
                chatInfo.setCustomId(groupId);
                chatInfo.setAccountId(userId);
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra(ChatActivity.CHAT_INFO, chatInfo);
                intent.putExtra(KEY_WORD, key);
                context.startActivity(intent);
            } else {
                ToastUtil.showToast(context.getString(R.string.the_user_has_been_hacked));
            }

        }
    }

    @Override
    public void initData() {
        chat(getIntent());

        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBarMarginTop(R.id.toolbar)
                .statusBarDarkFont(true)
                .navigationBarColor(android.R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance reloads from the new intent; initIntentData then replaces the previous
        // ChatFragment.
        chat(intent);
    }

    private void chat(final Intent intent) {
        // A logged-out user has every activity in AppManager finished and lands on MainActivity
        // instead of a chat.
        if (CurrentInfoSetting.INSTANCE.isLogin()) {
            CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
            // Logged in but no stored CurrentInfo: returns before loading, so no conversation is
            // shown.
            if (currentInfo == null) {
                return;
            }
            // IM is already logged in, so the conversation loads straight away on the UI thread.
            if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
                initIntentData(intent);
            } else {
                //异步登录IM，最多等待1.5秒
                DispatcherExecutor.getCPUExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The latch is handed to LoginUtils.loginIm; await returns when it counts
                        // down or after 1500 ms, whichever is first, and initIntentData runs in
                        // either case.
                        final CountDownLatch countDownLatch = new CountDownLatch(1);
                        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                        // Login state is checked again on the worker thread because it may have
                        // changed since the task was queued.
                        if (currentInfo != null && V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                            LoginUtils.loginIm(currentInfo.getImId(), currentInfo.getSig(), currentInfo.getAccountId(), countDownLatch);
                        }
                        try {
                            countDownLatch.await(1500, TimeUnit.MILLISECONDS);
                            // initIntentData touches views and fragments, so it is posted back to
                            // the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initIntentData(intent);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // An interrupted wait still loads the conversation, so the screen is
                            // not left empty.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initIntentData(intent);
                                }
                            });
                        }
                    }
                });
            }
        } else {
            AppManager.finishAllActivity();

            MainActivity.start(this);
        }
    }

    private void initIntentData(Intent intent) {
        Bundle intentBundle = intent.getExtras();
        // Sources are tried in order: a serialized ChatInfo extra, then an offline push parsed by
        // OfflineMessageDispatcher, then an "ext" JSON extra.
        if (intentBundle.getSerializable(CHAT_INFO) != null) {
            mChatInfo = (ChatInfo) intentBundle.getSerializable(CHAT_INFO);
        } else {
            //判断是否是腾讯的离线推送
            OfflineMessageBean offlineMessageBean = OfflineMessageDispatcher.parseOfflineMessage(intent);
            if (offlineMessageBean != null) {
                XLog.d(offlineMessageBean.toString());
                //到这里跳转后，把离线通知数据清除
                setIntent(null);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    // cancelAll removes every notification posted by the app, not only the one
                    // that was tapped.
                    notificationManager.cancelAll();
                }

                // Only action 1 builds a ChatInfo. An empty sender opens MainActivity and returns
                // without finishing this screen. Other actions set nothing, so on a fresh instance
                // mChatInfo stays null and the screen finishes below.
                if (offlineMessageBean.action == 1) {
                    if (TextUtils.isEmpty(offlineMessageBean.sender)) {
                        MainActivity.start(MyApp.getInstance());
                        return;
                    }
                    mChatInfo = new ChatInfo();
                    mChatInfo.setId(offlineMessageBean.sender);
                    mChatInfo.setChatName(offlineMessageBean.nickname);
                    mChatInfo.setType(offlineMessageBean.chatType);
                }
            } else {
                //从推送附带的 "ext" 数据解析离线消息
                Set<String> keys = intentBundle.keySet();
                if (keys != null) {
                    for (String key : keys) {
                        XLog.d("推送key:" + key + " 推送内容：" + intentBundle.getString(key));
                        String value = intentBundle.getString(key);
                        if ("ext".equals(key)) {
                            OfflineMessageBean extMessageBean = GsonUtils.fromJson(value, OfflineMessageContainerBean.class).entity;
                            mChatInfo = new ChatInfo();
                            mChatInfo.setId(extMessageBean.sender);
                            mChatInfo.setCustomId(0);
                            mChatInfo.setChatName(extMessageBean.nickname);
                            mChatInfo.setType(extMessageBean.chatType);
                            break;
                        }
                    }
                }
            }
        }
        // No conversation was resolved. If this is the only activity in the AppManager stack,
        // MainActivity is started first so the user lands on the main screen instead of leaving
        // the app.
        if (mChatInfo == null) {
            if (AppManager.stackSize() == 1) {
                MainActivity.start(MyApp.getInstance());
            }
            finish();
            return;
        }
        nickName = mChatInfo.getChatName();

        //名称为空时从服务器获取群名称
        if (TextUtils.isEmpty(nickName)) {
            if (mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
                if (mChatInfo.getCustomId() != 0) {
                    RetrofitManager.getRetrofitManager().getMessageService().groupDetailForId(mChatInfo.getCustomId())
                            .compose(RxSchedulers.handleResult(ChatActivity.this))
                            .subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                                @Override
                                public void onNext(MessageGroupDetail messageGroupDetail) {
                                    nickName = messageGroupDetail.getGroupName();
                                    titleToolBar.setTitle(nickName);
                                }
                            });
                } else {
                    if (!TextUtils.isEmpty(mChatInfo.getId())) {
                        RetrofitManager.getRetrofitManager().getMessageService().groupDisbandForImId(mChatInfo.getId())
                                .compose(RxSchedulers.handleResult(ChatActivity.this))
                                .subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                                    @Override
                                    public void onNext(MessageGroupDetail messageGroupDetail) {
                                        nickName = messageGroupDetail.getGroupName();
                                        titleToolBar.setTitle(nickName);
                                    }
                                });
                    }
                }
            }
        } else {
            titleToolBar.setTitle(nickName);
        }

        titleToolBar.getTitleBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back arrow follows the same rule as onBackPressed: if this is the only activity,
                // MainActivity is started before finishing.
                if (AppManager.stackSize() == 1) {
                    MainActivity.start(ChatActivity.this);
                }
                finish();
            }
        });
        titleToolBar.setIvRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null intent, as left after an offline push, goes straight to settings.
                // Otherwise a true "to_main" extra swaps to a fresh MainActivity and closes this
                // screen; if not set, C2C chats open PersonalSettingActivity and groups open
                // GroupSettingActivity, both with the custom id and IM id.
                if (getIntent() == null) {
                    int groupId = mChatInfo.getCustomId();
                    if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                        PersonalSettingActivity.start(ChatActivity.this, groupId, mChatInfo.getId(), mChatInfo.getChatName());
                    } else {
                        GroupSettingActivity.start(ChatActivity.this, groupId, mChatInfo.getId(), mChatInfo.isSelf());
                    }
                } else {
                    Intent intent = getIntent();
                    if (intent.getBooleanExtra("to_main", false)) {
                        MainActivity.startNew(ChatActivity.this);
                        finish();
                    } else {
                        int groupId = mChatInfo.getCustomId();
                        if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                            PersonalSettingActivity.start(ChatActivity.this, groupId, mChatInfo.getId(), mChatInfo.getChatName());
                        } else {
                            GroupSettingActivity.start(ChatActivity.this, groupId, mChatInfo.getId(), mChatInfo.isSelf());
                        }
                    }
                }
            }
        });
        // The whole extras bundle goes to the fragment. replace drops any fragment from an earlier
        // intent, and commitAllowingStateLoss lets the commit go through even if the delayed login
        // path finishes after state is saved.
        mChatFragment = ChatFragment.newInstance(intentBundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
        // Group chats queue a GroupNoticeTask for the custom id on a DelayInitDispatcher.
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP) { //群公告
            DelayInitDispatcher dispatcher = new DelayInitDispatcher();
            dispatcher.addTask(new GroupNoticeTask(this, mChatInfo.getCustomId()));
            dispatcher.start();
        }

        // Once storage access is granted, FileUtil.initPath runs only once across launches,
        // guarded by the persisted tui_kit_file_init flag. A denial leaves the flag unset, so the
        // next load asks again.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            if (!DataSettings.INSTANCE.getTui_kit_file_init()) {
                                FileUtil.initPath();
                                DataSettings.INSTANCE.setTui_kit_file_init(true);
                            }
                        }

                    }
                });
    }

    /**
     * For example, nickName "Team" with memberNum 5 shows "Team(5)"; a count of zero or less shows
     * only the name.
     */
    public void refreshTitle() {
        if (memberNum > 0) {
            titleToolBar.setTitle(nickName + "(" + memberNum + ")");
        } else {
            titleToolBar.setTitle(nickName);
        }
    }

    /**
     * Updates the flag that the toolbar passes to GroupSettingActivity; it is ignored before a
     * conversation is resolved.
     */
    public void setSelf(boolean aSelf) {
        if (mChatInfo != null) {
            mChatInfo.setSelf(aSelf);
        }
    }

    /**
     * Updates the custom id read by the toolbar settings launch; it is ignored before a
     * conversation is resolved.
     */
    public void setCustomId(int groupId) {
        if (mChatInfo != null) {
            mChatInfo.setCustomId(groupId);
        }
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registering here pairs with unregistering in onDestroy, so the handlers below fire only
        // while this instance exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the chat manager of the fragment's layout; skipped when no fragment or layout
        // was ever created.
        if (mChatFragment != null && mChatFragment.mChatLayout != null) {
            mChatFragment.mChatLayout.getChatManager().destroyChat();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupSelfEvent event) {
        if (mChatInfo != null) {
            mChatInfo.setSelf(event.isSelf());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OutGroupEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlackEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventChatBean event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // ChatMessageUpdate recreates the activity, which runs initData again.
        // GROUP_NICKNAME_CHANGE redraws the message list so sender names refresh. A remark success
        // changes the title only when the remark's IM id matches this chat's id.
        if (event.getCode() == EventConstant.ChatMessageSend) {
            if (mChatFragment == null || mChatFragment.mChatLayout == null) {
                return;
            }
            MessageInfo rebuildData = (MessageInfo) event.getObject();
        } else if (event.getCode() == EventConstant.ChatMessageUpdate) {
            recreate();
        } else if (event.getCode() == EventConstant.GROUP_NICKNAME_CHANGE) {
            if (mChatFragment != null) {
                mChatFragment.mChatLayout.getChatManager().getCurrentProvider().getAdapter().notifyDataSetChanged();
            }
        } else if (event.getCode() == EventConstant.SETUP_FOLLOW_USER_REMARK_SUCCESS) {
            RemarkInfo remarkInfo = (RemarkInfo) event.getObject();
            if (remarkInfo.getImId().equals(mChatInfo.getId())) {
                nickName = remarkInfo.getRemark();
                refreshTitle();
            }
        }
    }

    /**
     * Shows the given notice in a GroupNoticeDialog through XPopup, anchored to this activity.
     */
    public void onGroupNoticeDialog(GroupNotice data) {
        GroupNoticeDialog groupNoticeDialog = new GroupNoticeDialog(this, data);
        new XPopup.Builder(this).asCustom(groupNoticeDialog).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is started when AppManager reports a
        // single activity, so back does not leave the app with no screen.
        if (AppManager.stackSize() == 1) {
            MainActivity.start(this);
        }
    }
}
