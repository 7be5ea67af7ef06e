/*
 * Shows groups the user can join, switching between a recommended list and a keyword search
 * depending on the host activity's keyword. Loads go through loadData or loadSearchData, which
 * fill the shared adapter and close the refresh gesture through updateRefresh. The keyword arrives
 * through an EventBus event; the subscription is registered in requestData and removed in
 * onDestroy. Tapping a row stores currentPosition, then showApplyDialog, requestGroupDetails and
 * applyGroup choose between opening group info, showing a toast, sending a join request or opening
 * a question screen. A successful join request or an answered question removes the row at
 * currentPosition.
 */
package com.dalretro.lanlinghui.ui.message.add.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.AddGroupAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.db.bean.IgnoreGroupId;
import com.dalretro.lanlinghui.entry.message.GroupSearch;
import com.dalretro.lanlinghui.entry.message.MessageGroup;
import com.dalretro.lanlinghui.entry.message.MessageGroupDetail;
import com.dalretro.lanlinghui.entry.message.request.GroupApplyRequest;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.ui.message.add.AddSearchGroupActivity;
import com.dalretro.lanlinghui.ui.message.add.AddUserGroupActivity;
import com.dalretro.lanlinghui.ui.message.chat.ChatActivity;
import com.dalretro.lanlinghui.ui.message.group.GroupAddActivity;
import com.dalretro.lanlinghui.ui.message.group.GroupCreateActivity;
import com.dalretro.lanlinghui.ui.message.group.GroupInfoActivity;
import com.dalretro.lanlinghui.ui.my.info.RealAuthenticationActivity;
import com.dalretro.lanlinghui.widget.dialog.OCRDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加群组
 */
public class AddGroupFragment extends LazyLoadFragment {


    /**
     * Takes no arguments; all later state comes from the host activity and from events once
     * requestData runs.
     */
    public static AddGroupFragment newInstance() {
        return new AddGroupFragment();
    }

    @BindView(R.id.search)
    TextView search;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private int pageNo = 1;
    /**
     * Page requested by loadSearchData: 1 on refresh, incremented on load more, and decremented
     * again if a load-more request fails so the same page is retried.
     */
    private int pageSearchNo = 1;
    private AddGroupAdapter mAdapter;
    private EmptyView emptyView;

