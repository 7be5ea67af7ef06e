/*
 * Shows the members of one group, fetched by the group id passed to start, with the owner and
 * admins first under one shared header and ordinary members after them, sorted by the first letter
 * of their pinyin. filledData does this regrouping after every load, admin change and removal. It
 * also gives every row the current user's role, which it can only know once the loop has reached
 * that user's row. Row buttons follow or unfollow a member, toggle admin, remove a member or open
 * a profile; follow changes alter the row object in place and redraw. Search filters a snapshot in
 * allMembers, which each regroup sets back to null.
 */
package com.dalretro.lanlinghui.ui.message.group.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.GroupMemberAdapter2;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.RemoveChatInfo;
import com.dalretro.lanlinghui.entry.list.AccountList;
import com.dalretro.lanlinghui.entry.message.CanOperation;
import com.dalretro.lanlinghui.entry.message.MessageGroupMember;
import com.dalretro.lanlinghui.entry.message.request.GroupSettingAdminRequest;
import com.dalretro.lanlinghui.event.DeleteMemberEvent;
import com.dalretro.lanlinghui.event.PersonalFollowStatusEvent;
import com.dalretro.lanlinghui.event.RemoveChatInfoEvent;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.utils.PinYinUtils;
import com.dalretro.lanlinghui.utils.PinyinComparator;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CustomGroupSearchView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 群成员列表
 */
public class OrdinaryMemberListActivity extends BaseActivity {

