/*
 * A screen for searching groups by keyword and acting on the results. A typed keyword is kept in
 * mKeyword, and loadData fetches 20-row pages into mAdapter; pull-to-refresh restarts at page 1
 * and load-more advances pageNo. Tapping a row's add button fetches the group's detail and then
 * opens the chat, sends a join request through applyGroup, opens the question screen, or only
 * shows a toast, depending on the detail. Rows are updated in place from activity results and
 * EventBus events. An empty result offers a create-group button that is gated on certification and
 * on credit.
 */
package com.dalretro.lanlinghui.ui.message.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.AddSearchGroupAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.message.GroupSearch;
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail;
import com.dalretro.lanlinghui.entry.message.request.GroupApplyRequest;
import com.dalretro.lanlinghui.event.AddGroupSuccessEvent;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.ui.message.group.GroupAddActivity;
import com.dalretro.lanlinghui.ui.message.group.GroupCreateActivity;
import com.dalretro.lanlinghui.ui.message.group.GroupInfoActivity;
import com.dalretro.lanlinghui.ui.message.widget.AddUserDialog;
import com.dalretro.lanlinghui.ui.my.info.RealAuthenticationActivity;
import com.dalretro.lanlinghui.widget.dialog.OCRDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddSearchGroupActivity extends BaseActivity {

    /**
     * Opens the screen from a fragment; the context is used only to build the intent.
     */
    public static void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, AddSearchGroupActivity.class);
        fragment.startActivity(intent);
    }

    public static void start(Context context, Activity activity) {
        Intent intent = new Intent(context, AddSearchGroupActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.search_view)
    CustomHomeSearchView searchView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the search rows; the event handlers and applyGroup find rows in its data and change
     * them in place.
     */
    private AddSearchGroupAdapter mAdapter;
    /**
     * Trimmed search text; it starts empty so loadData makes no request until something is typed.
     */
    private String mKeyword = "";
    /**
     * One-based page index: reset to 1 on refresh, raised before each load-more and lowered again
     * when that load fails.
     */
    private int pageNo = 1;
    private EmptyView emptyView;
    /**
     * True when the last page came back full (20 rows), meaning another page may exist.
     */
    private boolean canLoad = true;
    AddUserDialog addUserDialog;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_message_add_user_group_activity;
    }

    @Override
    public void initData() {
        addUserDialog = new AddUserDialog(this);
        // Picking a user in this dialog only echoes the chosen value as a toast.
        addUserDialog.setOnAddUserClick(o -> ToastUtil.showToast("" + o));
        //弹出键盘
        showSoftInputFromWindow(searchView.getEdContent());

        searchView.setOnSearchOnClick(new CustomHomeSearchView.OnSearchOnClick() {
            @Override
            public void onSearch(String searchKey) {
                hideSoftInputFromWindow();
                // A submitted search always reloads from the first page.
                loadData(true);
            }
        });
        searchView.getEdContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, so whitespace-only text counts as empty. Typing updates
                // mKeyword and turns load-more off until the next page arrives; a search runs on
                // submit or pull-to-refresh.
                mKeyword = searchView.getEdContent().getText().toString().trim();
                swipeRefreshLayout.setEnableLoadMore(false);

                //为空, 弹出键盘
                if (TextUtils.isEmpty(mKeyword))
                    showSoftInputFromWindow(searchView.getEdContent());

            }
        });

        mAdapter = new AddSearchGroupAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Only taps on the row's tvAdd view reach the child-click listener below; a tap anywhere
        // else on the row opens the group info screen.
        mAdapter.addChildClickViewIds(R.id.tvAdd);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupSearch item = mAdapter.getItem(position);
                // Remembered so that onActivityResult updates the row that was
                // tapped. It is read later, when a result arrives.
                currentPosition = position;
                //获取群详情
                RetrofitManager.getRetrofitManager().getMessageService()
                        .groupDetailForId(item.getGroupId())
                        .compose(RxSchedulers.handleResult(AddSearchGroupActivity.this))
                        .subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                            @Override
                            public void onNext(MessageGroupDetail messageGroupDetail) {
                                // Groups already joined open the chat at once. Any other option
                                // string matches no case below, so the tap does nothing further.
                                if (messageGroupDetail.getJoinGroupStatus() == true) {
                                    //已加群
                                    ToastUtil.showToast(getString(R.string.you_have_joined_the_group_chat));
                                    ChatActivity.start(AddSearchGroupActivity.this, true,
                                            messageGroupDetail.getImGroupId(),
                                            messageGroupDetail.getGroupName(),
                                            messageGroupDetail.getGroupId(),
                                            messageGroupDetail.getAccountId(), "");
                                } else {
                                    switch (messageGroupDetail.getApplyJoinOption()) {
                                        case "DISABLE_APPLE":
                                            //任何人都不允许加群，显示文字提示，停留在当前页
                                            ToastUtil.showToast(getString(R.string.no_one_is_allowed_to_join_the_group));

                                            break;
                                        case "NEED_PERMISSION":
                                        case "FREE_ASCCESS":
                                            //自由加群或需要群主同意，申请加群
                                            applyGroup(messageGroupDetail);
                                            break;
                                        case "ANSWER_QUESTION":
                                            //答题模式加群 进入答题界面
                                            GroupAddActivity.start(AddSearchGroupActivity.this, messageGroupDetail.getGroupId(), messageGroupDetail.getQuestion());
                                            break;
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                AddSearchGroupActivity.this.onError(t);
                            }
                        });

            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GroupSearch item = mAdapter.getItem(position);
                GroupInfoActivity.start(AddSearchGroupActivity.this, item.getGroupId(), true);
            }
        });

        // The empty view is shown only when a refresh returns no rows, and its button leads to
        // group creation.
        emptyView = new EmptyView(this, R.mipmap.empty_nosearch, getString(R.string.no_related_groups_found_for_your_search) + "\n" + getString(R.string.you_can_create_it_yourself));
        emptyView.emptyData();
        emptyView.setBtnShow();
        emptyView.setBtnText(getString(R.string._new_group));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void goPublish(View v) {
                // Creating a group first needs real-name certification, then enough credit; an
                // uncertified user gets a dialog whose button opens the authentication screen.
                if (!CurrentInfoSetting.INSTANCE.isCertificateStatus()) {
                    OCRDialog ocrDialog = new OCRDialog(AddSearchGroupActivity.this);
                    ocrDialog.setContent(getString(R.string.real_name_authentication_is_needed_for_create_group));
                    new XPopup.Builder(AddSearchGroupActivity.this).asCustom(ocrDialog).show();
                    ocrDialog.setOcrListener(new OCRDialog.OCRListener() {
                        @Override
                        public void onGo() {
                            RealAuthenticationActivity.start(AddSearchGroupActivity.this);
                        }
                    });
                } else {
                    if (!CurrentInfoSetting.INSTANCE.getCreditScoreForCreateGroup()) {
                        ToastUtil.showToast(getString(R.string.low_credit));
                    } else {
                        GroupCreateActivity.start(AddSearchGroupActivity.this);
                    }
                }

            }
        });

        swipeRefreshLayout.setOnRefreshListener(refresh -> {
            loadData(true);
        });

        swipeRefreshLayout.setOnLoadMoreListener(loadMore -> {
            loadData(false);
        });
        // The first load happens here, but with mKeyword still empty it only ends the refresh
        // state.
        loadData(true);
    }

    /**
     * Ends whichever indicator the request started, refresh or load-more, passing whether the
     * request succeeded.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Fetches one 20-row page for mKeyword. With an empty keyword no request is made and the
     * indicator ends as a success. Example: two load-mores after a refresh ask for page 3; if the
     * next one fails, pageNo goes back from 4 to 3, so retrying asks for page 4 again.
     */
    private void loadData(boolean isRefresh) {
        if (TextUtils.isEmpty(mKeyword)) {
            updateRefresh(isRefresh, true);
            return;
        }
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo += 1;
        }
        RetrofitManager.getRetrofitManager().getMessageService()
                .groupSearch(mKeyword, pageNo, 20).compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<GroupSearch>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<GroupSearch> groupSearches) {
                        // A non-empty page replaces the list on refresh and is appended on
                        // load-more. An empty refresh clears the list and shows the empty view,
                        // while an empty load-more leaves the list as it is.
                        if (groupSearches.size() > 0) {
                            if (isRefresh) {
                                mAdapter.setList(groupSearches);
                            } else {
                                mAdapter.addData(groupSearches);
                            }
                        } else if (isRefresh) {
                            mAdapter.setList(groupSearches);
                            mAdapter.setEmptyView(emptyView);
                        }
                        updateRefresh(isRefresh, true);

                        //设置是否允许加载更多
                        canLoad = groupSearches.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        updateRefresh(isRefresh, false);
                        if (!isRefresh) pageNo -= 1;
                        AddSearchGroupActivity.this.onError(t);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound right after the base setup, so the views exist from this point on.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set by the add-button tap and read when an activity result arrives.
     */
    private int currentPosition;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 97 removes the row that was last tapped.
        if (97 == requestCode && resultCode == RESULT_OK) {
            //将item从adapter中删除
            mAdapter.removeAt(currentPosition);
        }
    }

    @ClickLimit
    @OnClick({R.id.tvCancel})
    public void onViewClicked() {
        // Cancel closes the screen when there is no keyword; otherwise it clears the text and the
        // list, then reloads.
        if (mKeyword.length() == 0) {
            finish();
        } else {
            searchView.setText("");
            mAdapter.setList(null);
            loadData(true);
        }
    }

    /**
     * Sticky, so the last posted AddGroupSuccessEvent is also delivered when this subscriber
     * registers. The matching row is marked as joined.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(AddGroupSuccessEvent bean) {
        // A probe that carries only the group id; whether indexOf finds the row depends on how
        // GroupSearch defines equality.
        GroupSearch groupSearch = new GroupSearch("", "", bean.getGroupId(), "", "", false, "", "");
        int index = mAdapter.getData().indexOf(groupSearch);
        if (index == -1) return;
        GroupSearch oldData = mAdapter.getItem(index);
        oldData.setJoinStatus(true);
        oldData.setApplyStateType("ALREADY_JOIN");
        mAdapter.notifyItemChanged(index);
    }

    //加群状态更新回调，刷新对应item
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        // Only GroupApplyStatusChange is handled. Its payload is an ArrayMap with the keys Id,
        // ApplyStateType and JoinGroupStatus.
        switch (bean.getCode()) {
            case EventConstant.GroupApplyStatusChange:
                ArrayMap<String, Object> arrayMap = (ArrayMap<String, Object>) bean.getObject();
                Integer groupId = (Integer) arrayMap.get("Id");
                String applyStateType = (String) arrayMap.get("ApplyStateType");
                Boolean state = (Boolean) arrayMap.get("JoinGroupStatus");
                if (groupId != null) {
                    GroupSearch groupSearch = new GroupSearch("", "", groupId, "", "", false, "", "");
                    int index = mAdapter.getData().indexOf(groupSearch);
                    if (index == -1) return;
                    GroupSearch oldData = mAdapter.getItem(index);
                    // A missing join flag counts as false, and a missing state type counts as
                    // ALREADY_APPLY.
                    oldData.setJoinStatus(state == null ? false : state);
                    oldData.setApplyStateType(applyStateType != null ? applyStateType : "ALREADY_APPLY");
                    mAdapter.notifyItemChanged(index);
                }
                break;
        }
    }

    /**
     * Finds a row by comparing string forms of group ids, so an Integer 42 and a String "42"
     * match. Returns the first match, or -1 when none exists.
     */
    private int indexOfGroup(Object groupId) {
        List<GroupSearch> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(String.valueOf(data.get(i).getGroupId()), String.valueOf(groupId))) {
                return i;
            }
        }
        return -1;
    }

    private void applyGroup(MessageGroupDetail mGroupDetail) {
        // Sends the group id with the detail's answer. On success, NEED_PERMISSION marks the row
        // as applied, and FREE_ASCCESS marks it as joined and opens the chat.
        GroupApplyRequest groupApplyRequest = new GroupApplyRequest(mGroupDetail.getGroupId(), mGroupDetail.getAnswer());

        RetrofitManager.getRetrofitManager().getMessageService()
                .groupApply(groupApplyRequest)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The row is looked up by group id when the response arrives.
                        int index = indexOfGroup(mGroupDetail.getGroupId());
                        GroupSearch item = index == -1 ? null : mAdapter.getItem(index);
                        if (TextUtils.equals(mGroupDetail.getApplyJoinOption(), "NEED_PERMISSION")) {
                            ToastUtil.showToast(getString(R.string.group_notification_sent));
                            if (item != null) item.setApplyStateType("ALREADY_APPLY");
                        } else if (TextUtils.equals(mGroupDetail.getApplyJoinOption(), "FREE_ASCCESS")) {
                            ToastUtil.showToast(getString(R.string.joined_the_group));
                            if (item != null) item.setApplyStateType("ALREADY_JOIN");
                            if (item != null) item.setJoinStatus(true);
                            //进入聊天界面
                            ChatActivity.start(AddSearchGroupActivity.this, true,
                                    mGroupDetail.getImGroupId(),
                                    mGroupDetail.getGroupName(),
                                    mGroupDetail.getGroupId(),
                                    mGroupDetail.getAccountId(), "");
                        }

                        // The row is redrawn only if it was still found in the list.
                        if (index != -1) mAdapter.notifyItemChanged(index);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        AddSearchGroupActivity.this.onError(t);
                    }
                });
    }

}
