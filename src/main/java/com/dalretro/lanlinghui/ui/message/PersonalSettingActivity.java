/*
 * Shows and edits the settings of a one-to-one chat: the profile header, pin to top, mute, remark
 * name, message search, report and block. initData reads the person id, chat id and chat name from
 * the launching intent, then fetches the profile once and keeps it in mPersonalInfo. The mute
 * switch, the block button and the pin fallback all return early while that profile is null. Pin
 * state is read and written through the conversation manager kit, while mute state lives in a
 * local mute set stored as JSON in the current-info settings. Blocking and unblocking call the
 * server, then post sticky bus events so other screens can refresh.
 */
package com.dalretro.lanlinghui.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.PersonalInfo;
import com.dalretro.lanlinghui.event.BlackEvent;
import com.dalretro.lanlinghui.event.BlacklistEvent;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.message.chat.PersonalSearchChatActivity;
import com.dalretro.lanlinghui.ui.message.setup.SetupRemarkNameActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.GsonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/** 个人聊天设置
 */
public class PersonalSettingActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and initData; the personal id is stored as an int, the
     * other two as strings.
     */
    public static final String MESSAGE_PERSONAL_ID = "MESSAGE_PERSONAL_ID";
    public static final String MESSAGE_CHAT_ID = "MESSAGE_CHAT_ID";
    public static final String MESSAGE_CHAT_NAME = "MESSAGE_CHAT_NAME";
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.find)
    TextView find;
    @BindView(R.id.block)
    TextView block;
    @BindView(R.id.switchTop)
    SwitchCompat switchTop;
    @BindView(R.id.switchMute)
    SwitchCompat switchMute;
    @BindView(R.id.tvRemark)
    TextView tvRemark;


    /**
     * Server-side user id; -1 means the extra was absent, and the screen then closes.
     */
    private int mPersonalId;
    /**
     * Conversation id, used to match entries in the pinned lists and sent with BlackEvent.
     */
    private String chatId;
    private String chatName;
    /**
     * Profile loaded in initData; it stays null until the request's onNext runs, and stays null if
     * the request fails.
     */
    private PersonalInfo mPersonalInfo;


    /**
     * Packs the three values under the extra keys; a personal id of -1 makes initData finish at
     * once.
     */
    public static void start(Activity activity, int personalId, String chatId, String chatName) {
        Intent intent = new Intent(activity, PersonalSettingActivity.class);
        intent.putExtra(MESSAGE_PERSONAL_ID, personalId);
        intent.putExtra(MESSAGE_CHAT_ID, chatId);
        intent.putExtra(MESSAGE_CHAT_NAME, chatName);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_personal_setting;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; every network call is made directly from this activity.
        return null;
    }

    @Override
    public void initData() {
        mPersonalId = getIntent().getIntExtra(MESSAGE_PERSONAL_ID, -1);
        // A missing id closes the screen before any request or listener is set up.
        if (mPersonalId == -1) {
            finish();
            return;
        }
        chatId = getIntent().getStringExtra(MESSAGE_CHAT_ID);
        chatName = getIntent().getStringExtra(MESSAGE_CHAT_NAME);
        // Fetches the profile; onNext fills the header, shows the remark entry only when
        // isFollowStatus is true, sets the block label, and sets the mute switch from the local
        // mute set.
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .personal(mPersonalId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<PersonalInfo>() {
                    @Override
                    public void onNext(PersonalInfo personalInfo) {
                        mPersonalInfo = personalInfo;
                        if (mPersonalInfo.isFollowStatus()) {
                            tvRemark.setVisibility(View.VISIBLE);
                        } else {
                            tvRemark.setVisibility(View.GONE);
                        }
                        setBlackText();
                        Glide.with(PersonalSettingActivity.this).load(personalInfo.getAvatar()).into(image);
                        name.setText(String.valueOf(personalInfo.getNickname()));
                        switchMute.setChecked(isOpenMute());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Errors go both to the subscriber's default handling and to the
                        // activity's own onError.
                        PersonalSettingActivity.this.onError(t);
                    }
                });
        // Set before any listener is attached, so this initial state does not trigger a pin write.
        switchTop.setChecked(isOpenTop());


        switchTop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Rebuilds the preference file name of the stored pinned list from the SDK app id and
            // the last signed-in user; app id 1400 and user "u1" give
            // "1400-u1_top_conversion_list", whose list is read under key "conversation_list".
            SharedPreferences sp = TUIKit.getAppContext().getSharedPreferences("Last_User", Context.MODE_PRIVATE);
            String spName = sp.getString("last_user", "");
            int SDKAPPID = TUIKitConfigs.getConfigs().getGeneralConfig().getSDKAppId();
            String conversationList = SDKAPPID + "-" + spName + "_top_conversion_list";
            SharedPreferences topSp = TUIKit.getAppContext().getSharedPreferences(conversationList, Context.MODE_PRIVATE);
            List<ConversationInfo> arrayListData = SharedPreferenceUtils.getArrayListData(topSp, "conversation_list", ConversationInfo.class);
            int position = -1;
            // Linear search for this chat's index; position stays -1 when the chat is not in the
            // stored list.
            for (int i = 0, size = arrayListData.size(); i < size; i++) {
                if (arrayListData.get(i).getId().equals(chatId)) {
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                // An entry already in the stored list is passed together with its index there.
                ConversationManagerKit.getInstance().setConversationTop(position, arrayListData.get(position));
            } else {
                // The fallback needs the avatar from the profile, so a toggle before the profile
                // loads writes nothing.
                if (mPersonalInfo == null) {
                    return;
                }
                // Builds a one-to-one entry for a chat absent from the stored list: top flag is
                // the inverse of isChecked, conversation id and at-text are empty, custom id is 0,
                // the avatar is the only icon, type is 1, and it is passed with index 0.
                ConversationInfo chatInfo = new ConversationInfo();
                chatInfo.setTop(!isChecked);
                chatInfo.setAccountId(mPersonalId);
                chatInfo.setAtInfoText("");
                chatInfo.setConversationId("");
                chatInfo.setCustomId(0);
                chatInfo.setGroup(false);
                List<Object> iconList = new ArrayList<>();
                iconList.add(mPersonalInfo.getAvatar());
                chatInfo.setIconUrlList(iconList);
                chatInfo.setId(chatId);
                chatInfo.setTitle(chatName);
                chatInfo.setType(1);
                chatInfo.setSnap(true);
                ConversationManagerKit.getInstance().setConversationTop(0, chatInfo);
            }
        });
        // The mute listener is a field so the error paths can detach and reattach the same
        // instance.
        switchMute.setOnCheckedChangeListener(listener);
    }

    /**
     * Shows the unblock text when the person is blacklisted, otherwise the block text; callers
     * must have set mPersonalInfo first.
     */
    private void setBlackText() {
        if (mPersonalInfo.isBlackStatus()) {
            block.setText(getString(R.string.remove_from_blacklist));
        } else {
            block.setText(getString(R.string.profile_black));
        }
    }

    /**
     * True when any pinned conversation held by the kit has an id equal to chatId; a null chatId
     * never matches.
     */
    private boolean isOpenTop() {
        LinkedList<ConversationInfo> topList = ConversationManagerKit.getInstance().getTopConversationInfoList();
        int selectPosition = -1;
        for (int i = 0, size = topList.size(); i < size; i++) {
            if (topList.get(i).getId().equals(chatId)) {
                selectPosition = i;
                break;
            }
        }
        return selectPosition >= 0 ? true : false;
    }

    private boolean isOpenMute() {
        // Requires mPersonalInfo to be loaded; the match is on the IM id, not on mPersonalId.
        return CurrentInfoSetting.INSTANCE.getMuteList().contains(mPersonalInfo.getImId());
    }

    /**
     * The served IM SDK (5.1.62) has no per-user receive option on the server, so the local mute
     * list that the callbacks keep is the only record: they run at once.
     */
    private static void setC2CReceiveMessageOpt(List<String> userIds, int opt, V2TIMCallback callback) {
        callback.onSuccess();
    }

    /**
     * Checking adds the person's IM id to the mute set with opt 2, unchecking removes it with opt
     * 0; each success writes the whole set back as JSON.
     */
    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mPersonalInfo == null) {
                return;
            }
            List<String> list = new ArrayList<>();
            list.add(mPersonalInfo.getImId());
            if (isChecked) {
                // 添加到免打扰列表
                setC2CReceiveMessageOpt(list, 2, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // Adding an id already present leaves the set unchanged, so a repeated
                        // check writes the same JSON.
                        Set<String> muteList = CurrentInfoSetting.INSTANCE.getMuteList();
                        muteList.add(mPersonalInfo.getImId());
                        String muteStr = GsonUtil.gToJson(muteList);
                        CurrentInfoSetting.INSTANCE.setMute_list(muteStr);
                        XLog.d("添加用户到免打扰列表：" + mPersonalId);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // The listener is detached while the switch is reverted, so the revert
                        // does not call this listener again; it is then reattached.
                        switchMute.setOnCheckedChangeListener(null);
                        switchMute.setChecked(false);
                        switchMute.setOnCheckedChangeListener(listener);
                        XLog.d("添加用户到免打扰列表失败：" + mPersonalId);
                    }
                });
            } else {
                // 将用户从免打扰列表移除
                setC2CReceiveMessageOpt(list, 0, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // Removing an id that is absent changes nothing, but the set is still
                        // written back.
                        Set<String> muteList = CurrentInfoSetting.INSTANCE.getMuteList();
                        muteList.remove(mPersonalInfo.getImId());
                        String muteStr = GsonUtil.gToJson(muteList);
                        CurrentInfoSetting.INSTANCE.setMute_list(muteStr);
                        XLog.d("将用户从免打扰列表移除：" + mPersonalId);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Same detach, revert and reattach order as the add path, reverting to
                        // checked.
                        switchMute.setOnCheckedChangeListener(null);
                        switchMute.setChecked(true);
                        switchMute.setOnCheckedChangeListener(listener);
                        XLog.d("将用户从免打扰列表移除失败：" + mPersonalId);
                    }
                });
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the search screen closes this screen as well.
        if (requestCode == PersonalSearchChatActivity.SEARCH_CHAT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == SetupRemarkNameActivity.CHANGE_NIKE_NAME_REQUEST_CODE) {
            // Any result from the remark screen that carries data updates the header name,
            // whatever the result code; a null intent leaves the name unchanged.
            if (data != null) {
                String remark = data.getStringExtra("change_nike_name_data");
                name.setText(remark);
            }
        }
    }

    /**
     * Single handler for the five views whose listeners the binding class sets.
     */
    @ClickLimit
    @OnClick({R.id.infoLayout, R.id.report, R.id.tvRemark, R.id.find, R.id.block})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.infoLayout:
                PersonalCenterActivity.start(this, mPersonalId);
                break;
            case R.id.report:
                ChooseReportTypeActivity.startUser(this, mPersonalId);
                break;
            case R.id.tvRemark:
                SetupRemarkNameActivity.start(PersonalSettingActivity.this, chatName, mPersonalId, chatId, 1);
                break;
            case R.id.find:
                // Opens the chat search; an OK result from it closes this screen in
                // onActivityResult.
                PersonalSearchChatActivity.start(this, "", mPersonalId, chatId, chatName);
                break;
            case R.id.block:
                // Block and unblock depend on the current blacklist state, so taps before the
                // profile loads do nothing.
                if (mPersonalInfo == null) {
                    return;
                }
                // Already blocked: unblocks at once with no confirmation, then updates the label
                // and keeps the screen open.
                if (mPersonalInfo.isBlackStatus()) {
                    // 移出黑名单
                    RetrofitManager.getRetrofitManager()
                            .getMyService()
                            .blacklistUnblock(mPersonalId)
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    ToastUtil.showToast(getString(R.string.remove_from_blacklist_success));
                                    // Posted sticky so a screen that subscribes later still
                                    // receives it.
                                    EventBus.getDefault().postSticky(new BlacklistEvent());
                                    mPersonalInfo.setBlackStatus(false);
                                    setBlackText();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    PersonalSettingActivity.this.onError(t);
                                }
                            });
                    // Returning here keeps the confirmation dialog below from also opening.
                    return;
                }
                // 拉黑弹框
                ChooseDialog dialog = new ChooseDialog(this, getString(R.string.sure_to_pull_black_friends) + "\"" + mPersonalInfo.getNickname() + "\"？",
                        getString(R.string.cancel), getString(R.string.block));
                BasePopupView popupView = new XPopup.Builder(this)
                        .hasShadowBg(true)
                        .asCustom(dialog)
                        .show();
                dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View view) {
                        popupView.dismiss();
                    }

                    @Override
                    public void onDefine(View view) {
                        // Dismissed before the request starts, so the dialog does not stay open
                        // while it runs.
                        popupView.dismiss();
                        RetrofitManager.getRetrofitManager()
                                .getMyService()
                                .black(mPersonalId)
                                .compose(RxSchedulers.handleResult(PersonalSettingActivity.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        // On success it also posts BlackEvent with chatId after
                                        // BlacklistEvent, then closes this screen.
                                        mPersonalInfo.setBlackStatus(true);
                                        setBlackText();
                                        ToastUtil.showToast(getString(R.string.the_account_has_been_hacked));
                                        EventBus.getDefault().postSticky(new BlacklistEvent());
                                        EventBus.getDefault().postSticky(new BlackEvent(chatId));
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        // A BaseThrowable with error code "400419" gets the same
                                        // toast, events and finish as success, but without setting
                                        // the local black status; any other error goes to the
                                        // activity's onError.
                                        if (t instanceof BaseThrowable) {
                                            if (TextUtils.equals(((BaseThrowable) t).getErrorCode(), "400419")) {
                                                ToastUtil.showToast(getString(R.string.the_account_has_been_hacked));
                                                EventBus.getDefault().postSticky(new BlacklistEvent());
                                                EventBus.getDefault().postSticky(new BlackEvent(chatId));
                                                finish();
                                            } else {
                                                PersonalSettingActivity.this.onError(t);
                                            }
                                        } else {
                                            PersonalSettingActivity.this.onError(t);
                                        }
                                    }
                                });
                    }
                });
                break;
        }
    }
}