    /**
     * These fields are filled by OrdinaryMemberListActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and are set to null again on unbind.
     */
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.searchView)
    CustomGroupSearchView searchView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private EmptyView emptyView;
    private GroupMemberAdapter2 mAdapter;
    /**
     * This is the group id sent with every group request in this screen, or -1 when the intent
     * lacks the extra.
     */
    private int groupId;
    /**
     * The rows shown before the first search, which every search filters; dropped when the rows
     * are loaded again or rebuilt.
     */
    private List<MessageGroupMember> allMembers;


    /**
     * The extra key must match the one initData reads, or groupId falls back to -1.
     */
    public static void start(Activity context, int groupId) {
        Intent intent = new Intent(context, OrdinaryMemberListActivity.class);
        intent.putExtra("MESSAGE_GROUP_ID", groupId);
        context.startActivity(intent);
    }

    /**
     * Both are used only by filledData: the helper turns a nickname's first character into pinyin,
     * and the comparator orders the MEMBER rows.
     */
    private final PinyinComparator pinyinComparator = new PinyinComparator();
    private final PinYinUtils mPinYinUtils = new PinYinUtils();

    @Override
    public void initData() {
        groupId = getIntent().getIntExtra("MESSAGE_GROUP_ID", -1);
        mAdapter = new GroupMemberAdapter2();
        emptyView = new EmptyView(this);
        // Tapping the empty view retries the fetch, so a failed or empty first load can be
        // reloaded.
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
        // Clicks on child views only reach the listener below for ids registered here.
        mAdapter.addChildClickViewIds(R.id.tvDelete,R.id.tvAdmin,R.id.tvNoFollow,R.id.tvFollow,R.id.content);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The position refers to the adapter's current list, which may be a search result
                // rather than the full list.
                MessageGroupMember item = mAdapter.getItem(position);
                if (view.getId() == R.id.tvDelete) {
                    //移除群聊
                    groupAccentRemove(item);
                } else if (view.getId() == R.id.tvAdmin) {
                    groupSettingAdmin(item);
                }
                // This starts a second if chain, but the ids all differ, so one click runs at most
                // one branch.
                if (view.getId() == R.id.tvNoFollow) {
                    // tvNoFollow sends a follow request. On success it records the follow with
                    // CurrentInfoSetting, marks the row as followed and redraws the whole list.
                    RetrofitManager.getRetrofitManager().getMyService().followAccount(item.getAccountId()).compose(RxSchedulers.handleResult(OrdinaryMemberListActivity.this)).subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            CurrentInfoSetting.INSTANCE.saveFollowNum(true,1);
                            item.setFollowStatus(true);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            OrdinaryMemberListActivity.this.onError(t);
                        }
                    });
                } else if (view.getId() == R.id.tvFollow) {
                    // followsDelete takes a list of account ids, here holding just this member's
                    // id.
                    List<Integer> list = new ArrayList<>();
                    list.add(item.getAccountId());
                    RetrofitManager.getRetrofitManager().getMyService().followsDelete(new AccountList(list)).compose(RxSchedulers.handleResult(OrdinaryMemberListActivity.this)).subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            CurrentInfoSetting.INSTANCE.saveFollowNum(false,1);
                            item.setFollowStatus(false);
                            mAdapter.notifyDataSetChanged();
                            // Other screens learn of the unfollow through two events: the follow
                            // status, and the account and IM id pair in RemoveChatInfoEvent.
                            EventBus.getDefault().post(new PersonalFollowStatusEvent(item.getAccountId(), false));
                            List<RemoveChatInfo> list = new ArrayList<>();
                            list.add(new RemoveChatInfo(item.getAccountId(), item.getImId()));
                            EventBus.getDefault().post(new RemoveChatInfoEvent(list));
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            OrdinaryMemberListActivity.this.onError(t);
                        }
                    });
                }else if (view.getId()==R.id.content){
                    // Tapping the row body opens that member's profile.
                    PersonalCenterActivity.start(OrdinaryMemberListActivity.this, item.getAccountId());
                }
            }
        });
        searchView.setOnSearchOnClick(new CustomGroupSearchView.OnGroupSearchListener() {
            @Override
            public void onSearchResult(String content) {
                //搜索显示结果
                List<MessageGroupMember> searchMemberList = new ArrayList<>();
                // Filters the rows shown before the first search, so a new search does not narrow
                // the previous result. Matching is case-sensitive.
                if (allMembers == null) {
                    // The copy keeps the snapshot apart from the adapter's own list, which setList
                    // below replaces with each result.
                    allMembers = new ArrayList<>(mAdapter.getData());
                }
                for (MessageGroupMember memberList : allMembers) {
                    // For example, "an" matches "Lan" but not "LAN". An empty query matches every
                    // nickname, so all snapshot rows come back.
                    if (memberList.getNickname().contains(content))
                        searchMemberList.add(memberList);
                }
                // Matches keep the snapshot order, so owner and admin rows stay in front of the
                // lettered members.
                mAdapter.setList(searchMemberList);

            }

            @Override
            public void onSearchClear() {
                // Clearing always refetches the full list from the server.
                loadData();
            }
        });
        loadData();
    }


    /**
     * 设置管理员
     */
    private void groupSettingAdmin(MessageGroupMember item) {
        // The response body is ignored. The role change is applied to the local row only after the
        // request succeeds.
        RetrofitManager.getRetrofitManager().getMessageService()
                .settingAdmin(groupId,new GroupSettingAdminRequest(item.getAccountId()))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        // The role is flipped locally: ADMIN becomes MEMBER, MEMBER becomes ADMIN,
                        // and OWNER or any other value is left as it is.
                        if (TextUtils.equals(item.getRoleType(), "ADMIN")) {
                            item.setRoleType("MEMBER");
                        } else if (TextUtils.equals(item.getRoleType(), "MEMBER")) {
                            item.setRoleType("ADMIN");
                        }

                        // Regroups the changed member under its new role and recounts the header.
                        // It runs on the adapter's current data, so while a search is active only
                        // the filtered rows remain, and a further search filters those.
                        mAdapter.setList(filledData(mAdapter.getData()));
                        // Set to null so the next search snapshots the regrouped rows rather than
                        // stale ones.
                        allMembers = null;

                    }

                    @Override
                    public void onError(Throwable t) {
                    super.onError(t);
                    OrdinaryMemberListActivity.this.onError(t);
                    }
                });
    }


    /**
     * 群聊移除
     */
    private void groupAccentRemove(MessageGroupMember item) {
        // The confirmation text is built by inserting the member's nickname into the remove_group_
        // format string.
        ChooseDialog chooseDelete = new ChooseDialog(this, String.format(getString(R.string.remove_group_), item.getNickname()), getString(R.string.cancel), getString(R.string.determine));
        BasePopupView basePopupView = new XPopup.Builder(this).hasShadowBg(true).asCustom(chooseDelete).show();
        chooseDelete.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                basePopupView.dismiss();
            }

            @Override
            public void onDefine(View view) {
                // The popup is closed before the request is sent, so a failed removal shows only
                // through onError.
                basePopupView.dismiss();
                RetrofitManager.getRetrofitManager().getMessageService()
                        .removeAccount(groupId, item.getAccountId())
                        .compose(RxSchedulers.handleResult(OrdinaryMemberListActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object data) {
                                // The row is removed first, then the remaining rows are regrouped
                                // so the header count drops. For example, one owner and two admins
                                // show (3); removing an admin gives (2).
                                mAdapter.remove(item);
                                mAdapter.setList(filledData(mAdapter.getData()));
                                allMembers = null;
                                // DeleteMemberEvent carries the removed account id to other
                                // listeners.
                                EventBus.getDefault().post(new DeleteMemberEvent(item.getAccountId()));
                                ToastUtil.showToast(item.getNickname() + getString(R.string.group_chat_removed));
                            }

                            @Override
                            public void onError(Throwable t) {
                            super.onError(t);
                            OrdinaryMemberListActivity.this.onError(t);
                            }
                        });
            }
        });
    }

    private void loadData() {
        RetrofitManager.getRetrofitManager().getMessageService().groupMembers(groupId).compose(RxSchedulers.handleResult(this)).subscribe(new LlhFlowableSubscriber<List<MessageGroupMember>>(emptyView, true) {
            @Override
            public void onNext(List<MessageGroupMember> messageGroupMembers) {

                // The server list is regrouped and then replaces the adapter's data wholesale.
                List<MessageGroupMember> list = filledData(messageGroupMembers);
                mAdapter.setList(list);
                allMembers = null;
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                OrdinaryMemberListActivity.this.onError(t);
            }
        });
    }

    /**
     * 根据A-Z排序
     */
    private List<MessageGroupMember> filledData(List<MessageGroupMember> data) {
        // The result is built from new objects, so the rows passed in are not changed by the
        // sorting fields or canOperation set here.
        List<MessageGroupMember> sortList = new ArrayList<>();
        List<MessageGroupMember> owners = new ArrayList<>();
        List<MessageGroupMember> admins = new ArrayList<>();
        List<MessageGroupMember> members = new ArrayList<>();
        // Starts as MEMBER and changes only when the loop reaches the current account's row. If
        // that row is absent, or skipped for an empty nickname or empty pinyin, every row gets
        // MEMBER.
        int currentId = CurrentInfoSetting.INSTANCE.currentId();
        CanOperation canOperation = CanOperation.MEMBER;
        for (MessageGroupMember sortModel : data) {
            //汉字转换成拼音
            String name = sortModel.getNickname();
            // A row with an empty nickname, or whose first character yields no pinyin, is dropped
            // from the result.
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            String sortString = mPinYinUtils.getStringPinYin(name.substring(0, 1));
            if (TextUtils.isEmpty(sortString)) {
                continue;
            }


            // Each copy starts with canOperation MEMBER. The real value is set only after the
            // loop, once the current user's role is known.
            MessageGroupMember bean = new MessageGroupMember(sortModel.getAccountId(), sortModel.getAvatar(), sortModel.getImId(), sortModel.getNickname(), sortModel.getRoleType(), sortModel.getSignature(), sortModel.getFollowStatus(), false, false,CanOperation.MEMBER,0);
            if (sortModel.getAccountId() == currentId) {
                // The current user's own row is always marked as followed.
                bean.setFollowStatus(true);
                switch (sortModel.getRoleType()) {
                    case "OWNER":
                        canOperation = CanOperation.OWNER;
                        break;
                    case "ADMIN":
                        canOperation=CanOperation.ADMIN;
                        break;
                    case "MEMBER":
                        canOperation=CanOperation.MEMBER;
                        break;
                }
            }
            bean.name = sortModel.getNickname();
            // A role other than OWNER, ADMIN or MEMBER is not added to any list, so that row
            // disappears from the result.
            switch (sortModel.getRoleType()) {
                case "OWNER":
                    owners.add(bean);
                    break;
                case "ADMIN":
                    admins.add(bean);
                    break;
                case "MEMBER":
                    // The first pinyin letter is uppercased. For example, "zhang" gives "Z", while
                    // a first pinyin character of "3" gives "#".
                    String tempOne = sortString.substring(0, 1).toUpperCase(Locale.ROOT);
                    //正则表达式，判断是否为字母
                    Pattern pattern = Pattern.compile("[A-Z]");
                    if (pattern.matcher(tempOne).matches()) {
                        bean.sortLetters = tempOne.toUpperCase(Locale.ROOT);
                    } else {
                        bean.sortLetters = "#";
                    }
                    members.add(bean);
                    break;
            }
        }
        for (MessageGroupMember member : owners) {
            // Owners and admins share one header text with their combined count. For example, one
            // owner and two admins both get the group_leader_administrator2 text followed by "
            // (3）".
            member.sortLetters = getString(R.string.group_leader_administrator2) + " (" + (owners.size() + admins.size()) + "）";
            // This is applied after the loop because the current user's row may come anywhere in
            // the data.
            member.setCanOperation( canOperation);
        }
        sortList.addAll(owners);
        for (MessageGroupMember member : admins) {
            member.sortLetters = getString(R.string.group_leader_administrator2) + " (" + (owners.size() + admins.size()) + "）";
            member.setCanOperation( canOperation);
        }
        sortList.addAll(admins);

        for (MessageGroupMember member : members) {
            member.setCanOperation( canOperation);
        }
        // Only ordinary members are sorted. Owners and admins keep the order the data gave them.
        Collections.sort(members, pinyinComparator);
        sortList.addAll(members);

        return sortList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound right after super.onCreate, so the @BindView fields stay null until
        // then.
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter and calls services directly.
        return null;
    }

    @Override
    public int getContentViewId() {
        // The layout must contain the toolbar, searchView and recyclerView ids that the binding
        // class requires.
        return R.layout.layout_messgae_group_ordinary_member_list;
    }

}
