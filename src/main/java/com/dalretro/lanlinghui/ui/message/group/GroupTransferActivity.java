/*
 * Lets the user pick one member of a group and, after confirming, transfer the group to that
 * member. initData reads the group id, sets up the member list with an empty view, single
 * selection and follow/unfollow buttons, then calls loadData. loadData fetches the members, and
 * filledData reorders them as owners, then admins, then ordinary members sorted by pinyin letter.
 * The bottom button takes the selected member and shows a confirmation dialog. On success it sends
 * the assign request, posts events, returns RESULT_OK to the caller and closes.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.GroupMemberAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.RemoveChatInfo;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.message.CanOperation;
import com.dalretro.lanlinghui.entry.message.MessageGroupMember;
import com.dalretro.lanlinghui.entry.message.request.GroupAssignRequest;
import com.dalretro.lanlinghui.event.GroupSelfEvent;
import com.dalretro.lanlinghui.event.GroupTransferEvent;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.RemoveChatInfoEvent;
import com.dalretro.lanlinghui.utils.PinYinUtils;
import com.dalretro.lanlinghui.utils.PinyinComparator;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;
import com.ui.state.StateButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能简要: 群转让群主
 */
public class GroupTransferActivity extends BaseActivity {
    /**
     * The caller matches this code in onActivityResult. RESULT_OK arrives only after a successful
     * transfer.
     */
    public static final int GROUP_TRANSFER_REQUEST_CODE = 98;

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.stateButton)
    StateButton stateButton;

    private GroupMemberAdapter mAdapter;
    private final PinyinComparator pinyinComparator = new PinyinComparator();
    private final PinYinUtils mPinYinUtils = new PinYinUtils();
    private int groupId;
    private EmptyView emptyView;

    public static void start(Activity activity, int groupId) {
        Intent intent = new Intent(activity, GroupTransferActivity.class);
        intent.putExtra("MESSAGE_GROUP_ID", groupId);
        activity.startActivityForResult(intent, GROUP_TRANSFER_REQUEST_CODE);
    }


    @Override
    public void initData() {
        // Falls back to -1 when the extra is missing, and that value is then used in both the
        // member request and the assign request.
        groupId = getIntent().getIntExtra("MESSAGE_GROUP_ID", -1);
        toolbar.getTvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置适配器
        mAdapter = new GroupMemberAdapter();
        emptyView = new EmptyView(this);
        // Tapping the empty view retries the member request.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnCheckedChangeListener(new GroupMemberAdapter.OnSmoothCheckBoxCheckedListener() {
            @Override
            public void onCheckedChanged(int position) {
                // Enforces single selection: every row is unselected except the tapped position.
                // For example, tapping index 2 in a five-row list leaves only index 2 selected,
                // and the whole list is redrawn.
                List<MessageGroupMember> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    MessageGroupMember groupMember = data.get(i);
                    groupMember.setSelect(i == position);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // The ids must be registered first, or the child click listener below never receives
        // clicks for them.
        mAdapter.addChildClickViewIds(R.id.tvDelete, R.id.tvNoFollow, R.id.tvFollow);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @ClickLimit
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                MessageGroupMember groupMember = mAdapter.getItem(position);
                if (view.getId() == R.id.tvDelete) {

                } else if (view.getId() == R.id.tvNoFollow) {
                    //关注
                    RetrofitManager.getRetrofitManager()
                            .getMyService()
                            .followAccount(groupMember.getAccountId())
                            .compose(RxSchedulers.handleResult(GroupTransferActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                // Adds one to the stored follow count, then marks the member as
                                // followed and redraws the list.
                                @Override
                                public void onNext(Object o) {
                                    //保存关注数
                                    CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                                    groupMember.setFollowStatus(true);
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // Runs the subscriber's own error handling first, then the
                                    // activity's.
                                    GroupTransferActivity.this.onError(e);
                                }
                            });
                } else if (view.getId() == R.id.tvFollow) {
                    // The unfollow API takes a list of account ids, so a one-element list is
                    // built.
                    List<Integer> ids = new ArrayList<>();
                    ids.add(groupMember.getAccountId());
                    RetrofitManager.getRetrofitManager()
                            .getMyService()
                            .followsDelete(new AccountList(ids))
                            .compose(RxSchedulers.handleResult(GroupTransferActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    //保存关注数
                                    CurrentInfoSetting.INSTANCE.saveFollowNum(false, 1);
                                    // Besides updating the row, posts one event with the account
                                    // id and follow state, and another carrying the account and IM
                                    // id for chat screens.
                                    groupMember.setFollowStatus(false);
                                    mAdapter.notifyDataSetChanged();
                                    //通知个人中心、关注列表监听是否关注
                                    EventBus.getDefault().post(new PersonalFollowStatusEvent(groupMember.getAccountId(), false));
                                    //通知聊天界面
                                    List<RemoveChatInfo> removeChatInfoList = new ArrayList<>();
                                    removeChatInfoList.add(new RemoveChatInfo(groupMember.getAccountId(), groupMember.getImId()));
                                    EventBus.getDefault().post(new RemoveChatInfoEvent(removeChatInfoList));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    GroupTransferActivity.this.onError(e);
                                }
                            });

                }
            }
        });

        // Runs after all the listeners are attached, so the first result is shown with them in
        // place.
        loadData();
    }

    private void loadData() {
        // Each successful response replaces the whole adapter list with the reordered output of
        // filledData.
        RetrofitManager.getRetrofitManager()
                .getMessageService()
                .groupMembers(groupId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroupMember>>(emptyView, true) {
                    @Override
                    public void onNext(List<MessageGroupMember> data) {
                        mAdapter.setList(filledData(data));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        GroupTransferActivity.this.onError(e);
                    }
                });
    }


    /**
     * Builds the display list in three buckets. Members with an empty nickname, or whose first
     * character gives empty pinyin, are skipped. Any role type other than OWNER, ADMIN or MEMBER
     * falls through the switch and is dropped.
     */
    private List<MessageGroupMember> filledData(List<MessageGroupMember> data) {
        List<MessageGroupMember> groupMemberList = new ArrayList<>();
        List<MessageGroupMember> administratorList = new ArrayList<>();
        List<MessageGroupMember> administratorMemberList = new ArrayList<>();
        List<MessageGroupMember> memberList = new ArrayList<>();
        //当前用户账号id
        int currentId = CurrentInfoSetting.INSTANCE.currentId();
        for (MessageGroupMember messageGroupMember : data) {
            String nickname = messageGroupMember.getNickname();
            if (TextUtils.isEmpty(nickname)) {
                continue;
            }

            // Only the nickname's first character is converted to pinyin.
            String pinyinFirst = mPinYinUtils.getStringPinYin(nickname.substring(0, 1));
            if (TextUtils.isEmpty(pinyinFirst)) {
                continue;
            }

            // Builds a new member object from the server's values instead of changing the received
            // one.
            MessageGroupMember groupMember = new MessageGroupMember(messageGroupMember.getAccountId(), messageGroupMember.getAvatar(), messageGroupMember.getImId(), messageGroupMember.getNickname(), messageGroupMember.getRoleType(),
                    messageGroupMember.getSignature(), messageGroupMember.getFollowStatus(), false, true, CanOperation.MEMBER, 0);

            // The current user's row is marked as followed and hidden through setShow(false).
            if (messageGroupMember.getAccountId() == currentId) {
                groupMember.setFollowStatus(true);
                groupMember.setShow(false);
            }

            groupMember.name = messageGroupMember.getNickname();
            // Switching on a String throws a NullPointerException if the role type is null.
            switch (messageGroupMember.getRoleType()) {
                //群主
                case "OWNER":
                    administratorList.add(groupMember);
                    break;
                //管理员
                case "ADMIN":
                    administratorMemberList.add(groupMember);
                    break;
                //普通成员
                case "MEMBER":
                    //获取首字母
                    String headWord = pinyinFirst.substring(0, 1).toUpperCase(Locale.ROOT);
                    // 正则表达式，判断首字母是否是英文字母
                    Pattern pattern = Pattern.compile("[A-Z]");
                    if (pattern.matcher(headWord).matches()) {
                        groupMember.sortLetters = headWord.toUpperCase(Locale.ROOT);
                    } else {
                        groupMember.sortLetters = "#";
                    }
                    memberList.add(groupMember);
                    break;
            }
        }

        //设置首个名称为管理员
        for (MessageGroupMember messageGroupMember : administratorList) {
            // Owners and admins get the same label, with their combined count. For example, one
            // owner and two admins are both labelled with 3.
            messageGroupMember.sortLetters = getString(R.string.group_leader_administrator) + " (" + (administratorList.size() + administratorMemberList.size()) + getString(R.string.people) + "）";
        }
        groupMemberList.addAll(administratorList);

        //设置首个名称为管理员
        for (MessageGroupMember messageGroupMember : administratorMemberList) {
            messageGroupMember.sortLetters = getString(R.string.group_leader_administrator) + " (" + (administratorList.size() + administratorMemberList.size()) + getString(R.string.people) + "）";
        }
        groupMemberList.addAll(administratorMemberList);

        // 根据a-z进行排序源数据
        Collections.sort(memberList, pinyinComparator);
        // Ordinary members go last, so the final order is owners, admins, then the sorted members.
        groupMemberList.addAll(memberList);

        return groupMemberList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_group_transfer;
    }

    @Override
    public BasePresenter createPresenter() {
        // The screen uses no presenter.
        return null;
    }


    @OnClick(R.id.stateButton)
    @ClickLimit
    public void onViewClicked() {
        // Takes the first selected member. The single-selection listener keeps at most one
        // selected, and nothing happens if none is.
        MessageGroupMember data = null;
        for (MessageGroupMember groupMember : mAdapter.getData()) {
            if (groupMember.isSelect()) {
                data = groupMember;
                break;
            }
        }

        if (data == null) {
            return;
        }

        //弹出转让群窗口
        showTransferDialog(data);
    }

    private void showTransferDialog(MessageGroupMember data) {
        final MessageGroupMember finalData = data;
        // The prompt places the chosen member's nickname between two localized strings.
        ChooseDialog chooseDialog = new ChooseDialog(this, getString(R.string.are_you_sure_you_want_to_transfer_the_group_to) + data.getNickname() + getString(R.string.is_that_right), getString(R.string.cancel), getString(R.string.determine));

        // 弹窗
        final BasePopupView popupView = new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(chooseDialog)
                .show();
        // Both buttons dismiss the popup, and only confirmation sends the request.
        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                popupView.dismiss();
            }

            @Override
            public void onDefine(View view) {
                popupView.dismiss();

                //个人转让群
                GroupAssignRequest request = new GroupAssignRequest(groupId, finalData.getAccountId());
                // The request carries the current group id and the chosen member's account id.
                RetrofitManager.getRetrofitManager()
                        .getMessageService()
                        .groupAssign(request)
                        .compose(RxSchedulers.handleResult(GroupTransferActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                ToastUtil.showToast(getString(R.string.successful_transfer));
                                //通知群成员数据改变
                                EventBus.getDefault().post(new GroupSelfEvent(false));
                                EventBus.getDefault().post(new GroupTransferEvent(groupId));
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                GroupTransferActivity.this.onError(e);
                            }
                        });
            }
        });

    }
}
