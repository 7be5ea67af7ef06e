/*
 * Shows the settings screen for one chat group: a grid of member avatars, switches for pinning,
 * muting and showing nicknames, and the entry points for group actions. initData reads the group's
 * numeric id, its IM id and the leader flag from the launching Intent, then loadData fetches the
 * member list, the group detail and the current user's own member record. The member response
 * decides isAdmin, and initLeader then runs again so the role-based visibility matches it. The
 * pin, mute and nickname switches write to the IM SDK, to the conversation manager, or to sets
 * kept in CurrentInfoSetting. EventBus events and activity results trigger reloads or close the
 * screen.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.GroupHeadsAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail;
import com.dalretro.lanlinghui.entry.message.MessageGroupMember;
import com.dalretro.lanlinghui.event.DeleteMemberEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.GroupSelfEvent;
import com.dalretro.lanlinghui.event.OutGroupEvent;
import com.dalretro.lanlinghui.ui.message.chat.GroupSearchChatActivity;
import com.dalretro.lanlinghui.ui.message.group.fragment.OrdinaryMemberListActivity;
import com.dalretro.lanlinghui.ui.message.setup.SetupRemarkNameActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.GsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every view field below is bound by ButterKnife.bind in onCreate, so none of them can be used
 * before that call.
 */