    /**
     * Builds the list when the lazy fragment loads: registers for events, wires row, close and
     * empty-view actions, then starts the first load based on the host's keyword. The registration
     * here must be matched by the unregister in onDestroy.
     */
    @Override
    protected void requestData() {
        EventBus.getDefault().register(this);
        // The keyword field is still null here, since only onMessageEvent assigns it; later
        // refreshes push the current value through setKeyword.
        mAdapter = new AddGroupAdapter(keyword);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MessageGroup messageGroup = mAdapter.getItem(position);
                // Remembered so that onActivityResult or applyGroup can remove this row once the
                // user has joined or applied.
                currentPosition = position;
                showApplyDialog(messageGroup);
            }
        });
        String tip = getString(R.string.search_group_null_tip);
        emptyView = new EmptyView(requireContext(), R.mipmap.search_no, tip);
        emptyView.setBtnShow();
        emptyView.setBtnText(getString(R.string.create_group));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the fragment to live in AddUserGroupActivity; any other host
                // throws ClassCastException. Retry reloads recommendations when the keyword is
                // empty and searches otherwise.
                AddUserGroupActivity activity = (AddUserGroupActivity) getActivity();
                if (activity != null) {
                    String keyword = activity.keyword;
                    if (TextUtils.isEmpty(keyword)) {
                        loadData(true);
                    } else {
                        loadSearchData(true, keyword);
                    }
                }
            }

            @Override
            public void goPublish(View view) {

                // Uncertified users get a dialog whose action opens real-name authentication, and
                // the early return keeps them from reaching the credit check.
                if (!CurrentInfoSetting.INSTANCE.isCertificateStatus()) {

                    OCRDialog dialog = new OCRDialog(requireActivity());
                    dialog.setContent(getString(R.string.real_name_authentication_is_needed_for_create_group));

                    new XPopup.Builder(requireActivity())
                            .asCustom(dialog).show();

                    dialog.setOcrListener(new OCRDialog.OCRListener() {
                        @Override
                        public void onGo() {
                            RealAuthenticationActivity.start(requireActivity());
                        }
                    });
                    return;
                }

                // A certified user reaches group creation only if the credit check passes;
                // otherwise a low-credit toast is shown.
                if (!CurrentInfoSetting.INSTANCE.getCreditScoreForCreateGroup()) {
                    ToastUtil.showToast(getString(R.string.low_credit));
                } else {
                    GroupCreateActivity.start(requireContext());
                }

            }

        });
        mAdapter.setEmptyView(emptyView);

        // Registers the close button as a child view so taps on it reach the child click listener
        // instead of the row listener.
        mAdapter.addChildClickViewIds(R.id.close);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {

                final MessageGroup messageGroup = mAdapter.getItem(position);

                // Records the group id as ignored in the local database through the scheduler
                // helper, and removes the row only after the insert emits its row id. The removal
                // uses the position captured at tap time, not a lookup by group id.
                Flowable.just(messageGroup.getGroupId())
                        .map(new Function<Integer, Long>() {
                            @Override
                            public Long apply(Integer integer) throws Exception {
                                IgnoreGroupId ignoreGroupId = new IgnoreGroupId(integer);
                                return MyApp.getInstance().getAppDatabase().ignoreGroupIdDao().insert(ignoreGroupId);
                            }
                        })
                        .compose(RxSchedulers.rxFSchedulerHelper())
                        .subscribe(new LlhFlowableSubscriber<Long>() {

                            @Override
                            public void onNext(Long id) {
                                mAdapter.removeAt(position);

                            }

                        });


            }
        });


        // Pull-to-refresh and load more follow the same rule as the first load: an empty host
        // keyword means recommendations, anything else means a search.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            AddUserGroupActivity activity = (AddUserGroupActivity) getActivity();
            if (activity != null) {
                String keyword = activity.keyword;
                if (TextUtils.isEmpty(keyword)) {
                    loadData(true);
                } else {
                    loadSearchData(true, keyword);
                }
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            AddUserGroupActivity activity = (AddUserGroupActivity) getActivity();
            if (activity != null) {
                String keyword = activity.keyword;
                if (TextUtils.isEmpty(keyword)) {
                    loadData(false);
                } else {
                    loadSearchData(false, keyword);
                }
            }
        });
        // Load more stays off until a search returns a full page of 20; loadData switches it off
        // again after each recommendation load.
        swipeRefreshLayout.setEnableLoadMore(false);

        AddUserGroupActivity activity = (AddUserGroupActivity) getActivity();
        if (activity != null) {
            String keyword = activity.keyword;
            if (TextUtils.isEmpty(keyword)) {
                loadData(true);
            } else {
                loadSearchData(true, keyword);
            }
        }

        search.setText(R.string.enter_group_name);
    }

    /**
     * Adapter index of the last tapped row, shared by the tap handler and the two places that
     * later remove that row.
     */
    private int currentPosition;
    /**
     * Last keyword received through onMessageEvent, an empty string for recommendations, and null
     * until the first such event.
     */
    private String keyword;

    /**
     * The question screen is started with this fragment as the result target, so RESULT_OK for its
     * request code removes the row at currentPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GroupAddActivity.GROUP_ADD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mAdapter.removeAt(currentPosition);
        }
    }

    /**
     * When getJoinGroupStatus is true, fresh details are fetched to decide how to join; when
     * false, group info opens directly with false as its flag.
     */
    private void showApplyDialog(MessageGroup messageGroup) {


        if (messageGroup.getJoinGroupStatus()) {
            requestGroupDetails(messageGroup);
        } else {
            GroupInfoActivity.start(requireActivity(), messageGroup.getGroupId(), false);
        }

    }

    /**
     * Fetches the group's details; if already joined it opens group info with true, otherwise the
     * join option string from the response chooses the action.
     */
    private void requestGroupDetails(MessageGroup messageGroup) {
        RetrofitManager.getRetrofitManager().getMessageService()
                .groupDetailForId(messageGroup.getGroupId())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<MessageGroupDetail>() {
                    @Override
                    public void onNext(MessageGroupDetail groupDetail) {
                        //已经加入则打开群资料
                        if (groupDetail.getJoinGroupStatus()) {
                            GroupInfoActivity.start(requireContext(), groupDetail.getGroupId(), true);
                            return;
                        }
                        // NEED_PERMISSION and FREE_ASCCESS send the same request, and applyGroup
                        // tells them apart afterwards for its toast and navigation. Any other
                        // option string does nothing.
                        switch (groupDetail.getApplyJoinOption()) {
                            case "DISABLE_APPLE":
                                ToastUtil.showToast(getString(R.string.no_one_is_allowed_to_join_the_group));
                                break;
                            case "NEED_PERMISSION":
                                applyGroup(groupDetail);
                                break;//申请加入
                            case "FREE_ASCCESS":
                                applyGroup(groupDetail);
                                break;//直接加入
                            case "ANSWER_QUESTION":
                                // Passing this fragment routes the question screen's result back
                                // to onActivityResult.
                                GroupAddActivity.start(requireActivity(), AddGroupFragment.this, groupDetail.getGroupId(), groupDetail.getQuestion());
                                break;//问题验证
                            default:
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Hands the error to the fragment's own handler after the subscriber's
                        // default handling.
                        AddGroupFragment.this.onError(e);
                    }
                });
    }

    /**
     * Sends a join request with the group id and stored answer. On success it shows a sent or
     * joined message by join option, opens the chat for FREE_ASCCESS, and in every success case
     * removes the row at currentPosition.
     */
    private void applyGroup(MessageGroupDetail messageGroupDetail) {

        GroupApplyRequest groupApplyRequest = new GroupApplyRequest(messageGroupDetail.getGroupId(), messageGroupDetail.getAnswer());

        RetrofitManager.getRetrofitManager().getMessageService()
                .groupApply(groupApplyRequest)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {

                    @Override
                    public void onNext(Object o) {

                        if (TextUtils.equals(messageGroupDetail.getApplyJoinOption(), "NEED_PERMISSION")) {
                            ToastUtil.showToast(getString(R.string.group_notification_sent));
                        } else if (TextUtils.equals(messageGroupDetail.getApplyJoinOption(), "FREE_ASCCESS")) {
                            ToastUtil.showToast(getString(R.string.joined_the_group));
                            ChatActivity.start(requireContext(), true, messageGroupDetail.getImGroupId(),
                                    messageGroupDetail.getGroupName(), messageGroupDetail.getGroupId(), messageGroupDetail.getAccountId(),"");
                        }
                        mAdapter.removeAt(currentPosition);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AddGroupFragment.this.onError(e);
                    }

                });
    }


    /**
     * Ends whichever gesture started the load, passing success so the layout shows the matching
     * finished state.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Loads recommended groups with the title visible. The result replaces the list on refresh and
     * is appended otherwise; close buttons are shown and load more is disabled after every
     * successful load.
     */
    private void loadData(boolean isRefresh) {


        tvTitle.setVisibility(View.VISIBLE);
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo += 1;
        }

        RetrofitManager.getRetrofitManager().getMessageService()
                .groupRecommend()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroup>>(this.emptyView, isRefresh) {
                    @Override
                    public void onNext(List<MessageGroup> list) {
                        mAdapter.showHideClose(true);
                        if (isRefresh) {
                            mAdapter.setKeyword(keyword);
                            mAdapter.setList(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        updateRefresh(isRefresh, true);
                        swipeRefreshLayout.setEnableLoadMore(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request still ends the gesture, marked unsuccessful, so the
                        // spinner does not stay visible.
                        updateRefresh(isRefresh, false);
                        AddGroupFragment.this.onError(e);
                    }
                });

    }

    /**
     * Searches groups by keyword, 20 per page, with the title hidden. An empty keyword just ends
     * the gesture as successful without sending any request.
     */
    private void loadSearchData(boolean isRefresh, String keyword) {
        tvTitle.setVisibility(View.GONE);
        if (TextUtils.isEmpty(keyword)) {
            updateRefresh(isRefresh, true);
            return;
        }
        if (isRefresh) {
            pageSearchNo = 1;
        } else {
            pageSearchNo += 1;
        }

        RetrofitManager.getRetrofitManager().getMessageService()
                .groupSearch(keyword, pageSearchNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<GroupSearch>>(this.emptyView, isRefresh) {
                    @Override
                    public void onNext(List<GroupSearch> list) {
                        // Each hit is copied into a MessageGroup so the same adapter can show it;
                        // 0, false and false are fixed values for fields not taken from the hit.
                        List<MessageGroup> messageGroups = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            for (GroupSearch friendSearch : list) {
                                messageGroups.add(new MessageGroup(friendSearch.getGroupId(), friendSearch.getImGroupId(),
                                        friendSearch.getGroupName(), friendSearch.getFaceUrl(), 0, friendSearch.getJoinStatus(), friendSearch.getApplyJoinOption(), friendSearch.getQuestion(), false, false));
                            }
                        }
                        // Search results hide the close button that recommendations show.
                        mAdapter.showHideClose(false);
                        if (messageGroups.size() > 0) {
                            if (isRefresh) {
                                mAdapter.setKeyword(AddGroupFragment.this.keyword);
                                mAdapter.setList(messageGroups);
                            } else {
                                mAdapter.addData(messageGroups);
                            }
                        } else if (isRefresh) {
                            // An empty page on refresh replaces the whole list.
                            mAdapter.setList(messageGroups);
                        }
                        updateRefresh(isRefresh, true);
                        // Only a full page enables load more: 20 results turn it on, while 7
                        // results or an empty page turn it off.
                        swipeRefreshLayout.setEnableLoadMore(!(messageGroups.size() < 20));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the page increment so the next load more asks for the same page;
                        // a failed request for page 3 leaves pageSearchNo at 2.
                        if (!isRefresh) {
                            pageSearchNo--;
                        }
                        updateRefresh(isRefresh, false);
                        AddGroupFragment.this.onError(e);
                    }
                });


    }

    /**
     * Opens the search screen with this fragment passed along.
     */
    @ClickLimit
    @OnClick(R.id.search)
    public void onViewClicked() {

        AddSearchGroupActivity.start(requireContext(), this);

    }


    /**
     * Runs on the main thread because it touches views. On a keyword change it copies the host's
     * keyword into the field, using an empty string when empty, and reloads from page 1 as
     * recommendations or search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        switch (bean.getCode()) {
            case EventConstant.AddUserGroupSearchKeywordChange:
                AddUserGroupActivity activity = (AddUserGroupActivity) getActivity();
                if (activity != null) {
                    String keyword = activity.keyword;
                    if (TextUtils.isEmpty(keyword)) {
                        this.keyword = "";
                        loadData(true);
                    } else {
                        this.keyword = keyword;
                        loadSearchData(true, keyword);
                    }
                }

                break;
        }

    }

    /**
     * Pairs with the register call in requestData; without it the bus would keep delivering events
     * to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * This layout must contain the search, recyclerView, swipeRefreshLayout and tvTitle views that
     * the binding looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_message_add_search_user_group;
    }


}
