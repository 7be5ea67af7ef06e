/*
 * Opens a chat screen for a group or one-to-one conversation, carrying an optional search keyword
 * and message id. The static start method first checks the current user's credit. It then builds a
 * ChatInfo describing the conversation and launches this activity with the ChatInfo, keyword and
 * id as intent extras. One-to-one chats must also pass a local blacklist check and then a server
 * blacklist request before launch. Once running, chat reads the extras, hosts a ChatFragment in
 * data_view while the IM SDK is logged in, and for groups schedules a group notice task. EventBus
 * events update the stored ChatInfo's self flag or finish the screen.
 */
package com.dalretro.lanlinghui.ui.message.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.launchstarter.DelayInitDispatcher;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.message.GroupNotice;
import com.dalretro.lanlinghui.event.BlackEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.GroupSelfEvent;
import com.dalretro.lanlinghui.event.OutGroupEvent;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.task.GroupRecordNoticeTask;
import com.dalretro.lanlinghui.utils.BlacklistManager;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.GroupNoticeDialog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRecordActivity extends BaseActivity {

    /**
     * Intent extra keys. chat reads only CHAT_INFO itself, but hands the whole extras bundle,
     * KEY_WORD and INFO_ID included, to ChatFragment.newInstance.
     */
    public static final String CHAT_INFO = "chat_info";
    public static final String KEY_WORD = "key_word";
    public static final String INFO_ID = "info_id";


    /**
     * Each failed gate shows a toast and returns without launching. isSelf is true when accountId
     * equals the signed-in user's id. Group chats launch at once; one-to-one chats launch later,
     * from the server response callback.
     */
    public static void start(Context context, boolean isGroupChat, String id, String chatName, int customId, int accountId, String keyWord, String infoId) {
        // The credit gate applies to both group and one-to-one chats.
        if (!CurrentInfoSetting.INSTANCE.getCreditScoreForChat()) {
            ToastUtil.showToast(context.getString(R.string.low_credit));
            return;
        }
        if (isGroupChat) {
            boolean isSelf = accountId == CurrentInfoSetting.INSTANCE.currentId();
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
            chatInfo.setId(id);
            chatInfo.setChatName(chatName);
            chatInfo.setCustomId(customId);
            chatInfo.setSelf(isSelf);

            Intent intent = new Intent(context, ChatRecordActivity.class);
            intent.putExtra(CHAT_INFO, chatInfo);
            intent.putExtra(KEY_WORD, keyWord);
            intent.putExtra(INFO_ID, infoId);
            context.startActivity(intent);
        } else {
            // A customId already in the local blacklist stops the launch before any network
            // request is made.
            if (BlacklistManager.INSTANCE.contains(customId)) {
                ToastUtil.showToast(context.getString(R.string.the_user_has_been_hacked));
                return;
            }

            // The blacklist request for accountId runs on the io scheduler, and results arrive on
            // the main thread, where the toast and startActivity are called.
            RetrofitManager.getRetrofitManager().getMyService()
                    .checkBlacklist(accountId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LlhFlowableSubscriber<BaseResp<Boolean>>() {
                        @Override
                        public void onNext(BaseResp<Boolean> resp) {
                            // A null response, or one whose resultStatus is false, launches
                            // nothing and shows nothing. A resultData of true means the account is
                            // blacklisted.
                            if (resp != null && resp.resultStatus) {
                                if (resp.resultData) {
                                    ToastUtil.showToast(context.getString(R.string.the_user_has_been_hacked2));
                                } else {

                                    boolean isSelf = accountId == CurrentInfoSetting.INSTANCE.currentId();
                                    ChatInfo chatInfo = new ChatInfo();
                                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                                    chatInfo.setId(id);
                                    chatInfo.setChatName(chatName);
                                    chatInfo.setCustomId(customId);
                                    chatInfo.setSelf(isSelf);
                                    // Only the one-to-one ChatInfo sets accountId; the group
                                    // branch leaves it unset.
                                    chatInfo.setAccountId(accountId);

                                    Intent intent = new Intent(context, ChatRecordActivity.class);
                                    intent.putExtra(CHAT_INFO, chatInfo);
                                    intent.putExtra(KEY_WORD, keyWord);
                                    intent.putExtra(INFO_ID, infoId);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Replaced on every chat call. The GroupSelfEvent handler skips its update while this is still
     * null.
     */
    private ChatInfo mChatInfo;
    private ChatFragment mChatFragment;

    @Override
    public void initData() {
        chat(getIntent());
        // keyboardEnable lets the bar adjust for the soft keyboard, and titleBarMarginTop pushes
        // the toolbar below the status bar.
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
        // A reused instance takes the new intent through the same chat path, so the conversation
        // and fragment are replaced.
        chat(intent);
    }

    /**
     * Expects a CHAT_INFO extra to be present. Without a logged-in IM session, only a toast is
     * shown, and any fragment from an earlier call stays in place.
     */
    private void chat(Intent intent) {
        Bundle extra = intent.getExtras();
        mChatInfo = (ChatInfo) extra.getSerializable(CHAT_INFO);

        titleToolBar.setTitle(mChatInfo.getChatName());
        titleToolBar.setIvRightGone(true);

        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            // The fragment receives the full extras bundle rather than just the ChatInfo.
            mChatFragment = ChatFragment.newInstance(extra);

            // commitAllowingStateLoss lets the swap go through even after state has been saved, as
            // can happen from onNewIntent. The cost is that the transaction may be lost on
            // restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.data_view, mChatFragment)
                    .commitAllowingStateLoss();

            if (mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
                // Each call creates a new dispatcher that runs GroupRecordNoticeTask for the
                // group's customId. One-to-one chats skip this step.
                DelayInitDispatcher dispatcher = new DelayInitDispatcher();
                dispatcher.addTask(new GroupRecordNoticeTask(this, mChatInfo.getCustomId()));
                dispatcher.start();
            }

        } else {
            ToastUtil.showToast(getString(R.string.not_logged_in));
        }

    }

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.data_view)
    RelativeLayout dataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills titleToolBar and dataView; chat dereferences titleToolBar, so binding must happen
        // before chat runs.
        ButterKnife.bind(this);

        // Paired with unregister in onDestroy. Without this registration, none of the @Subscribe
        // handlers below fire.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        // Posts ChatMessageUpdate as the screen goes away so other subscribers can refresh. The
        // post happens before this activity unregisters.
        EventBus.getDefault().post(new EventBean(EventConstant.ChatMessageUpdate));

        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the stored ChatInfo's self flag in step with the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupSelfEvent event) {
        if (mChatInfo != null) mChatInfo.setSelf(event.isSelf());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OutGroupEvent event) {
        // An OutGroupEvent closes this screen whatever conversation it shows.
        ChatRecordActivity.this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlackEvent event) {
        finish();
    }

    /**
     * The screen uses no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_record;
    }

    /**
     * Shows the given GroupNotice in a custom XPopup dialog over this activity.
     */
    public void onGroupNoticeDialog(GroupNotice data) {
        BasePopupView basePopup = new XPopup.Builder(this)
                .asCustom(new GroupNoticeDialog(this, data));
        basePopup.show();
    }

    @Override
    protected boolean isImmersionBar() {
        // initData configures ImmersionBar directly; this override answers false to the base
        // class's immersion check.
        return false;
    }
}