public class GroupSettingActivity extends BaseActivity {
    /**
     * Intent extra keys shared by start and initData; the numeric group id uses a literal key
     * written in both places.
     */
    private static final String GROUP_IM_ID = "group_im_id";
    private static final String GROUP_IS_LEADER = "group_is_leader";
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.groupInfo)
    TextView groupInfo;
    @BindView(R.id.switchTop)
    SwitchCompat switchTop;
    @BindView(R.id.showAll)
    TextView showAll;
    @BindView(R.id.switchMute)
    SwitchCompat switchMute;
    @BindView(R.id.groupApproval)
    TextView groupApproval;
    @BindView(R.id.groupNotice)
    TextView groupNotice;
    @BindView(R.id.find)
    TextView find;
    @BindView(R.id.complaint)
    TextView complaint;
    @BindView(R.id.groupSet)
    TextView groupSet;
    @BindView(R.id.groupTransfer)
    RoundTextView groupTransfer;
    @BindView(R.id.groupDissolution)
    RoundTextView groupDissolution;
    @BindView(R.id.groupOut)
    RoundTextView groupOut;

    @BindView(R.id.ll_set_nickname)
    LinearLayout llSetNickname;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.switchNickName)
    SwitchCompat switchNickName;

    /**
     * Server-side group id, -1 if the extra was missing; the REST calls, the member screens and
     * the dialogs use it.
     */
    private int groupId;
    /**
     * IM group id; it is the key in the mute and hidden-nickname sets and is used to match
     * conversations by getId.
     */
    private String imId;
    private boolean isLeader;
    /**
     * Becomes true only when the member list shows the current user as OWNER or ADMIN; only a
     * GroupSelfEvent resets it to false.
     */
    private boolean isAdmin;
    private GroupHeadsAdapter mAdapter;
    /**
     * Group detail from the server; it stays null until the request returns, and the pin switch
     * needs it only when the group has no conversation yet.
     */
    private MessageGroupDetail mGroupDetail;
    /**
     * Set only by a successful getGroupMembersInfo call; the nickname row does nothing while it is
     * null.
     */
    private V2TIMGroupMemberFullInfo selfInfo; //当前用户自己信息
    private boolean isShowNickName = true;

    /**
     * Starts this screen with the three values that initData reads back.
     */
    public static void start(Context context, int groupId, String imId, boolean isLeader) {
        Intent starter = new Intent(context, GroupSettingActivity.class);
        starter.putExtra("MESSAGE_GROUP_ID", groupId);
        starter.putExtra(GROUP_IM_ID, imId);
        starter.putExtra(GROUP_IS_LEADER, isLeader);
        context.startActivity(starter);
    }

    /**
     * Must run after ButterKnife.bind, because it touches recyclerView and the other bound views.
     */
    @Override
    public void initData() {
        groupId = getIntent().getIntExtra("MESSAGE_GROUP_ID", -1);
        imId = getIntent().getStringExtra(GROUP_IM_ID);
        isLeader = getIntent().getBooleanExtra(GROUP_IS_LEADER, false);
        mAdapter = new GroupHeadsAdapter();
        recyclerView.setAdapter(mAdapter);
        // Tiles are told apart by item type: -1 is the add tile, -2 is the remove tile and 0 is a
        // real member, as set up in loadMemberList.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MessageGroupMember item = mAdapter.getItem(position);
                if (item.getItemType() == -1) {
                    //添加
                    List<MessageGroupMember> data = mAdapter.getData();
                    // Collects the account ids of the member tiles on display only; after the cap
                    // in loadMemberList, that can be at most 13 of them.
                    ArrayList<Integer> list = new ArrayList<>();
                    for (MessageGroupMember datum : data) {
                        if (datum.getItemType() == 0) {
                            list.add(datum.getAccountId());
                        }
                    }
                    GroupInvitationActivity.start(GroupSettingActivity.this, groupId, list);
                } else if (item.getItemType() == -2) {
                    //移除
                    List<MessageGroupMember> data = mAdapter.getData();
                    ArrayList<Integer> list = new ArrayList<>();
                    // A leader passes only their own id. Anyone else passes the ids of every OWNER
                    // and ADMIN among the tiles shown.
                    if (isLeader) {
                        list.add(CurrentInfoSetting.INSTANCE.currentId());
                    } else {
                        for (MessageGroupMember datum : data) {
                            if (datum.getItemType() == 0) {
                                if (TextUtils.equals(datum.getRoleType(), "OWNER")) {
                                    list.add(datum.getAccountId());
                                }
                                if (TextUtils.equals(datum.getRoleType(), "ADMIN")) {
                                    list.add(datum.getAccountId());
                                }
                            }
                        }
                    }
                    GroupRemoveActivity.start(GroupSettingActivity.this, groupId, list);
                } else if (item.getItemType() == 0) {
                    //名片
                    PersonalCenterActivity.start(GroupSettingActivity.this, item.getAccountId());
                }
            }
        });
        // isAdmin is still false at this point, so initLeader shows the non-admin layout until
        // loadMemberList calls it again.
        initLeader();
        loadData();
    }

    /**
     * Sets which controls are visible for the current role and re-syncs the three switches. Each
     * call sets the switch listeners again, so it can safely run many times.
     */
    private void initLeader() {
        //是群主隐藏投诉
        groupSet.setVisibility(isLeader ? View.VISIBLE : View.GONE);
        groupTransfer.setVisibility(isLeader ? View.VISIBLE : View.GONE);
        groupDissolution.setVisibility(isLeader ? View.VISIBLE : View.GONE);
        // The complaint and leave rows show only for non-leaders, while group settings, transfer
        // and dissolve show only for the leader. Group settings also show for an admin.
        complaint.setVisibility(isLeader ? View.GONE : View.VISIBLE);
        groupOut.setVisibility(isLeader ? View.GONE : View.VISIBLE);
        if (isAdmin) {
            groupSet.setVisibility(View.VISIBLE);
        }
        groupNotice.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        // The checked states come from stored settings: the pinned conversation list, the mute set
        // and the hidden-nickname set. The switches therefore keep no state of their own between
        // visits.
        switchTop.setChecked(isOpenTop());
        switchMute.setChecked(isOpenMute());
        // The stored set records groups whose nicknames are hidden, so the switch shows the
        // opposite of membership in that set.
        isShowNickName = !isCloseNickName();
        switchNickName.setChecked(isShowNickName);
        // Looks for this group's conversation in the conversation manager's list by comparing each
        // getId with imId.
        switchTop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            List<ConversationInfo> conversationInfoList = ConversationManagerKit.getInstance().getConversationInfoList();
            int conversationPosition = -1;
            for (int i = 0, size = conversationInfoList.size(); i < size; i++) {
                ConversationInfo conversationInfo = conversationInfoList.get(i);
                if (conversationInfo.getId().equals(imId)) {
                    conversationPosition = i;
                    break;
                }
            }
            // If the conversation exists, the existing entry and its index go to
            // setConversationTop.
            if (conversationPosition >= 0) {
                //存在会话列表
                ConversationManagerKit.getInstance().setConversationTop(conversationPosition, conversationInfoList.get(conversationPosition));
            } else {
                // Without the group detail a conversation entry cannot be built, so the toggle
                // stops here and the switch keeps its new visual state.
                if (mGroupDetail == null) return;
                //不存在会话列表
                ConversationInfo conversationInfo = new ConversationInfo();
                // The new entry is built with top set to the opposite of the switch value and
                // placed at position 0 before it goes to setConversationTop.
                conversationInfo.setTop(!isChecked);
                conversationInfo.setAccountId(mGroupDetail.getAccountId());
                conversationInfo.setAtInfoText("");
                conversationInfo.setConversationId("");
                conversationInfo.setCustomId(0);
                conversationInfo.setGroup(true);
                List<Object> iconUrlList = new ArrayList<>();
                iconUrlList.add(mGroupDetail.getFaceUrl());
                conversationInfo.setIconUrlList(iconUrlList);
                conversationInfo.setId(imId);
                conversationInfo.setTitle(mGroupDetail.getGroupName());
                conversationInfo.setType(1);
                conversationInfo.setSnap(true);
                ConversationManagerKit.getInstance().setConversationTop(0, conversationInfo);
            }
        });
        // Mute uses a named field listener, so its error handlers can remove and re-attach this
        // same instance.
        switchMute.setOnCheckedChangeListener(listener);
        switchNickName.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The set is changed in place and then saved again as JSON. Switching on removes imId,
            // and switching off adds it.
            Set<String> groupCloseNameList = CurrentInfoSetting.INSTANCE.getGroupCloseNameList();
            if (isChecked) {
                groupCloseNameList.remove(imId);
                XLog.d("将用户从群组不显示昵称列表移除：" + imId);
            } else {
                groupCloseNameList.add(imId);
                XLog.d("添加用户到群组不显示昵称列表：" + imId);
            }
            String json = GsonUtil.gToJson(groupCloseNameList);
            CurrentInfoSetting.INSTANCE.setClose_group_name_list(json);
        });
    }

    /**
     * Asks the IM SDK to change the group's receive option: value 2 when muting, 0 when unmuting.
     * The local mute set is updated only after the SDK reports success.
     */
    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                //开启免打扰
                V2TIMManager.getGroupManager().setReceiveMessageOpt(imId, 2, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        Set<String> list = CurrentInfoSetting.INSTANCE.getMuteList();
                        list.add(imId);
                        String json = GsonUtil.gToJson(list);
                        CurrentInfoSetting.INSTANCE.setMute_list(json);
                        XLog.d("添加群到免打扰列表：" + imId);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On failure the switch goes back to unchecked. The listener is detached
                        // first, because setChecked would otherwise call this listener again and
                        // send another SDK request.
                        switchMute.setOnCheckedChangeListener(null);
                        switchMute.setChecked(false);
                        switchMute.setOnCheckedChangeListener(listener);
                        XLog.d("添加群到免打扰列表失败：" + imId);
                    }
                });
            } else {
                // Works like the mute branch but in reverse: on success imId leaves the stored
                // mute set.
                V2TIMManager.getGroupManager().setReceiveMessageOpt(imId, 0, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        Set<String> list = CurrentInfoSetting.INSTANCE.getMuteList();
                        list.remove(imId);
                        String json = GsonUtil.gToJson(list);
                        CurrentInfoSetting.INSTANCE.setMute_list(json);
                        XLog.d("将群从免打扰列表移除：" + imId);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Goes back to checked, with the listener detached for the same reason as
                        // in the mute branch.
                        switchMute.setOnCheckedChangeListener(null);
                        switchMute.setChecked(true);
                        switchMute.setOnCheckedChangeListener(listener);
                        XLog.d("将群从免打扰列表移除失败：" + imId);
                    }
                });
            }
        }
    };

    /**
     * Starts three independent requests that may finish in any order: the member list, the group
     * detail looked up by IM id, and the current user's own member record.
     */
    private void loadData() {
        //成员列表
        loadMemberList();


        RetrofitManager.getRetrofitManager().getMessageService()
                .groupDisbandForImId(imId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                    @Override
                    public void onNext(MessageGroupDetail messageGroupDetail) {
                        // The detail is only stored here; the pin switch reads it later.
                        mGroupDetail = messageGroupDetail;
                    }
                });

        // Asks the IM SDK for just one member, the current user, by their IM id.
        List<String> needQueryMembers = new ArrayList<>();
        needQueryMembers.add(CurrentInfoSetting.INSTANCE.getCurrentInfo().getImId());
        V2TIMManager.getGroupManager().getGroupMembersInfo(imId, needQueryMembers, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                // The first result is the current user's own record, since only one id was
                // requested.
                selfInfo = v2TIMGroupMemberFullInfos.get(0);
                // With no group name card set, the row shows the account nickname instead. It
                // shows nothing if there is no CurrentInfo.
                if (TextUtils.isEmpty(selfInfo.getNameCard())) {
                    CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                    if (currentInfo != null) {
                        tvNickName.setText(currentInfo.getNickname());
                    }
                } else {
                    tvNickName.setText(selfInfo.getNameCard());
                }
            }

            @Override
            public void onError(int i, String s) {
                XLog.e("获取自己所在群组信息失败：" + s);
            }
        });
    }

    /**
     * Reloads the avatar grid. Members are ordered owners first, then admins, then plain members,
     * and the list is cut to fit the grid.
     */
    private void loadMemberList() {
        RetrofitManager.getRetrofitManager().getMessageService()
                .groupMembers(groupId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroupMember>>() {
                    @Override
                    public void onNext(List<MessageGroupMember> messageGroupMembers) {
                        List<MessageGroupMember> memberList = new ArrayList<>();
                        List<MessageGroupMember> owners = new ArrayList<>();
                        List<MessageGroupMember> admins = new ArrayList<>();
                        List<MessageGroupMember> members = new ArrayList<>();
                        // The current user's account id, compared with each member to find this
                        // user's own role.
                        int self = CurrentInfoSetting.INSTANCE.currentId();
                        for (MessageGroupMember datum : messageGroupMembers) {
                            // Each server row becomes a member tile of type 0 before the sort, so
                            // the click handler can tell it apart from the -1 and -2 action tiles.
                            datum.setItemType(0);
                            if (datum.getAccountId() == self) {
                                //如果是自己
                                if (TextUtils.equals(datum.getRoleType(), "OWNER")
                                        || TextUtils.equals(datum.getRoleType(), "ADMIN")) {
                                    isAdmin = true;
                                }
                            }
                            // Any role other than OWNER, ADMIN or MEMBER falls through the switch
                            // and never reaches the grid.
                            switch (datum.getRoleType()) {
                                case "OWNER":
                                    owners.add(datum);
                                    break;
                                case "ADMIN":
                                    admins.add(datum);
                                    break;
                                case "MEMBER":
                                    members.add(datum);
                                    break;
                            }
                        }
                        memberList.addAll(owners);
                        memberList.addAll(admins);
                        memberList.addAll(members);

                        // Admins get 13 member tiles plus add and remove tiles, 15 items in all.
                        // For example, 20 members become 13 heads, one add tile and one remove
                        // tile. Non-admins get up to 15 member tiles and no action tiles.
                        if (isAdmin) {
                            if (memberList.size() > 13) {
                                memberList = memberList.subList(0, 13);
                            }
                            memberList.add(new MessageGroupMember(-1));
                            memberList.add(new MessageGroupMember(-2));
                        } else {
                            if (memberList.size() > 15) {
                                memberList = memberList.subList(0, 15);
                            }
                        }
                        // isAdmin may have just turned true, so initLeader runs again after the
                        // list is set.
                        mAdapter.setList(memberList);
                        //需要再次更新，role_owner才会正确
                        initLeader();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Calls the subscriber's own onError, then the activity's onError.
                        GroupSettingActivity.this.onError(throwable);
                    }
                });
    }

    /**
     * The group counts as pinned when its imId appears among the conversations that the
     * conversation manager lists as top.
     */
    private boolean isOpenTop() {
        LinkedList<ConversationInfo> list = ConversationManagerKit.getInstance().getTopConversationInfoList();
        int conversationPosition = -1;
        for (int i = 0, size = list.size(); i < size; i++) {
            if (list.get(i).getId().equals(imId)) {
                conversationPosition = i;
                break;
            }
        }
        return conversationPosition >= 0;
    }

    /**
     * Mute state is read from the locally stored set, not from the IM SDK.
     */
    private boolean isOpenMute() {
        return CurrentInfoSetting.INSTANCE.getMuteList().contains(imId);
    }

    private boolean isCloseNickName() {
        return CurrentInfoSetting.INSTANCE.getGroupCloseNameList().contains(imId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Posts GROUP_NICKNAME_CHANGE each time the screen is destroyed, whether or not any
        // setting changed.
        EventBus.getDefault().post(new EventBean(EventConstant.GROUP_NICKNAME_CHANGE));
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The role changed: the leader flag comes from the event, and isAdmin is cleared so that the
     * member reload can set it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupSelfEvent event) {
        //刷新下角色
        isLeader = event.isSelf();
        isAdmin = false;
        initLeader();
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteMemberEvent event) {
        // Builds a type-0 item that carries only the deleted account id and asks the adapter to
        // remove it from the grid.
        MessageGroupMember member = new MessageGroupMember(0);
        member.setAccountId(event.getAccountId());
        mAdapter.remove(member);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean event) {
        // After a group nickname update, the new name is shown at once and the member list reloads
        // so the grid shows it too.
        if (event.getCode() == EventConstant.UPDATE_GROUP_NICK_NAME_SUCCESS) {
            String nickName = event.getMessage();
            tvNickName.setText(nickName);
            loadMemberList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An invite or removal that returns RESULT_OK reloads everything. A transfer or a chat
        // search that returns RESULT_OK closes this screen.
        if (requestCode == GroupInvitationActivity.INVITATION_RESULT_CODE) {
            if (resultCode == RESULT_OK) {
                loadData();
            }
        } else if (requestCode == GroupRemoveActivity.DELETE_RESULT_CODE) {
            if (resultCode == RESULT_OK) {
                //刷新成员列表
                loadData();
            }
        } else if (requestCode == GroupTransferActivity.GROUP_TRANSFER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == GroupSearchChatActivity.SEARCH_CHAT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }


    @ClickLimit
    @OnClick({R.id.groupInfo, R.id.showAll, R.id.groupApproval, R.id.groupNotice, R.id.find, R.id.complaint, R.id.groupSet, R.id.groupTransfer, R.id.groupDissolution, R.id.groupOut, R.id.ll_set_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.groupInfo:
                GroupInfoActivity.start(this, groupId, false);
                break;
            case R.id.showAll:
                OrdinaryMemberListActivity.start(this, groupId);
                break;
            case R.id.groupApproval:
                GroupMemberActivity.start(this, groupId, 1);
                break;
            case R.id.groupNotice:
                GroupNoticeActivity.start(this, groupId);
                break;
            case R.id.find:
                GroupSearchChatActivity.start(this, "", groupId);
                break;
            case R.id.complaint:
                GroupComplaintActivity.start(this, groupId);
                break;
            case R.id.groupSet:
                GroupApprovalSetActivity.start(this, groupId);
                break;
            case R.id.groupTransfer:
                GroupTransferActivity.start(this, groupId);
                break;
            case R.id.groupDissolution://解散群组
                showDissolutionDialog();
                break;
            case R.id.groupOut://退出
                showOutDialog();
                break;
            case R.id.ll_set_nickname:
                // Opens the nickname editor only after selfInfo has loaded. It passes the name
                // card, or the account nickname when the card is empty, along with type 2, the
                // group id and the user's IM id.
                if (selfInfo != null) {
                    CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                    String name = "";
                    if (currentInfo != null) {
                        name = currentInfo.getNickname();
                    }
                    SetupRemarkNameActivity.start(this, TextUtils.isEmpty(selfInfo.getNameCard()) ? name : selfInfo.getNameCard(), 2, groupId, selfInfo.getUserID());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before disbanding the group. Cancel only closes the popup.
     */
    private void showDissolutionDialog() {
        ChooseDialog chooseDialog = new ChooseDialog(this, getString(R.string.are_you_sure_you_want_to_dissolve_the_group), getString(R.string.cancel), getString(R.string.determine));
        XPopup.Builder builder = new XPopup.Builder(this)
                .hasShadowBg(true);
        BasePopupView basePopupView = builder.asCustom(chooseDialog).show();
        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                basePopupView.dismiss();
            }

            @Override
            public void onDefine(View view) {
                basePopupView.dismiss();
                // Disbands the group by its numeric id. On success it posts OutGroupEvent so other
                // screens can react, then closes this screen.
                RetrofitManager.getRetrofitManager().getMessageService()
                        .groupDisband(groupId)
                        .compose(RxSchedulers.handleResult(GroupSettingActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                EventBus.getDefault().post(new OutGroupEvent(groupId));
                                finish();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                GroupSettingActivity.this.onError(throwable);
                            }
                        });
            }
        });
    }

    /**
     * Same confirmation flow as dissolve, but it leaves the group instead.
     */
    private void showOutDialog() {
        ChooseDialog chooseDialog = new ChooseDialog(this, getString(R.string.are_you_sure_you_want_to_quit_the_group), getString(R.string.cancel), getString(R.string.determine));
        XPopup.Builder builder = new XPopup.Builder(this)
                .hasShadowBg(true);
        BasePopupView basePopupView = builder.asCustom(chooseDialog).show();
        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                basePopupView.dismiss();
            }

            @Override
            public void onDefine(View view) {
                basePopupView.dismiss();

                // The leave endpoint takes a list of ids, so this one group is wrapped in a
                // single-element list.
                List<Integer> list = Collections.singletonList(groupId);
                RetrofitManager.getRetrofitManager().getMessageService()
                        .groupExit(new IdList(list))
                        .compose(RxSchedulers.handleResult(GroupSettingActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                EventBus.getDefault().post(new OutGroupEvent(groupId));
                                finish();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                GroupSettingActivity.this.onError(throwable);
                            }
                        });
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_group_setting;
    }

    /**
     * This screen uses no MVP presenter; all its requests run straight from the activity.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
