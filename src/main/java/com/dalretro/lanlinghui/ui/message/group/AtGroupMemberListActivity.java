/*
 * Lets the user pick one member of a group, for example to mention them in chat, and returns that
 * choice to the caller. start opens the screen for a result with the group id. initData wires up
 * the adapter, the retry on the empty view and the search, then calls loadData. loadData fetches
 * the members from the server, and filledData turns them into one list: owners first, then admins,
 * then ordinary members sorted by pinyin. Search filters allMembers locally. Tapping a row returns
 * that member's nickname and IM id and closes the screen.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.AtGroupMemberAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.message.CanOperation;
import com.dalretro.lanlinghui.entry.message.MessageGroupMember;
import com.dalretro.lanlinghui.utils.PinYinUtils;
import com.dalretro.lanlinghui.utils.PinyinComparator;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CustomGroupSearchView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtGroupMemberListActivity extends BaseActivity {

    /**
     * start passes this request code, so the caller's onActivityResult can recognise the reply
     * from this screen.
     */
    public static final int requestAtCode = 1129;
    private int groupId;

    /**
     * The group id travels under the "MESSAGE_GROUP_ID" extra, which initData reads back.
     */
    public static void start(Fragment fragment, int groupId) {
        Intent intent = new Intent(fragment.getContext(), AtGroupMemberListActivity.class);
        intent.putExtra("MESSAGE_GROUP_ID", groupId);

        fragment.startActivityForResult(intent, requestAtCode);
    }

    private final PinyinComparator pinyinComparator = new PinyinComparator();
    private final PinYinUtils mPinYinUtils = new PinYinUtils();

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.searchView)
    CustomGroupSearchView searchView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AtGroupMemberAdapter mAdapter;
    private EmptyView emptyView;
    /**
     * The members of the last load, which every search filters.
     */
    private List<MessageGroupMember> allMembers = new ArrayList<>();

    @Override
    public void initData() {
        // Falls back to -1 when the extra is missing, and that value is passed unchanged to the
        // groupMembers request.
        groupId = getIntent().getIntExtra("MESSAGE_GROUP_ID", -1);

        mAdapter = new AtGroupMemberAdapter();

        emptyView = new EmptyView(this);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the full load.
                loadData();
            }

            @Override
            public void goPublish(View v) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Only the R.id.content child is registered for clicks, and the handler checks that id
        // again before acting.
        mAdapter.addChildClickViewIds(R.id.content);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MessageGroupMember item = mAdapter.getItem(position);
                if (view.getId() == R.id.content) {
                    Intent intent = new Intent();
                    intent.putExtra("Name", item.getNickname());
                    intent.putExtra("Id", item.getImId());
                    // The result code is 1, not RESULT_OK (-1), so a caller that only checks
                    // RESULT_OK will not pick up this choice. The extras are "Name" and "Id".
                    setResult(1, intent);
                    finish();
                }
            }
        });
        searchView.setOnSearchOnClick(new CustomGroupSearchView.OnGroupSearchListener() {
            @Override
            public void onSearchResult(String keyWard) {
                // Filters the members of the last load, using a case-sensitive contains.
                // Every nickname must be non-null here. Clearing the search reloads from the
                // server to restore the full list.
                List<MessageGroupMember> matches = new ArrayList<>();
                List<MessageGroupMember> data = allMembers;
                for (MessageGroupMember groupMember : data) {
                    String nickname = groupMember.getNickname();
                    if (nickname.contains(keyWard)) {
                        matches.add(groupMember);
                    }
                }
                // Only the adapter is replaced here. allMembers stays as loaded, so each new
                // search filters the full list rather than the previous result.
                mAdapter.setList(matches);
            }

            @Override
            public void onSearchClear() {
                loadData();
            }
        });
        loadData();
    }

    /**
     * Each successful load runs the server list through filledData, shows the result and keeps it
     * for searching. On error, the subscriber's own handling runs first, then the activity's
     * onError.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMessageService().groupMembers(groupId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroupMember>>(emptyView, true) {
                    @Override
                    public void onNext(List<MessageGroupMember> list) {
                        List<MessageGroupMember> messageGroupMembers = filledData(list);
                        mAdapter.setList(messageGroupMembers);
                        // Until the first load arrives, allMembers is empty, so an early search
                        // shows no rows.
                        allMembers = messageGroupMembers;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        AtGroupMemberListActivity.this.onError(t);
                    }
                });

    }

    /**
     * Drops members whose nickname is empty or whose first character gives an empty pinyin string.
     * Each kept member is copied and placed into a bucket by roleType, and members with any other
     * roleType are left out. While looping, it records the current user's role in canOperation.
     * After the loop every kept member gets that same canOperation. Owners and admins get a shared
     * header label, while ordinary members get a letter index and are sorted.
     */
    private List<MessageGroupMember> filledData(List<MessageGroupMember> list) {
        List<MessageGroupMember> pageList = new ArrayList<>();
        //创建群主集合
        List<MessageGroupMember> pageOwnerList = new ArrayList<>();
        //创建管理员集合
        List<MessageGroupMember> pageManagerList = new ArrayList<>();
        //创建普通成员集合
        List<MessageGroupMember> pageMemberList = new ArrayList<>();
        int myAccountId = CurrentInfoSetting.INSTANCE.currentId();
        // Stays OWNER unless the current account appears in the list with the role "ADMIN" or
        // "MEMBER".
        CanOperation canOperation = CanOperation.OWNER;
        for (MessageGroupMember message : list) {

            String nickname = message.getNickname();
            if (TextUtils.isEmpty(nickname)) {

            } else {
                // Only the first character of the nickname is converted, and the result is later
                // used for the member's index letter.
                String substring = nickname.substring(0, 1);
                String stringPinYin = mPinYinUtils.getStringPinYin(substring);
                if (TextUtils.isEmpty(stringPinYin)) {

                } else {
                    // Builds a fresh object instead of reusing the server's. canOperation starts
                    // as MEMBER here and is overwritten for every kept member after the loop.
                    MessageGroupMember messageGroupMember = new MessageGroupMember(message.getAccountId(), message.getAvatar(), message.getImId(), message.getNickname(), message.getRoleType(), message.getSignature(), message.getFollowStatus(), false, false, CanOperation.MEMBER,0);
                    if (message.getAccountId() == myAccountId) {
                        //可以直接保持关系，不需要判断他是否跟自己是好朋友
                        messageGroupMember.setFollowStatus(true);
                        String roleType = message.getRoleType();
                        // roleType must be non-null, since a switch on a null String throws
                        // NullPointerException. The same holds for the switch below.
                        switch (roleType) {
                            case "OWNER":
                                //如果是我自己，就是群主
                                canOperation = CanOperation.OWNER;
                                break;
                            case "ADMIN":
                                //我如果是管理员，就是管理员
                                canOperation = CanOperation.ADMIN;
                                break;
                            case "MEMBER":
                                canOperation = CanOperation.MEMBER;
                                break;
                                default:
                                    break;
                        }
                    }
                    messageGroupMember.name = message.getNickname();
                    String roleType = message.getRoleType();
                    // Only these three role values are kept. Any other value falls to default and
                    // the member is left out of the returned list.
                    switch (roleType) {
                        case "OWNER":
                            //群主
                            pageOwnerList.add(messageGroupMember);
                            break;
                        case "ADMIN":
                            //管理员
                            pageManagerList.add(messageGroupMember);
                            break;
                        case "MEMBER":
                            //普通成员
                            //取拼音首字母
                            String sortString = stringPinYin.substring(0, 1).toUpperCase(Locale.ROOT);
                            // 正则表达式，判断首字母是否是英文字母
                            Pattern pattern = Pattern.compile("[A-Z]");
                            Matcher matcher = pattern.matcher(sortString);
                            if (matcher.matches()) {
                                messageGroupMember.sortLetters = sortString.toUpperCase(Locale.ROOT);
                            } else {
                                messageGroupMember.sortLetters = "#";
                            }
                            pageMemberList.add(messageGroupMember);
                            break;
                            default:
                                break;
                    }

                }

            }
        }
        for (MessageGroupMember message : pageOwnerList) {
            //显示群组管理员中文
            String managerizeLetters = getString(R.string.group_leader_administrator2) + " (" + (pageOwnerList.size() + pageManagerList.size()) + "）";
            message.sortLetters = managerizeLetters;
            // canOperation is applied after the loop, so it reflects the current user's role
            // wherever they appear in the server list.
            message.setCanOperation(canOperation);

        }
        pageList.addAll(pageOwnerList);

        for (MessageGroupMember message : pageManagerList) {
            //显示群组管理员中文
            String managerizeLetters = getString(R.string.group_leader_administrator2) + " (" + (pageOwnerList.size() + pageManagerList.size()) + "）";
            message.sortLetters = managerizeLetters;
            message.setCanOperation(canOperation);

        }
        pageList.addAll(pageManagerList);

        for (MessageGroupMember messageGroupMember : pageMemberList) {
            messageGroupMember.setCanOperation(canOperation);

        }
        // Only ordinary members are sorted. Owners and admins keep the server's order, so the
        // final order is owners, admins, then sorted members.
        Collections.sort(pageMemberList, pinyinComparator);
        pageList.addAll(pageMemberList);

        return pageList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated binding class. Anything that uses
        // toolbar, searchView or recyclerView needs this to have run first.
        ButterKnife.bind(this);

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        // The layout must contain toolbar, searchView and recyclerView, because the binding
        // requires all three.
        return R.layout.layout_messgae_group_ordinary_member_list;
    }
}
