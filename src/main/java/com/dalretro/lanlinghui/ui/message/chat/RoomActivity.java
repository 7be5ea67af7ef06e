/*
 * Shows one chat screen and places a ChatFragment in the empty_view container once a ChatInfo is
 * known. The ChatInfo comes from the CHAT_INFO extra on an in-app launch, or from the "ext" JSON
 * of an offline push. chat() first waits a short time for an IM SDK login, then calls
 * initIntentData, which sets the toolbar title. That title comes from the chat name, or from a
 * server lookup by custom id or IM id when the name is empty. Event bus handlers, registered in
 * onCreate and removed in onDestroy, close the screen, redraw the message list, rename the title
 * or recreate the activity. Red packet taps check a local history table before asking the server,
 * and openDialog records the claim result.
 */
package com.dalretro.lanlinghui.ui.message.chat;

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
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.launchstarter.DelayInitDispatcher;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.message.GroupNotice;
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail;
import com.dalretro.lanlinghui.entry.message.RedPackCheck;
import com.dalretro.lanlinghui.event.BlackEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.GroupSelfEvent;
import com.dalretro.lanlinghui.event.OutGroupEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.task.RoomNoticeTask;
import com.dalretro.lanlinghui.utils.DispatcherExecutor;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChatRoomMoreDialog;
import com.dalretro.lanlinghui.widget.dialog.CommonTipDialog;
import com.dalretro.lanlinghui.widget.dialog.GroupNoticeDialog;
import com.dalretro.lanlinghui.widget.dialog.RoomFirstComeDialog;
import com.dalretro.lanlinghui.widget.dialog.RoomRedpackDialog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.RoomMuteBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.RemarkInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.ui.AppManager;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.db.bean.RoomRedpackHistory;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

