/*
 * Shows a bottom popup listing a group's members so the user can pick one to mention, or everyone.
 * On the first show while the list is empty, loadData requests the members of groupId. filledData
 * then drops the current user, uses that user's role to show or hide the everyone row, and sorts
 * the rest by pinyin. Search filters allMembers, the result of the last load, and clearing the
 * search reloads from the server. Picking a row dismisses the popup and hands a name and id to
 * CallBack; beforeDismiss reports every dismissal through CallBack.dismiss.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.AtGroupMemberAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.message.CanOperation;
import com.dalretro.lanlinghui.entry.message.MessageGroupMember;
import com.dalretro.lanlinghui.utils.PinYinUtils;
import com.dalretro.lanlinghui.utils.PinyinComparator;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CustomGroupSearchView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.ui.ClickLimit;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class AtGroupUserDialog<E> extends BottomPopupView {
    private LinearLayout llAll;
    //拼音比较器
    private final PinyinComparator pinyinComparator = new PinyinComparator();
    //拼音工具类
    private final PinYinUtils mPinYinUtils = new PinYinUtils();
    private AtGroupMemberAdapter mAdapter;
    /**
     * The members of the last load, which every search filters.
     */
    private List<MessageGroupMember> allMembers = new ArrayList<>();
    private CustomGroupSearchView searchView;
    private EmptyView emptyView;
    private RecyclerView recyclerView;
    /**
     * Set by filledData from the current user's role: true for OWNER or ADMIN, false for any other
     * role. It is left as it was when the current user is not in the loaded list.
     */
    private boolean isAdmin;
    private int groupId;
    private CallBack callBack;
    /**
     * E is the event type of the lifecycle provider that is passed to RxSchedulers.handleResult
     * for the member request.
     */
    private LifecycleProvider<E> lifecycleProvider;

    public AtGroupUserDialog(@NonNull Context context, int groupId, LifecycleProvider<E> lifecycleProvider) {
        super(context);
        this.groupId = groupId;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The layout from getImplLayoutId must contain searchView, recyclerView, llAll and
        // ivClose, because these lookups are used without null checks.
        searchView = findViewById(R.id.searchView);
        recyclerView = findViewById(R.id.recyclerView);
        llAll = findViewById(R.id.llAll);
        findViewById(R.id.ivClose).setOnClickListener((v) -> dismiss());
        mAdapter = new AtGroupMemberAdapter();
        emptyView = new EmptyView(getContext());
        // Tapping the empty view retries the member request; goPublish has nothing to do in this
        // popup.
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
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        // Only clicks on the row's content view are delivered to the listener below, which is why
        // the switch has a single case.
        mAdapter.addChildClickViewIds(R.id.content);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MessageGroupMember groupMember = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.content:
                        // The popup is dismissed first, then the callback receives the member's
                        // nickname and IM id.
                        dismiss();
                        if (callBack != null) {
                            callBack.check(groupMember.getNickname(), groupMember.getImId());
                        }
                        break;
                }
            }
        });

        // Mentioning everyone sends a fixed display name and a fixed at-all id instead of a
        // member's. The row is made visible only when filledData finds that the current user is
        // owner or admin.
        llAll.setOnClickListener((v) -> {
            dismiss();
            if (callBack != null) {
                callBack.check("所有人", "__kImSDK_MesssageAtALL__");
            }
        });

        searchView.setOnSearchOnClick(new CustomGroupSearchView.OnGroupSearchListener() {
            @Override
            public void onSearchResult(String keyword) {
                //进行搜索
                List<MessageGroupMember> searchMembers = new ArrayList<>();
                // Filters the members of the last load, so a second keyword does not search only
                // within the previous result. Clearing the search reloads the full list from the
                // server.
                for (MessageGroupMember member : allMembers) {
                    // This is a case-sensitive substring test. Every nickname in allMembers is
                    // non-empty because filledData drops empty ones, and an empty keyword matches
                    // every member. Until the first load finishes, allMembers is empty, so any
                    // search shows no rows.
                    if (member.getNickname().contains(keyword)) {
                        searchMembers.add(member);
                    }
                }
                mAdapter.setList(searchMembers);
            }

            @Override
            public void onSearchClear() {
                loadData();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        // A fetch happens only while the adapter is empty, so reopening keeps the previous list or
        // search result. A search that left no rows causes a reload on the next show.
        if (mAdapter.getData().size() == 0) {
            loadData();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private void loadData() {
        // Called on first show, from the empty view and when the search is cleared. Each
        // successful response replaces both the adapter list and allMembers.
        RetrofitManager.getRetrofitManager().getMessageService().groupMembers(groupId)
                .compose(RxSchedulers.handleResult(lifecycleProvider))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroupMember>>(emptyView, true) {
                    @Override
                    public void onNext(List<MessageGroupMember> messageGroupMembers) {

                        List<MessageGroupMember> memberList = filledData(messageGroupMembers);
                        //设置数据
                        mAdapter.setList(memberList);
                        // allMembers is the same list object passed to setList, so later searches
                        // filter exactly what the full load displayed.
                        allMembers = memberList;
                    }
                });
    }

    /**
     * The current user is removed from the list and only decides llAll's visibility. Members are
     * dropped if their nickname is empty, the pinyin of its first character is empty, or their
     * role is not OWNER, ADMIN or MEMBER. The rest are copied with a sort letter and ordered by
     * pinyinComparator.
     */
    private List<MessageGroupMember> filledData(List<MessageGroupMember> data) {

        List<MessageGroupMember> mSortList = new ArrayList<>();
        List<MessageGroupMember> ownerList = new ArrayList<>();
        List<MessageGroupMember> adminList = new ArrayList<>();
        int id = CurrentInfoSetting.INSTANCE.currentId();
        CanOperation canOperation = CanOperation.OWNER;
        for (MessageGroupMember member : data) {
            String name = member.getNickname();
            // The current user is matched by accountId and skipped by the continue, so they never
            // appear in the list.
            if (member.getAccountId() == CurrentInfoSetting.INSTANCE.currentId()) {
                if (TextUtils.equals("OWNER", member.getRoleType()) || TextUtils.equals("ADMIN", member.getRoleType())) {
                    isAdmin = true;
                    llAll.setVisibility(View.VISIBLE);
                } else {
                    isAdmin = false;
                    llAll.setVisibility(View.GONE);
                }
                continue;
            }
            if (!TextUtils.isEmpty(name)) {

                //汉字转换成拼音
                String pinyin = mPinYinUtils.getStringPinYin(name.substring(0, 1));
                if (!TextUtils.isEmpty(pinyin)) {
                    // Each kept member is a fresh copy; its name field is filled from the nickname
                    // below.
                    MessageGroupMember showGroupMember = new MessageGroupMember(member.getAccountId(),
                            member.getAvatar(), member.getImId(), member.getNickname(), member.getRoleType(),
                            member.getSignature(), member.getFollowStatus(),false,false,CanOperation.MEMBER,0
                    );
                    //如果是自己，他的可操作性就是自己
                    if (member.getAccountId() == id) {
                        showGroupMember.setFollowStatus(true);
                        switch (member.getRoleType()) {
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
                    showGroupMember.name = member.getNickname();
                    switch (member.getRoleType()) {
                        case "OWNER":
                        case "ADMIN":
                        case "MEMBER":
                            // Example: a pinyin starting with 'z' gives "Z", while one starting
                            // with a digit or any non-Latin character fails the [A-Z] test and
                            // gets "#".
                            String name1 = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
                            Pattern p = Pattern.compile("[A-Z]");
                            if (p.matcher(name1).matches()) {
                                showGroupMember.sortLetters = name1.toUpperCase(Locale.ROOT);
                            } else {
                                showGroupMember.sortLetters = "#";
                            }
                            mSortList.add(showGroupMember);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                continue;
            }
        }
        List<MessageGroupMember> messageGroupMemberList = new ArrayList<>();
        messageGroupMemberList.addAll(ownerList);
        messageGroupMemberList.addAll(adminList);
        // Only mSortList is sorted by pinyinComparator, and it is appended after ownerList and
        // adminList.
        Collections.sort(mSortList, pinyinComparator);
        messageGroupMemberList.addAll(mSortList);
        return messageGroupMemberList;
    }


    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
        if (callBack != null) {
            callBack.dismiss();
        }
    }

    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_at_group_user;
    }

    /**
     * check gets a display name with an IM id, or the fixed everyone pair; dismiss is called from
     * beforeDismiss.
     */
    public interface CallBack {
        void check(String name, String id);

        void dismiss();
    }
}
