/*
 * Hosts the IM chat screen for single chats, groups and live rooms by configuring a ChatLayout and
 * filling in its ChatInfo. requestData reads the arguments and wires click, send, error and
 * permission callbacks into the layout. It then registers for EventBus events, obtains the
 * ChatInfo from the arguments or from offline-push extras, and hands it to the layout.
 * getRelatedInfo and loadAccountInfo ask the server for account ids, group details, the follow
 * remark and the other user's profile, and write the results back into the shared mChatInfo and
 * personalInfo. The host activity receives some of these results only when it is a ChatActivity,
 * and onDestroy leaves the chat and unregisters from EventBus.
 */
package com.dalretro.lanlinghui.ui.message.chat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail;
import com.dalretro.lanlinghui.entry.my.PersonalInfo;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.MessageInfoEvent;
import com.dalretro.lanlinghui.event.OutGroupEvent;
import com.dalretro.lanlinghui.manager.thirdpush.OfflineMessageDispatcher;
import com.dalretro.lanlinghui.ui.comment.ChooseReportTypeActivity;
import com.dalretro.lanlinghui.ui.home.SingleVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.my.activity.LawHelpVideoDetailsActivity;
import com.dalretro.lanlinghui.ui.my.activity.TutorialsVideoDetailsActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.widget.dialog.AtGroupUserDialog;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.ErrorMessageListener;
import com.tencent.qcloud.tim.uikit.base.SendMessageListener;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.GroupTipBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment around a single ChatLayout. The callbacks registered in requestData read the fields
 * below when they fire, not when they are registered, so fields assigned later in requestData or
 * by server replies are seen by them.
 */
public class ChatFragment extends LazyLoadFragment {
    @BindView(R.id.chat_layout)
    protected ChatLayout mChatLayout;
    /**
     * The chat being shown. It is null until requestData reads the "chat_info" argument or
     * getRelatedInfo builds it from offline-push extras. Later server replies change its ids in
     * place instead of replacing the object.
     */
    private ChatInfo mChatInfo;
    /**
     * Search target taken from "info_id" and "key_word" and passed to the layout. The empty
     * defaults are replaced whenever arguments exist, and Bundle.getString returns null for a
     * missing key.
     */
    private String infoId = "";
    private String key = "";
    /**
     * Style settings obtained from the static getInstance. The colors and bubbles set in
     * requestData go onto this instance, not onto a copy owned by this fragment.
     */
    private final MessageLayoutUI.Properties properties = MessageLayoutUI.Properties.getInstance();
    /**
     * Read from "is_admin" and passed to the long-press menu of each message.
     */
    private boolean isAdmin;
    /**
     * Profile of the other party in a single chat, set by loadAccountInfo. While it is null, the
     * send listener sends nothing in a single chat.
     */
    private PersonalInfo personalInfo;

    /**
     * The bundle may carry "chat_info", "key_word", "info_id" and "is_admin". It may also carry
     * offline-push extras, which getRelatedInfo parses when "chat_info" is absent.
     */
    public static ChatFragment newInstance(Bundle bundle) {
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_fragment;
    }

    /**
     * Cached @-member dialog and the group custom id it was built for. showAtUserDialog builds a
     * new dialog when that id changes.
     */
    private AtGroupUserDialog atGroupUserDialog;
    private int atGroupUserDialogId;