import java.io.Serializable;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomActivity extends BaseActivity {
    /**
     * Extra keys written by start(); the whole bundle is also handed to ChatFragment.newInstance,
     * so the fragment sees the same keys.
     */
    public static final String CHAT_INFO = "chat_info";
    public static final String KEY_WORD = "key_word";
    public static final String IS_ADMIN = "is_admin";

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    /**
     * Null until initIntentData runs, which may be delayed by up to 1500 ms while the IM login is
     * awaited; the GroupSelfEvent handler checks for null for that reason.
     */
    private ChatInfo mChatInfo;
    /**
     * Base title text: the chat name, the server group name, or a remark set through
     * SETUP_FOLLOW_USER_REMARK_SUCCESS; refreshTitle appends the member count to it.
     */
    private String nickName;

    private ChatFragment mChatFragment;
    private RoomRedpackDialog redpackDialog;

    /**
     * Read only by refreshTitle, and a count is shown only when it is above zero.
     */
    public int memberNum;
    private boolean isAdmin;

    ChatRoomMoreDialog moreDialog;
    private boolean isOpen = true;

    /**
     * The chat is always typed as a group, and isSelf is true only when owner equals the logged-in
     * id; for example, owner 42 with current id 42 sets self to true. A customId of 0 makes
     * initIntentData skip goIntoChatRoom and the notice task.
     */
    public static void start(Context context, boolean isAdmin,String groupId, String chatName, int customId, int owner, String keyword) {
        boolean isSelf = owner == CurrentInfoSetting.INSTANCE.currentId();
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_GROUP);
        info.setId(groupId);
        info.setChatName(chatName);
        info.setCustomId(customId);
        info.setSelf(isSelf);
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra(CHAT_INFO, info);
        intent.putExtra(KEY_WORD, keyword);
        intent.putExtra(IS_ADMIN, isAdmin);
        context.startActivity(intent);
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

        // showFirstDialog clears this flag before it shows the dialog, so the first-visit dialog
        // appears once per install of the setting.
        if (DataSettings.INSTANCE.getFirst_come_hometown()) {
            showFirstDialog();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance runs the whole setup again for the new intent, replacing the fragment
        // and title with those of the new chat.
        chat(intent);
    }

    /**
     * There are three paths. If the IM SDK is already logged in, setup runs now. If it is not, a
     * background thread tries the login and waits, then setup runs on the UI thread. If the user
     * is not logged in to the app, every activity is closed and the main screen opens. A logged-in
     * state with a null CurrentInfo does nothing at all.
     */
    private void chat(final Intent intent) {
        if (CurrentInfoSetting.INSTANCE.isLogin()) {
            CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
            if (currentInfo != null) {
                if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
                    initIntentData(intent);
                } else {
                    // The wait blocks, so it runs on the CPU executor and not on the UI thread.
                    DispatcherExecutor.getCPUExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            final CountDownLatch countDownLatch = new CountDownLatch(1);
                            // The info and login status are read again because they may have
                            // changed while the task sat in the queue. If no login is started
                            // here, nothing in this method counts the latch down, and the full
                            // 1500 ms timeout passes.
                            CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                            if (currentInfo != null && V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                                LoginUtils.loginIm(currentInfo.getImId(), currentInfo.getSig(), currentInfo.getAccountId(), countDownLatch);
                            }
                            try {
                                // await returns when the latch reaches zero or 1500 ms pass,
                                // whichever comes first. Its result is ignored, so setup goes
                                // ahead even if the login has not finished.
                                countDownLatch.await(1500, TimeUnit.MILLISECONDS);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initIntentData(intent);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Even when interrupted, the screen is still initialised rather
                                // than left without a fragment.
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
            }
        } else {
            // 未登录跳转到主页面
            AppManager.finishAllActivity();
            MainActivity.start(this);
        }
    }

    private void initIntentData(Intent intent) {
        // The extras bundle is used without a null check, so a launch with no extras fails here.
        Bundle bundle = intent.getExtras();
        isAdmin = bundle.getBoolean(IS_ADMIN);

        titleToolBar.getIvRight().setImageResource(R.mipmap.ic_question);
        titleToolBar.setIvRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });

        Serializable serializable = bundle.getSerializable(CHAT_INFO);
        // A CHAT_INFO extra marks an in-app launch. Without it, the extras are treated as an
        // offline push payload.
        if (serializable != null) {
            mChatInfo = (ChatInfo) serializable;
            if (mChatInfo.getCustomId() != 0) {
                // This tells the server the user entered a room that has a server id; the response
                // is ignored, and errors go through RxSchedulers.handleResult.
                RetrofitManager.getRetrofitManager().getMessageService().goIntoChatRoom(mChatInfo.getCustomId())
                        .compose(RxSchedulers.handleResult(RoomActivity.this)).subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }
                });
            }
        } else {
            // Every key is logged, but only "ext" is parsed. Its JSON becomes an
            // OfflineMessageContainerBean whose entity gives the sender id, nickname and chat
            // type, and the loop stops at that key.
            Set<String> set = bundle.keySet();
            if (set != null) {
                for (String key : set) {
                    XLog.d("推送key:" + key + " 推送内容：" + bundle.getString(key));
                    if ("ext".equals(key)) {
                        //完整离线推送消息
                        String content = bundle.getString(key);
                        OfflineMessageBean messageBean = GsonUtils.fromJson(content, OfflineMessageContainerBean.class).entity;
                        mChatInfo = new ChatInfo();
                        mChatInfo.setId(messageBean.sender);
                        // A custom id of 0 means the server id is not known yet, which routes a
                        // group chat to the IM id lookup below.
                        mChatInfo.setCustomId(0);
                        mChatInfo.setChatName(messageBean.nickname);
                        mChatInfo.setType(messageBean.chatType);
                        break;
                    }
                }
            }
        }

        // An empty name triggers a server lookup only for group chats; other empty-named chats
        // keep whatever title the toolbar already has.
        nickName = mChatInfo.getChatName();
        if (TextUtils.isEmpty(nickName)) {
            if (mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
                if (mChatInfo.getCustomId() != 0) {
                    // Known server id: only the group name is fetched and used as the title.
                    RetrofitManager.getRetrofitManager().getMessageService().groupDetailForId(mChatInfo.getCustomId())
                            .compose(RxSchedulers.handleResult(RoomActivity.this)).subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                        @Override
                        public void onNext(MessageGroupDetail messageGroupDetail) {
                            nickName = messageGroupDetail.getGroupName();
                            titleToolBar.setTitle(nickName);
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(mChatInfo.getId())) {
                        // Only the IM id is known: the response fills in the server custom id and
                        // account id as well as the title. It then starts the notice task here,
                        // because the check near the end of this method ran while the custom id
                        // was still 0.
                        RetrofitManager.getRetrofitManager().getMessageService().groupDisbandForImId(mChatInfo.getId())
                                .compose(RxSchedulers.handleResult(RoomActivity.this)).subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                            @Override
                            public void onNext(MessageGroupDetail messageGroupDetail) {
                                mChatInfo.setCustomId(messageGroupDetail.getGroupId());
                                mChatInfo.setAccountId(messageGroupDetail.getAccountId());
                                nickName = messageGroupDetail.getGroupName();
                                titleToolBar.setTitle(nickName);
                                if (mChatInfo.getCustomId() != 0) {
                                    DelayInitDispatcher dispatcher = new DelayInitDispatcher();
                                    dispatcher.addTask(new RoomNoticeTask(RoomActivity.this, mChatInfo.getCustomId()));
                                    dispatcher.start();
                                }
                            }
                        });
                    }
                }
            }
        } else {
            titleToolBar.setTitle(nickName);
        }
        // When this activity is the only one on the stack, the main screen is started before
        // finishing, so going back does not leave the app.
        titleToolBar.getTitleBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppManager.stackSize() == 1) {
                    MainActivity.start(RoomActivity.this);
                }
                finish();
            }
        });

        mChatFragment = ChatFragment.newInstance(bundle);
        // commitAllowingStateLoss lets the commit proceed even if state has already been saved,
        // which can happen when this runs from the delayed login callback.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();

        // Group notices load only when the server id is already known. Push launches with custom
        // id 0 start the same task from the IM id lookup instead.
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP && mChatInfo.getCustomId() != 0) {
            //初始化其它耗时任务
            DelayInitDispatcher dispatcher = new DelayInitDispatcher();
            dispatcher.addTask(new RoomNoticeTask(this, mChatInfo.getCustomId()));
            dispatcher.start();
        }
    }

    /**
     * For example, nickName "Club" with memberNum 12 gives "Club(12)", while memberNum 0 gives
     * just "Club".
     */
    public void refreshTitle() {
        if (memberNum > 0) {
            titleToolBar.setTitle(nickName + "(" + memberNum + ")");
        } else {
            titleToolBar.setTitle(nickName);
        }
    }

    @Override
    protected boolean isImmersionBar() {
        // The base class's immersion bar is turned off because initData sets up ImmersionBar
        // itself.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Views are bound before the event bus registers, so handlers that touch titleToolBar find
        // it set.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ROOM_MESSAGE_READ is posted on every destroy, including recreate(), before the bus
        // registration is removed.
        EventBus.getDefault().post(new EventBean(EventConstant.ROOM_MESSAGE_READ));
        if (mChatFragment != null && mChatFragment.mChatLayout != null) {
            // The chat manager is released only when the fragment and its layout exist, since
            // setup may never have run.
            mChatFragment.mChatLayout.getChatManager().destroyChat();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 个人身份变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupSelfEvent event) {
        if (mChatInfo != null) {
            // Updates the self flag on the shared ChatInfo object in place; anything holding the
            // same instance sees the change.
            mChatInfo.setSelf(event.isSelf());
        }
    }

    /**
     * 退群
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OutGroupEvent event) {
        finish();
    }

    /**
     * 踢出事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlackEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // Events are told apart by code. A send returns early when the fragment or its layout is
        // missing.
        if (event.getCode() == EventConstant.ChatMessageSend) {
            if (mChatFragment == null || mChatFragment.mChatLayout == null) {
                return;
            }
            MessageInfo messageInfo = (MessageInfo) event.getObject();
        } else if (event.getCode() == EventConstant.ChatMessageUpdate) {
            // recreate() rebuilds the activity and its fragment from scratch.
            recreate();
        } else if (event.getCode() == EventConstant.GROUP_NICKNAME_CHANGE) {
            if (mChatFragment != null) {
                // The adapter is redrawn so the message rows pick up changed group nicknames.
                mChatFragment.mChatLayout.getChatManager().getCurrentProvider().getAdapter().notifyDataSetChanged();
            }
        } else if (event.getCode() == EventConstant.SETUP_FOLLOW_USER_REMARK_SUCCESS) {
            RemarkInfo remarkInfo = (RemarkInfo) event.getObject();
            // A remark applies only when its IM id matches this chat's id. refreshTitle keeps the
            // member count suffix.
            if (remarkInfo.getImId().equals(mChatInfo.getId())) {
                nickName = remarkInfo.getRemark();
                refreshTitle();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomMuteBean event) {
        // The mute notice cannot be dismissed by touching outside; confirming it closes the chat.
        CommonTipDialog dialog = new CommonTipDialog(this, getString(R.string.reminder), getString(R.string.chat_room_mute_tip));
        dialog.setListener(new CommonTipDialog.Listener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show();
    }

    /**
     * The local history is checked first, keyed by chat IM id, current account and gift id. A
     * stored state of 2 opens the receipt screen with no network call. Any other stored state
     * reopens the dialog with that state. With no history, the server check decides.
     */
    public void showRedpackDialog(String url, String name, int giftId, String message) {
        if (MyApp.getInstance().getDatabase().roomRedpackDao().getHistoryNum(mChatInfo.getId(), CurrentInfoSetting.INSTANCE.currentId(), giftId) > 0) {
            int state = MyApp.getInstance().getDatabase().roomRedpackDao().getCode(mChatInfo.getId(), CurrentInfoSetting.INSTANCE.currentId(), giftId);
            if (state == 2) {
                RoomRedpackReceiveActivity.start(this, giftId);
            } else {
                openDialog(url, name, giftId, message, state);
            }
        } else {
            showLoading("");
            RetrofitManager.getRetrofitManager()
                    .getMessageService()
                    .checkRedpack(giftId)
                    .compose(RxSchedulers.handleResult(RoomActivity.this)).subscribe(new LlhFlowableSubscriber<RedPackCheck>() {
                @Override
                public void onNext(RedPackCheck checkBean) {
                    hideLoading();
                    // When checkStatus is true, the dialog opens with the server code and nothing
                    // is stored, so the next tap checks with the server again. When it is false,
                    // the code is stored so later taps skip the network, and the message list is
                    // redrawn to show the state.
                    if (checkBean.getCheckStatus()) {
                        openDialog(url, name, giftId, message, checkBean.getCheckCode());
                    } else {
                        RoomRedpackHistory history = new RoomRedpackHistory();
                        history.setAccount(CurrentInfoSetting.INSTANCE.currentId());
                        history.setGiftId(giftId);
                        history.setGroupId(mChatInfo.getId());
                        history.setState(checkBean.getCheckCode());
                        MyApp.getInstance().getDatabase().roomRedpackDao().insert(history);
                        if (mChatFragment.mChatLayout.getMessageLayout().getAdapter() != null) {
                            mChatFragment.mChatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();
                        }
                        openDialog(url, name, giftId, message, checkBean.getCheckCode());
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // The loading indicator is hidden on failure too, and the error is passed to
                    // the activity's own handler.
                    super.onError(t);
                    hideLoading();
                    RoomActivity.this.onError(t);
                }
            });
        }
    }

    /**
     * The state decides how RoomRedpackDialog is drawn. Its open callback sends the claim request
     * and writes the outcome into the same history table that showRedpackDialog reads.
     */
    private void openDialog(String url, String name, int giftId, String message, int state) {
        redpackDialog = new RoomRedpackDialog(this, url, name, giftId, message, state, new RoomRedpackDialog.CallBack() {
            @Override
            public void open(int giftId) {
                RetrofitManager.getRetrofitManager()
                        .getMessageService()
                        .openRoomRedpack(giftId)
                        .compose(RxSchedulers.handleResult(RoomActivity.this)).subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object result) {
                        // A successful claim stores state 2, so from then on showRedpackDialog
                        // goes straight to RoomRedpackReceiveActivity for this gift.
                        redpackDialog.dismiss();
                        //领取红包，领取后隐藏页面
                        RoomRedpackHistory history = new RoomRedpackHistory();
                        history.setAccount(CurrentInfoSetting.INSTANCE.currentId());
                        history.setGiftId(giftId);
                        history.setGroupId(mChatInfo.getId());
                        history.setState(2);
                        MyApp.getInstance().getDatabase().roomRedpackDao().insert(history);
                        if (mChatFragment.mChatLayout.getMessageLayout().getAdapter() != null) {
                            mChatFragment.mChatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();
                        }
                        //领取成功打开
                        RoomRedpackReceiveActivity.start(RoomActivity.this, giftId);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        RoomActivity.this.onError(t);
                        if (t instanceof BaseThrowable) {
                            //未领状态可能已被其它人抢完
                            if ("100411".equals(((BaseThrowable) t).getErrorCode())) {
                                RoomRedpackHistory history = new RoomRedpackHistory();
                                history.setAccount(CurrentInfoSetting.INSTANCE.currentId());
                                history.setGiftId(giftId);
                                history.setGroupId(mChatInfo.getId());
                                history.setState(1);
                                MyApp.getInstance().getDatabase().roomRedpackDao().insert(history);
                                if (mChatFragment.mChatLayout.getMessageLayout().getAdapter() != null) {
                                    mChatFragment.mChatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();
                                }
                                redpackDialog.changeState(1);
                            } else {
                                redpackDialog.dismiss();
                            }
                        } else {
                            redpackDialog.dismiss();
                        }
                    }
                });
            }
        });
        // Touching outside does not close the packet dialog, so it ends only through its own
        // controls or the claim result.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(redpackDialog)
                .show();
    }


    /**
     * Shows the given group notice in a popup with default XPopup settings.
     */
    public void onGroupNoticeDialog(GroupNotice mGroupNotice) {
        GroupNoticeDialog dialog = new GroupNoticeDialog(this, mGroupNotice);
        new XPopup.Builder(this)
                .asCustom(dialog)
                .show();
    }

    /**
     * 是否首次进入群
     */
    private void showFirstDialog() {
        // The flag is cleared before the dialog shows, so it will not appear again even if the
        // dialog never finishes.
        DataSettings.INSTANCE.setFirst_come_hometown(false);

        RoomFirstComeDialog dialog = new RoomFirstComeDialog(this);
        new XPopup.Builder(this)
                .maxWidth(ScreenUtil.getScreenWidth(this))
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .asCustom(dialog)
                .show();
    }

    /**
     * Opened from the question icon on the right of the toolbar. Choosing change posts
     * CHANGE_HOMETOWN and closes this chat.
     */
    private void showMoreDialog() {
        moreDialog = new ChatRoomMoreDialog(this, nickName, new ChatRoomMoreDialog.CallBack() {
            @Override
            public void change() {
                EventBus.getDefault().post(new EventBean(EventConstant.CHANGE_HOMETOWN));
                finish();
            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .asCustom(moreDialog)
                .show();
    }

    @Override
    public BasePresenter createPresenter() {
        // The screen uses no presenter and calls the services directly.
        return null;
    }

    @Override
    public int getContentViewId() {
        // This layout must contain the titleToolBar and empty_view ids, or binding fails in
        // onCreate.
        return R.layout.chat_activity;
    }
}
