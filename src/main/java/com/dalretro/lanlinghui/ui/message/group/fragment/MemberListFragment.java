/*
 * Shows a group chat's members, fetched from the server and regrouped so the owner and admins come
 * first and ordinary members follow in pinyin-letter order, with a search box that filters by
 * nickname. Row buttons remove a member, toggle admin, follow, unfollow or open a profile. Each
 * action calls the server and, on success, either changes the row in place and redraws it or
 * rebuilds the whole list through filledData. Work starts when the lazy-load hook requestData
 * runs; it wires the views and listeners and then calls loadData.
 */
package com.dalretro.lanlinghui.ui.message.group.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.GroupMemberAdapter2;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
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
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CustomGroupSearchView;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Needs to be created through newInstance, since requestData reads the group id from the arguments
 * bundle that newInstance fills.
 */
public class MemberListFragment extends LazyLoadFragment {
    /**
     * Assigned by MemberListFragment_ViewBinding, whose lookup throws if the layout has no view
     * with this id.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.searchView)
    CustomGroupSearchView searchView;
    /**
     * 群聊id
     */
    private int groupId;
    /**
     * Created in requestData. Holds the rows now on screen, which is the filtered result while a
     * search is active.
     */
    private GroupMemberAdapter2 mAdapter;
    /**
     * Also serves as the adapter's empty state; tapping it calls loadData again.
     */
    private EmptyView emptyView;
    /**
     * The rows shown before the first search, which every search filters; dropped when the rows
     * are loaded again or rebuilt.
     */
    private List<MessageGroupMember> allMembers;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private final PinyinComparator pinyinComparator = new PinyinComparator();
    /**
     * 汉字转换成拼音的类
     */
    private final PinYinUtils mPinYinUtils = new PinYinUtils();

    public static MemberListFragment newInstance(int groupId) {
        Bundle bundle = new Bundle();
        // The key must match the one requestData reads, or the group id comes back as 0.
        bundle.putInt("MESSAGE_GROUP_ID", groupId);
        MemberListFragment memberListFragment = new MemberListFragment();
        memberListFragment.setArguments(bundle);
        return memberListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_message_group_member_list_fragment;
    }

    @Override
    protected void requestData() {
        // Relies on newInstance having set the arguments; without them getArguments() returns null
        // and this line throws.
        groupId = getArguments().getInt("MESSAGE_GROUP_ID");
        mAdapter = new GroupMemberAdapter2();
        emptyView = new EmptyView(requireContext());
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }

            @Override
            public void goPublish(View v) {
            }
        });
        mAdapter.setEmptyView(emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter);

        // Only taps on these ids reach the child listener; a tap elsewhere in a row goes to the
        // item click listener set below.
        mAdapter.addChildClickViewIds(R.id.tvDelete, R.id.tvAdmin, R.id.tvNoFollow, R.id.tvFollow, R.id.content);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // After a search has run, this row object is also held in allMembers, so the
                // follow-status changes below still show in later search results.
                MessageGroupMember messageGroupMember = mAdapter.getItem(position);
                if (view.getId() == R.id.tvDelete) {
                    groupAccentRemove(messageGroupMember);
                } else if (view.getId() == R.id.tvAdmin) {
                    groupSettingAdmin(messageGroupMember);
                } else if (view.getId() == R.id.tvNoFollow) {
                    // tvNoFollow is the follow button for an account not yet followed. Follow
                    // status plays no part in grouping or sorting, so flipping the flag and
                    // redrawing is enough.
                    RetrofitManager.getRetrofitManager().getMyService()
                            .followAccount(messageGroupMember.getAccountId())
                            .compose(RxSchedulers.handleResult(MemberListFragment.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    // Passes true and a count of 1 to the stored follow tally; the
                                    // unfollow branch passes false.
                                    CurrentInfoSetting.INSTANCE.saveFollowNum(true, 1);
                                    messageGroupMember.setFollowStatus(true);
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    MemberListFragment.this.onError(t);
                                }
                            });
                } else if (view.getId() == R.id.tvFollow) {
                    // The unfollow endpoint takes a list of account ids, so a one-element list is
                    // built.
                    List<Integer> accountIds = new ArrayList<>();
                    accountIds.add(messageGroupMember.getAccountId());
                    RetrofitManager.getRetrofitManager().getMyService()
                            .followsDelete(new AccountList(accountIds))
                            .compose(RxSchedulers.handleResult(MemberListFragment.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    CurrentInfoSetting.INSTANCE.saveFollowNum(false, 1);
                                    messageGroupMember.setFollowStatus(false);
                                    mAdapter.notifyDataSetChanged();
                                    // After the server confirms, two events go out: the new follow
                                    // state for this account, then its account id and IM id for
                                    // subscribers that remove chat data.
                                    EventBus.getDefault().post(new PersonalFollowStatusEvent(messageGroupMember.getAccountId(), false));

                                    List<RemoveChatInfo> removeChatInfos = new ArrayList<>();
                                    removeChatInfos.add(new RemoveChatInfo(messageGroupMember.getAccountId(), messageGroupMember.getImId()));
                                    EventBus.getDefault().post(new RemoveChatInfoEvent(removeChatInfos));
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    MemberListFragment.this.onError(t);
                                }
                            });
                } else if (view.getId() == R.id.content) {
                    PersonalCenterActivity.start(requireActivity(), messageGroupMember.getAccountId());
                }
            }
        });
        // Taps outside the child views open the member's profile, just as a tap on content does.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MessageGroupMember item = mAdapter.getItem(position);
                PersonalCenterActivity.start(requireActivity(), item.getAccountId());
            }
        });
        searchView.setOnSearchOnClick(new CustomGroupSearchView.OnGroupSearchListener() {
            @Override
            public void onSearchResult(String content) {
                // This filters the rows shown before the first search, so a further search does not
                // narrow the previous result. Clearing the search reloads everything from the
                // server. The match is a case-sensitive substring of the nickname, which
                // filledData keeps non-empty.
                List<MessageGroupMember> list = new ArrayList<>();
                if (allMembers == null) {
                    allMembers = new ArrayList<>(mAdapter.getData());
                }
                // Each search scans the full snapshot, not the last result. For example, with
                // nicknames A, AB and B, searching "A" shows A and AB, and a later search for "B"
                // still checks all three and shows AB and B.
                for (MessageGroupMember messageGroupMember : allMembers) {
                    if (messageGroupMember.getNickname().contains(content)) {
                        list.add(messageGroupMember);
                    }
                }
                mAdapter.setList(list);
            }

            @Override
            public void onSearchClear() {
                // Clearing does not restore the snapshot; it refetches the list, and loadData then
                // drops allMembers.
                loadData();
            }
        });
        // Called last, after the adapter and listeners exist, because its callback fills mAdapter.
        loadData();
    }

    /**
     * 设置/取消群管理员
     */
    private void groupSettingAdmin(MessageGroupMember messageGroupMember) {
        // The same request is sent to promote or demote. The local role is flipped only after
        // success, and an OWNER row, or any role other than ADMIN or MEMBER, is left as it was.
        RetrofitManager.getRetrofitManager().getMessageService()
                .settingAdmin(groupId, new GroupSettingAdminRequest(messageGroupMember.getAccountId()))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (TextUtils.equals(messageGroupMember.getRoleType(), "ADMIN")) {
                            messageGroupMember.setRoleType("MEMBER");
                        } else if (TextUtils.equals(messageGroupMember.getRoleType(), "MEMBER")) {
                            messageGroupMember.setRoleType("ADMIN");
                        }
                        // Rebuilding moves the row between the admin block and the letter-sorted
                        // members and updates the header count. For example, with one owner and
                        // two admins, demoting one admin changes the header from (3) to (2) and
                        // gives that row a letter. The rebuild works on the rows now shown, which
                        // are the filtered ones if a search is active.
                        mAdapter.setList(filledData(mAdapter.getData()));
                        allMembers = null;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        MemberListFragment.this.onError(t);
                    }
                });
    }

    /**
     * Only asks for confirmation here; the server call runs from the confirm button, and cancel
     * just closes the dialog.
     */
    private void groupAccentRemove(final MessageGroupMember messageGroupMember) {
        ChooseDialog chooseDialog = new ChooseDialog(requireContext()
                , String.format(getString(R.string.remove_group_), messageGroupMember.getNickname())
                , getString(R.string.cancel), getString(R.string.determine));
        BasePopupView basePopupView = new XPopup.Builder(requireContext())
                .hasShadowBg(true)
                .asCustom(chooseDialog)
                .show();
        chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View v) {
                basePopupView.dismiss();
            }

            @Override
            public void onDefine(View v) {
                basePopupView.dismiss();
                RetrofitManager.getRetrofitManager().getMessageService()
                        .removeAccount(groupId, messageGroupMember.getAccountId())
                        .compose(RxSchedulers.handleResult(MemberListFragment.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // The row is taken out before the rebuild, so the owner and admin
                                // header count no longer includes it.
                                mAdapter.remove(messageGroupMember);
                                mAdapter.setList(filledData(mAdapter.getData()));
                                allMembers = null;
                                // Tells other subscribers which account left the group.
                                EventBus.getDefault().post(new DeleteMemberEvent(messageGroupMember.getAccountId()));
                                ToastUtil.showToast(messageGroupMember.getNickname() + getString(R.string.group_chat_removed));
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                MemberListFragment.this.onError(t);
                            }
                        });
            }
        });
    }

    /**
     * Replaces whatever list is shown, including a filtered one, with the server's full member
     * list.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMessageService()
                .groupMembers(groupId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroupMember>>(emptyView, true) {
                    @Override
                    public void onNext(List<MessageGroupMember> data) {
                        // filledData returns new objects, so the adapter's rows are not the
                        // objects from the server response.
                        List<MessageGroupMember> messageGroupMembers = filledData(data);
                        mAdapter.setList(messageGroupMembers);
                        allMembers = null;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        MemberListFragment.this.onError(t);
                    }
                });
    }

    /**
     * 根据拼音和分类 排序 为列表填充数据
     *
     * @param data 数据
     */
    private List<MessageGroupMember> filledData(List<MessageGroupMember> data) {
        // Each member is copied into a fresh object and placed in the owner, admin or member list.
        // A member is dropped when its nickname is empty, when the pinyin of its first character
        // is empty, or when its role is none of OWNER, ADMIN and MEMBER.
        List<MessageGroupMember> filterDateList = new ArrayList<>();
        // 群主 管理
        List<MessageGroupMember> ownerSortList = new ArrayList<>();
        List<MessageGroupMember> manageSortList = new ArrayList<>();
        List<MessageGroupMember> memberSortList = new ArrayList<>();

        MessageGroupMember messageGroupMember;
        /*
           当前操作权限
         */
        int currentId = CurrentInfoSetting.INSTANCE.currentId();
        // Starts at MEMBER and takes the current user's role when that user is among the input
        // rows. Every returned row gets this value, so it stays MEMBER when the user's row is
        // absent, for example when a search has filtered it out.
        CanOperation canOperation = CanOperation.MEMBER;
        for (MessageGroupMember datum : data) {
            String nickname = datum.getNickname();
            if (!TextUtils.isEmpty(nickname)) {
                String pinyin = mPinYinUtils.getStringPinYin(nickname.substring(0, 1));
                if (!TextUtils.isEmpty(pinyin)) {
                    messageGroupMember = new MessageGroupMember(
                            datum.getAccountId(), datum.getAvatar(),
                            datum.getImId(), datum.getNickname(), datum.getRoleType(),
                            datum.getSignature(), datum.getFollowStatus(), false,
                            false, CanOperation.MEMBER, 0);
                    // The current user's own row is always marked as followed.
                    if (datum.getAccountId() == currentId) {
                        messageGroupMember.setFollowStatus(true);
                        switch (datum.getRoleType()) {
                            case "OWNER":
                                canOperation = CanOperation.OWNER;
                                break;
                            case "ADMIN":
                                canOperation = CanOperation.ADMIN;
                                break;
                            case "MEMBER":
                                canOperation = CanOperation.MEMBER;
                                break;
                            default:
                                break;
                        }
                    }
                    messageGroupMember.name = datum.getNickname();
                    switch (datum.getRoleType()) {
                        case "OWNER":
                            ownerSortList.add(messageGroupMember);
                            break;
                        case "ADMIN":
                            manageSortList.add(messageGroupMember);
                            break;
                        case "MEMBER":
                            // 正则表达式，判断首字母是否是英文字母
                            String sortStr = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
                            if (Pattern.compile("[A-Z]").matcher(sortStr).matches()) {
                                messageGroupMember.sortLetters = sortStr.toUpperCase(Locale.ROOT);
                            } else {
                                messageGroupMember.sortLetters = "#";
                            }
                            memberSortList.add(messageGroupMember);
                            break;
                        default:
                            break;
                    }

                }
            }

        }
        // Owners and admins share one header: the label plus their combined count. For example,
        // one owner and two admins put "(3)" on all three rows.
        for (MessageGroupMember item : ownerSortList) {
            item.sortLetters = getString(R.string.group_leader_administrator2) + " (" + (ownerSortList.size() + manageSortList.size()) + ")";
            item.setCanOperation(canOperation);
        }
        filterDateList.addAll(ownerSortList);
        for (MessageGroupMember item : manageSortList) {
            item.sortLetters = getString(R.string.group_leader_administrator2) + " (" + (ownerSortList.size() + manageSortList.size()) + ")";
            item.setCanOperation(canOperation);
        }
        filterDateList.addAll(manageSortList);
        for (MessageGroupMember item : memberSortList) {
            item.setCanOperation(canOperation);
        }
        // Only ordinary members are sorted; owners and admins keep the order they had in the
        // input.
        Collections.sort(memberSortList, pinyinComparator);
        filterDateList.addAll(memberSortList);
        return filterDateList;
    }


}