    /**
     * Sets up the layout and every callback before the ChatInfo is known, which works because each
     * callback dereferences mChatInfo only when it fires. setChatInfo is reached only when a
     * ChatInfo was found; otherwise the layout stays configured but without a chat.
     */
    @Override
    protected void requestData() {
        if(getArguments()!=null) {
            key = getArguments().getString("key_word");
            infoId = getArguments().getString("info_id");
            isAdmin = getArguments().getBoolean("is_admin");
        }

        mChatLayout.initDefault();
        mChatLayout.setSearchKey(key);
        mChatLayout.setSearchInfoId(infoId);
        mChatLayout.getTitleBar().setVisibility(View.GONE);
        // The return value tells the layout whether it may go ahead. It is true below API 23 or
        // when the permission is already granted. Otherwise a PermissionX request starts and false
        // is returned; a later grant is only logged, so the user has to repeat the action.
        mChatLayout.setPermissionInterface(permission -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(requireActivity(), permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        PermissionX.init(requireActivity()).permissions(permission).request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                if (allGranted) {
                                    XLog.e(permission + " success");
                                }
                            }
                        });
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
        });

        // Left and right bubbles and text colors are set on the shared properties before any
        // message is drawn by this fragment.
        properties.setLeftChatContentFontColor(ContextCompat.getColor(requireContext(), R.color.color33));
        properties.setRightChatContentFontColor(ContextCompat.getColor(requireContext(), android.R.color.white));
        properties.setRightBubble(ContextCompat.getDrawable(requireContext(), R.drawable.chat_shape_blue));
        properties.setLeftBubble(ContextCompat.getDrawable(requireContext(), R.drawable.chat_shape_white));
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo info) {
                // The menu receives position - 1, so a long press at position 5 passes 4. It also
                // receives the chat's IM id and the admin flag.
                mChatLayout.getMessageLayout()
                        .showItemPopMenu((position - 1), mChatInfo.getId(), isAdmin, info,
                                view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo == null) {
                    return;
                }

                // Tapping your own avatar opens your profile using the stored current id, without
                // a server request.
                if (messageInfo.isSelf()) {
                    PersonalCenterActivity.start(requireActivity(), CurrentInfoSetting.INSTANCE.currentId());
                    return ;
                }

                // A custom id of 0 means the sender's account id is not yet known. It is fetched
                // by IM id and stored on the MessageInfo, so a later tap on the same message skips
                // the request and opens the profile directly.
                if (messageInfo.getCustomId() == 0) {
                    RetrofitManager.getRetrofitManager().getMessageService()
                            .getAccountIdByImId(messageInfo.getFromUser())
                            .compose(RxSchedulers.handleFragmentResult(ChatFragment.this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    messageInfo.setCustomId(integer);
                                    PersonalCenterActivity.start(requireActivity(), messageInfo.getCustomId());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ChatFragment.super.onError(e);
                                }
                            });
                    return;
                }
                PersonalCenterActivity.start(requireActivity(), messageInfo.getCustomId());
            }

            @Override
            public void onUserIconLongClick(View view, int position, MessageInfo info) {
                // Only other people's avatars in a group start a mention. The name falls back from
                // the group card to the current name to "". At-user handling is switched off while
                // "@" and the name with the sender's IM id are inserted, then switched back on.
                if (info.isGroup() && !info.isSelf()) {
                    String groupName = !TextUtils.isEmpty(info.getGroupNameCard()) ? info.getGroupNameCard() :
                            (!TextUtils.isEmpty(info.getCurrentName()) ? info.getCurrentName() : "");
                    mChatLayout.getInputLayout().setFocusable(true);
                    mChatLayout.getInputLayout().setFocusableInTouchMode(true);
                    mChatLayout.getInputLayout().showSoftInput();
                    mChatLayout.getInputLayout().setEnableAtUser(false);
                    mChatLayout.getInputLayout().updateInputText("@");
                    mChatLayout.getInputLayout().updateInputText(groupName, info.getFromUser());
                    mChatLayout.getInputLayout().setEnableAtUser(true);
                }
            }

            @Override
            public void onTipClick(int position) {
                PersonalCenterActivity.start(requireActivity(),position);
            }

            @Override
            public void onMessageSendAgain(int position, MessageInfo info) {
                showMessageSendAgainDialog(info);
            }
        });

        // Click handlers are attached each time a custom message is drawn. The custom element's
        // bytes are parsed into MessageCustom only when a click happens, not during drawing.
        mChatLayout.getMessageLayout().setOnCustomMessageDrawListener(new IOnCustomMessageDrawListener() {
            @Override
            public void onDraw(ICustomMessageViewGroup viewGroup, MessageInfo info) {
                MessageCustomHolder holder = (MessageCustomHolder) viewGroup;
                //对videoAndLearn布局的处理
                holder.clParent.setOnClickListener(v -> {
                    String customJson = new String(info.getTimMessage().getCustomElem().getData());
                    MessageCustom messageCustom = new Gson().fromJson(customJson, MessageCustom.class);
                    // customType selects the screen that opens for tagId: 1, 2, 3 and 5 each start
                    // a different detail activity. Any other type, including 4, does nothing on
                    // this view.
                    if (messageCustom.getCustomType() == 1) {
                        SingleVideoBrowserActivity.start(requireContext(), messageCustom.getTagId());
                    } else if (messageCustom.getCustomType() == 2) {
                        LearnVideoDetailsActivity.start(requireActivity(), messageCustom.getTagId());
                    } else if (messageCustom.getCustomType() == 3) {
                        TutorialsVideoDetailsActivity.start(requireActivity(), messageCustom.getTagId());
                    } else if (messageCustom.getCustomType() == 5) {
                        LawHelpVideoDetailsActivity.start(requireActivity(), messageCustom.getTagId());
                    }
                });

                // Type 4 opens the red-packet dialog only when the host is a RoomActivity, passing
                // the sender's face URL, name, gift id and gift title. In any other host, or for
                // any other type, the tap does nothing.
                holder.clRedPack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String customJson = new String(info.getTimMessage().getCustomElem().getData());
                        MessageCustom messageCustom = new Gson().fromJson(customJson, MessageCustom.class);
                        //红包是自定义消息,在群聊房间的时候可以做点击事件，其他地方不可以
                        if (messageCustom.getCustomType() == 4 &&
                                requireActivity() instanceof RoomActivity) {
                            ((RoomActivity) requireActivity()).showRedpackDialog(
                                    info.getTimMessage().getFaceUrl(),
                                    info.getCurrentName(),
                                    messageCustom.getGiftId(),
                                    messageCustom.getGiftTitle());
                        }
                    }
                });
            }
        });
        mChatLayout.getMessageLayout().setOnClickImage();

        //举报和移除
        mChatLayout.setRoomOptionListener(new AbsChatLayout.RoomOptionListener() {
            @Override
            public void onReport(String userId) {
                // Both room actions first turn the IM user id into an account id, and an empty id
                // is ignored without a request.
                if (!TextUtils.isEmpty(userId)) {
                    RetrofitManager.getRetrofitManager()
                            .getMessageService()
                            .getAccountIdByImId(userId)
                            .compose(RxSchedulers.handleResult(ChatFragment.this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer userId) {
                                    if (userId != null) {
                                        // The report screen receives the reported account id and
                                        // the room's custom id taken from mChatInfo.
                                        ChooseReportTypeActivity.startRoomUser(requireActivity(), userId, mChatInfo.getCustomId());
                                    }
                                }
                            });
                }
            }


            @Override
            public void onRemove(String userId) {
                if (!TextUtils.isEmpty(userId)) {
                    RetrofitManager.getRetrofitManager()
                            .getMessageService()
                            .getAccountIdByImId(userId)
                            .compose(RxSchedulers.handleResult(ChatFragment.this))
                            .subscribe(new LlhFlowableSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer userId) {
                                    // Removal needs the account id, so this second request starts
                                    // only after the first one answers. A success shows a toast,
                                    // and its errors are also passed to the fragment's onError.
                                    RetrofitManager.getRetrofitManager()
                                            .getMessageService()
                                            .removeUserFromRoom(userId)
                                            .compose(RxSchedulers.handleResult(ChatFragment.this))
                                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                                @Override
                                                public void onNext(Object o) {
                                                    ToastUtil.showToast("移除用户成功");
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    ChatFragment.this.onError(e);
                                                }
                                            });
                                }
                            });
                }
            }
        });

        mChatLayout.setSendMessageListener(new SendMessageListener() {
            @Override
            public void sendMessage(MessageInfo info, boolean retry) {
                // In a single chat, sending stops with a toast when you have blacked the user or
                // the user has blacked you. Nothing is sent at all while personalInfo or the
                // current user's info is null. Otherwise your nickname is set on the message
                // before sendMessage2.
                if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                    //单聊，判断是否被拉黑
                    if (personalInfo != null) {
                        //该用户被自己拉黑了
                        if (personalInfo.isBlackStatus()) {
                            ToastUtil.showToast(getString(R.string.the_user_has_been_hacked));
                            return;
                        }
                        //自己被该用户拉黑了
                        if (personalInfo.isBeBlackedStatus()) {
                            ToastUtil.showToast(getString(R.string.the_user_has_been_hacked2));
                            return;
                        }

                        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                        if (currentInfo != null) {
                            info.setCurrentName(currentInfo.getNickname());
                            mChatLayout.sendMessage2(info,retry);
                        }
                    }
                } else {
                    //群聊
                    EventBus.getDefault().post(new EventBean(EventConstant.ChatMessageSend, info));
                    // A group message is announced on EventBus as ChatMessageSend before it is
                    // handed to the layout; no block check applies here.
                    mChatLayout.sendMessage2(info, retry);
                }
            }
        });

        mChatLayout.setErrorMessageListener(new ErrorMessageListener() {
            @Override
            public void onError(int code, String desc) {
                // Code 10010 gets its own string resource as a toast, and any other code shows the
                // given description. In both cases an OutGroupEvent with the chat's custom id is
                // posted afterwards.
                if (code == 10010) {
                    //群组已经解散
                    ToastUtil.showToast(getString(R.string.the_group_does_not_exist));
                } else {
                    ToastUtil.showToast(desc);
                }
                EventBus.getDefault().post(new OutGroupEvent(mChatInfo.getCustomId()));
            }
        });

        //@某个用户
        mChatLayout.getInputLayout().setStartActivityListener(new InputLayout.onStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {

                //显示@某个成员弹窗
                if (!mChatInfo.getId().startsWith("ROOM")) showAtUserDialog(mChatInfo.getCustomId());

            }
        });
        // Registered here and unregistered in onDestroy. The three onMessageEvent subscribers
        // depend on this registration.
        EventBus.getDefault().register(this);

        // true disables video recording and file sending, while false keeps audio calls and gift
        // sending enabled.
        mChatLayout.getInputLayout().disableVideoRecordAction(true);
        mChatLayout.getInputLayout().disableSendFileAction(true);
        mChatLayout.getInputLayout().disableAudioCallAction(false);
        mChatLayout.getInputLayout().disableSendGiftAction(false);

        if (getArguments() != null) {
            XLog.d("走了1");
            // The ChatInfo from the arguments may be null, in which case getRelatedInfo tries to
            // build one from offline-push extras.
            mChatInfo = (ChatInfo) getArguments().getSerializable("chat_info");
            getRelatedInfo();
        } else {
            XLog.d("走了2");
            getRelatedInfo();
        }


        // Without a ChatInfo the layout never receives setChatInfo.
        if (mChatInfo == null) {
            //单聊和群聊的数据加载失败，直接返回
            return;
        }

        //聊天参数信息
        mChatLayout.setChatInfo(mChatInfo);
    }

    /**
     * 对聊天界面需要的用户信息，进行相关补充，方便后续操作
     */
    private void getRelatedInfo() {
        //需要判断是否是点击推送进入的
        if (mChatInfo == null) {
            // Runs only when no ChatInfo came in the arguments. The dispatcher's parsed offline
            // message is tried first, and only action 1 builds a ChatInfo from its sender,
            // nickname and chatType.
            XLog.d("走了3");
            OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(getArguments());
            if (bean != null) {
                //可能是自定义离线消息

                if (bean.action == 1) {
                    mChatInfo = new ChatInfo();
                    mChatInfo.setId("");
                    //如果是群聊，这个id是群id
                    mChatInfo.setId(bean.sender);
                    //如果是群聊，这个名称就是群名称
                    mChatInfo.setChatName(bean.nickname);
                    mChatInfo.setType(bean.chatType);
                }
            } else {
                //如果不是自定义推送
                Set<String> set = getArguments().keySet();
                // Otherwise every argument key is scanned. The value under "ext" is JSON whose
                // entity supplies the sender, nickname and chatType, and the custom id is set to 0
                // until the server lookups below fill it.
                if (set != null) {
                    //如果set里存在的话就遍历
                    Iterator<String> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = getArguments().getString(key);
                        if ("ext".equals(key)) {
                            OfflineMessageBean entity = GsonUtils.fromJson(value,
                                    OfflineMessageContainerBean.class).entity;
                            mChatInfo = new ChatInfo();
                            mChatInfo.setId(entity.sender);
                            mChatInfo.setCustomId(0);
                            mChatInfo.setChatName(entity.nickname);
                            mChatInfo.setType(entity.chatType);
                        }
                    }
                }
            }
        }

        // Without a ChatInfo there is nothing to complete, so no request is made.
        if (mChatInfo == null) {
            //没有可用的聊天信息
            return;
        }

        //这里要做两件事，补充群id，眼镜号，名称
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
            // In a single chat, an account id of 0 or less means only the IM id is known, so it is
            // resolved first. The result becomes both the account id and the custom id before
            // loadAccountInfo runs and before a ChatActivity host receives it.
            XLog.d("走了4");
            //如果是单聊
            if (mChatInfo.getAccountId() <= 0) {
                XLog.d("走了5");
                //如果是个人，id是im_id
                Collections.singletonList(mChatInfo.getId());
                RetrofitManager.getRetrofitManager()
                        .getMessageService()
                        .getAccountIdByImId(mChatInfo.getId())
                        .compose(RxSchedulers.handleFragmentResult(ChatFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                mChatInfo.setAccountId(integer);
                                mChatInfo.setCustomId(integer);
                                //已知了眼镜号,加载其他信息
                                loadAccountInfo(mChatInfo.getAccountId());
                                // ChatRecordActivity hosts single chats too.
                                if (requireActivity() instanceof ChatActivity) {
                                    ((ChatActivity) requireActivity()).setCustomId(integer);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                XLog.d("获取聊天用户信息错误：" + e.getMessage());
                            }
                        });
            } else {
                // The account id is already known, so the profile and remark requests start at
                // once.
                loadAccountInfo(mChatInfo.getAccountId());
            }
        } else {
            // In a group, the detail is looked up by IM id when there is one, otherwise by custom
            // id. When the IM id is empty and the custom id is 0, nothing is requested.
            XLog.d("走了6");
            //群聊
            if (!TextUtils.isEmpty(mChatInfo.getId())) {
                XLog.d("走了7");
                RetrofitManager.getRetrofitManager()
                        .getMessageService()
                        .groupDisbandForImId(mChatInfo.getId())
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                            @Override
                            public void onNext(MessageGroupDetail messageGroupDetail) {
                                // The reply overwrites the custom id, account id and IM id on
                                // mChatInfo itself, which is the same object requestData passes to
                                // setChatInfo.
                                int groupId = messageGroupDetail.getGroupId();
                                int accountId = messageGroupDetail.getAccountId();
                                String imGroupid = messageGroupDetail.getImGroupId();
                                mChatInfo.setCustomId(groupId);
                                mChatInfo.setAccountId(accountId);
                                mChatInfo.setId(imGroupid);
                                // isSelf is true when the group's account id equals the current
                                // user's id. For example, account 42 matches only when currentId()
                                // is also 42.
                                boolean isSelf = accountId == CurrentInfoSetting.INSTANCE.currentId();
                                // RoomActivity and ChatRecordActivity host this fragment too.
                                if (!(requireActivity() instanceof ChatActivity)) {
                                    // Hosts other than ChatActivity get nothing from this reply
                                    // beyond the mChatInfo changes above.
                                    return;
                                }
                                ChatActivity chatActivity = (ChatActivity) requireActivity();
                                // The member count, custom id and self flag are stored on the
                                // activity before refreshTitle, so the title is built from the new
                                // values.
                                chatActivity.memberNum = messageGroupDetail.getMemberNums();
                                chatActivity.setCustomId(groupId);
                                chatActivity.setSelf(isSelf);
                                chatActivity.refreshTitle();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                XLog.d("获取聊天用户信息错误：" + e.getMessage());
                            }
                        });
            } else {
                XLog.d("走了8");
                // Lookup by custom id alone. Unlike the IM-id branch, it does not call setCustomId
                // on the activity and does not override onError.
                if (mChatInfo.getCustomId() != 0) {
                    XLog.d("走了9");
                    RetrofitManager.getRetrofitManager()
                            .getMessageService()
                            .groupDetailForId(mChatInfo.getCustomId())
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                                @Override
                                public void onNext(MessageGroupDetail messageGroupDetail) {
                                    int groupId = messageGroupDetail.getGroupId();
                                    int accountId = messageGroupDetail.getAccountId();
                                    String imGroupid = messageGroupDetail.getImGroupId();
                                    mChatInfo.setCustomId(groupId);
                                    mChatInfo.setAccountId(accountId);
                                    mChatInfo.setId(imGroupid);
                                    boolean isSelf = accountId == CurrentInfoSetting.INSTANCE.currentId();
                                    if (!(requireActivity() instanceof ChatActivity)) {
                                        return;
                                    }
                                    ChatActivity chatActivity = (ChatActivity) requireActivity();
                                    chatActivity.memberNum = messageGroupDetail.getMemberNums();
                                    chatActivity.setSelf(isSelf);
                                    chatActivity.refreshTitle();
                                }
                            });
                }
            }
        }
    }

    /**
     * 加载其他信息
     */
    private void loadAccountInfo(int accountId) {
        // Starts two independent requests for the same account. The follow remark is applied to
        // the conversation as its friend remark only when it differs from the current chat name.
        // The stored profile lets single-chat sending proceed.
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .getFollowRemark(accountId)
                .compose(RxSchedulers.handleResult(ChatFragment.this))
                .subscribe(new LlhFlowableSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Comparing against the chat name avoids setting a remark that equals the
                        // name already shown.
                        if (!s.equals(mChatInfo.getChatName())) {
                            ConversationManagerKit.getInstance().setFriendRemark(mChatInfo.getId(), s);
                        }
                    }
                });

        RetrofitManager.getRetrofitManager()
                .getMyService()
                .personal(accountId)
                .compose(RxSchedulers.handleResult(ChatFragment.this))
                .subscribe(new LlhFlowableSubscriber<PersonalInfo>() {
                    @Override
                    public void onNext(PersonalInfo info) {
                        // Once set, every send in a single chat is checked against this profile's
                        // two black-status flags.
                        personalInfo = info;
                    }
                });
    }

    /**
     * Adds the message straight to the chat manager's current provider, so it does not pass
     * through the send listener or its checks.
     */
    public void addGroupMessage(MessageInfo info) {
        mChatLayout.getChatManager().getCurrentProvider().addMessageInfo(info);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the chat on the layout if one was bound, then stops the EventBus delivery
        // registered in requestData.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageInfoEvent event) {
        //该事件专门用于对某条消息进行查找并跳转
        if (mChatInfo != null) {
            // Scrolls the layout to the message with this id, passing the keyword along. The event
            // is ignored while no ChatInfo exists.
            String infoId = event.getInfoId();
            String keyWord = event.getKeyWord();

            mChatLayout.scrollToInfoId(infoId, keyWord);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean eventBean) {
        // Code 128 closes whichever activity hosts this fragment.
        if (eventBean.getCode() == 128) {
            //退出房间
            requireActivity().finish();
        }
    }
    /**
     * The handler is bound to the looper of the thread that constructs the fragment. TipRunnable
     * hides the tip view when it runs.
     */
    private final Handler myHandler = new Handler(Looper.myLooper());
    private Runnable TipRunnable = new Runnable() {
        @Override
        public void run() {
            mChatLayout.getTipView().setVisibility(View.GONE);
        }
    };
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupTipBean event) {
        //只有直播间才显示
        if (mChatInfo != null && mChatInfo.getId().startsWith("ROOM")) {

            // Only live rooms, whose IM id starts with "ROOM", show these tips.
            String tip = event.getTip();
            mChatLayout.getTipView().setText(tip);
            mChatLayout.getTipView().setVisibility(View.VISIBLE);
            // Removing the pending hide first restarts the 3000 ms timer for each tip. For
            // example, tips at 0 s and 2 s keep the view visible until 5 s, not 3 s.
            myHandler.removeCallbacks(TipRunnable);
            myHandler.postDelayed(TipRunnable, 3 * 1000);
        }
    }

    /**
     * Builds or reuses the member dialog, hides the keyboard, and shows the dialog as an XPopup
     * 300 ms later.
     */
    private void showAtUserDialog(int customId) {
        // The dialog is built once per customId and reused while the customId stays the same.
        if (atGroupUserDialog == null || atGroupUserDialogId != customId) {
            atGroupUserDialogId = customId;
            atGroupUserDialog = new AtGroupUserDialog(requireActivity(),customId,this);
            atGroupUserDialog.setCallBack(new AtGroupUserDialog.CallBack() {
                @Override
                public void check(String user, String userId) {
                    // A picked member is inserted into the input as a name together with its user
                    // id.
                    mChatLayout.getInputLayout().updateInputText(user,userId);
                }

                @Override
                public void dismiss() {
                    //展示软键盘
                    Handler handler = new Handler(Looper.myLooper());
                    // After the dialog closes, the input is made focusable again and the keyboard
                    // is shown after 500 ms.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mChatLayout.getInputLayout().setFocusable(true);
                            mChatLayout.getInputLayout().setFocusableInTouchMode(true);
                            mChatLayout.getInputLayout().showSoftInput();
                        }
                    }, 500L);
                }
            });
        }

        // The keyboard is hidden first, and the popup waits 300 ms before showing.
        KeyboardUtils.hideSoftInput(requireActivity());
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new XPopup.Builder(requireActivity()).
                        enableDrag(false).
                        hasShadowBg(true).
                        dismissOnTouchOutside(true).
                        asCustom(atGroupUserDialog).show();
            }
        }, 300L);
    }

    /**
     * Asks before resending. Confirming passes the same MessageInfo to mChatLayout.sendMessage
     * with retry set to true, and cancelling only closes the dialog.
     */
    private void showMessageSendAgainDialog(MessageInfo message) {
        //展示重发确认弹窗
        ChooseDialog dialog = new ChooseDialog(requireContext(),
                getString(R.string.are_you_sure_send_message_again),
                getString(R.string.cancel),
                getString(R.string.sure));
        dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                dialog.dismiss();
            }

            @Override
            public void onDefine(View view) {
                dialog.dismiss();
                mChatLayout.sendMessage(message,true);
            }
        });
        new XPopup.Builder(requireContext()).
                hasShadowBg(true).
                dismissOnTouchOutside(true).
                asCustom(dialog).show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result for request code 1129 carries "Name" and "Id" extras, which are inserted into
        // the input as a mention. A null Intent is ignored.
        if (requestCode == 1129) {
            //是我的关注，用于@的时候
            if (data != null) {
                String userName = data.getStringExtra("Name");
                String userId = data.getStringExtra("Id");
                mChatLayout.getInputLayout().updateInputText(userName,userId);
            }
        }
    }
}
