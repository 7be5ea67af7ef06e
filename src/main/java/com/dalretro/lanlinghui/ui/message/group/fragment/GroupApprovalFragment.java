/*
 * Shows the join requests for one group as a paged list with pull-to-refresh and load-more. It
 * lets the user approve or reject each request, approve all at once, open an applicant's profile,
 * or filter the loaded rows by nickname. requestData wires the adapter, empty view, search and
 * refresh listeners, then loadData fetches pages of 20 and either replaces or appends rows,
 * mirroring them into allApplys. The approve, reject and approve-all calls write status changes
 * into the same row objects the adapter holds, then redraw the list. pageNo is shared by refresh
 * and load-more, and it is rolled back when a load-more fails.
 */
package com.dalretro.lanlinghui.ui.message.group.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.message.GroupApprovalAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.message.MessageGroupApply;
import com.dalretro.lanlinghui.entry.message.request.GroupApplyPassRequest;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.ui.CustomGroupSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseThrowable;
import com.ui.ClickLimit;
import com.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请加入群聊
 */
public class GroupApprovalFragment extends LazyLoadFragment {

    private GroupApprovalAdapter mAdapter;
    /**
     * Holds the last requested page. It starts at 1 and every refresh resets it to 1.
     */
    private int pageNo = 1;
    private EmptyView emptyView;
    /**
     * Read from the arguments in requestData, not at construction.
     */
    private int groupId;
    /**
     * Every row of the pages loaded since the last refresh, which each search filters.
     */
    private final List<MessageGroupApply> allApplys = new ArrayList<>();

    /**
     * The group id travels in the fragment arguments under "MESSAGE_GROUP_ID", and requestData
     * reads it back, so the fragment has to be created through this method for that lookup to find
     * it.
     */
    public static GroupApprovalFragment newInstance(int groupId){
        Bundle bundle=new Bundle();
        bundle.putInt("MESSAGE_GROUP_ID", groupId);
        GroupApprovalFragment fragment=new GroupApprovalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchView)
    CustomGroupSearchView searchView;

    @BindView(R.id.tvOut)
    TextView tvOut;
    @BindView(R.id.tvLetter)
    TextView tvLetter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_message_group_approval_list_fragment;
    }

    @Override
    protected void requestData() {
        // Depends on the arguments that newInstance stored.
        groupId = getArguments().getInt("MESSAGE_GROUP_ID");
        mAdapter = new GroupApprovalAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter);

        emptyView = new EmptyView(requireContext());
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void goPublish(View view) {
            }

            @Override
            public void onClick(View view) {
                // Tapping the empty view retries from page 1.
                loadData(true);
            }
        });
        mAdapter.setEmptyView(emptyView);
        // Only these three child ids reach the listener below.
        mAdapter.addChildClickViewIds(R.id.tvAgree, R.id.tvRefuse,R.id.image);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @ClickLimit
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes the adapter's current data, which may be a search-filtered
                // subset, so the item is taken from the adapter rather than from allApplys.
                MessageGroupApply item = mAdapter.getItem(position);
                if (view.getId() == R.id.tvAgree) {
                    agreeApply(item, true);
                } else if (view.getId() == R.id.tvRefuse) {
                    agreeApply(item, false);
                }else if (view.getId() == R.id.image){
                    // Tapping the avatar opens the applicant's profile by account id.
                    PersonalCenterActivity.start(requireActivity(),item.getAccountId());
                }
            }
        });

        searchView.setOnSearchOnClick(new CustomGroupSearchView.OnGroupSearchListener() {
            @Override
            public void onSearchResult(String text) {
                // Filters only the rows of the pages loaded so far, not the server, with a
                // case-sensitive substring match on nickname.
                List<MessageGroupApply> list = new ArrayList<>();
                for (MessageGroupApply datum : allApplys) {
                    if (datum.getNickname().contains(text)) {
                        list.add(datum);
                    }
                }
                mAdapter.setList(list);
            }

            @Override
            public void onSearchClear() {
                // Clearing the search reloads page 1 from the server instead of restoring
                // allApplys, so any extra pages loaded earlier are dropped.
                loadData(true);
            }
        });


        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        // 加载更多
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        loadData(true);
    }

    /**
     * Ends whichever indicator the request started. isSuccess tells SmartRefreshLayout whether the
     * finish counts as success or failure.
     */
    private void updateRefresh(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * Example: with pages 1 and 2 shown, load-more asks for page 3, while a refresh always asks
     * for page 1. The page size is 20 either way.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        RetrofitManager.getRetrofitManager().getMessageService()
                .applys(groupId,this.pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<MessageGroupApply>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<MessageGroupApply> messageGroupApplyList) {

                        if (isRefresh) {
                            mAdapter.setList(messageGroupApplyList);
                            // Cleared here so that after the addAll below, allApplys holds only
                            // this first page. On load-more it keeps the earlier pages and grows.
                            allApplys.clear();
                        } else {
                            mAdapter.addData(messageGroupApplyList);
                        }
                        allApplys.addAll(messageGroupApplyList);
                        updateRefresh(isRefresh, true);

                        // Load-more stays enabled only after a full page of 20. For example, a
                        // reply of 13 rows is taken as the last page, so load-more is turned off.
                        swipeRefreshLayout.setEnableLoadMore(messageGroupApplyList.size() >= 20);
                        // Recounts the pending rows now that the adapter data has changed.
                        initApplicant();
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (!isRefresh) {
                            // Undoes the increment so the next load-more asks for the same page
                            // again. For example, a request for page 3 fails, pageNo goes back to
                            // 2, and the next attempt asks for 3 again.
                            pageNo--;
                        }
                        updateRefresh(isRefresh, false);
                        GroupApprovalFragment.this.onError(throwable);
                    }
                });

    }

    /**
     * Counts the rows still in WAIT_CHECK among the adapter's current data and shows the count as
     * "label (n)". After a search, the count covers only the filtered rows.
     */
    private void initApplicant() {

        int tops = 0;
        for (MessageGroupApply datum : mAdapter.getData()) {
            if (TextUtils.equals(datum.getApplyStatus(), "WAIT_CHECK")) {
                tops++;
            }
        }
        tvLetter.setText(getString(R.string.applicant) + " (" + tops + ")");

    }

    private void agreeApply(MessageGroupApply messageGroupApply, boolean agree) {

        // agree set to true approves and false rejects; both go to the same endpoint.
        GroupApplyPassRequest request = new GroupApplyPassRequest(agree);
        RetrofitManager.getRetrofitManager().getMessageService()
                .groupApplyPass(messageGroupApply.getApplicationId(), request)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {


                    @Override
                    public void onNext(Object o) {
                        if (agree) {
                            // On success the status is changed locally instead of reloading. The
                            // row object is shared by the adapter and allApplys, so both see the
                            // update.
                            messageGroupApply.setApplyStatus("PASS");
                            ToastUtil.showToast(getString(R.string.agree_to_join));
                        } else {
                            messageGroupApply.setApplyStatus("REJECT");
                            ToastUtil.showToast(getString(R.string.refuse_to_join));
                        }
                        mAdapter.notifyDataSetChanged();
                        initApplicant();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Error code "000600" is handled as the applicant already being a member,
                        // so the row is marked PASS and stops counting as pending. A throwable
                        // that is not a BaseThrowable goes to the fragment's own onError.
                        if (t instanceof BaseThrowable) {
                            String errorCode = ((BaseThrowable) t).getErrorCode();
                            if (TextUtils.equals(errorCode, "000600") || TextUtils.equals(((BaseThrowable) t).getErrorCode(), "000600")) {
                                ToastUtil.showToast(getString(R.string.already_a_member_of_the_group));
                                messageGroupApply.setApplyStatus("PASS");
                                mAdapter.notifyDataSetChanged();
                            }
                        }else {
                            GroupApprovalFragment.this.onError(t);
                        }
                    }
                });

    }


    /**
     * Calls applyAllPassed for the whole group, then mirrors the result onto the loaded rows.
     */
    @ClickLimit
    @OnClick(R.id.tvOut)
    public void onViewClicked() {
        RetrofitManager.getRetrofitManager().getMessageService()
                .applyAllPassed(groupId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {

                    @Override
                    public void onNext(Object o) {
                        // Walks allApplys rather than the adapter, so rows hidden by a search are
                        // updated too. Rows that were never loaded are not touched locally.
                        List<MessageGroupApply> data = allApplys;
                        for (MessageGroupApply messageGroupApply : data) {
                            if (TextUtils.equals(messageGroupApply.getApplyStatus(), "WAIT_CHECK")){
                                messageGroupApply.setApplyStatus("PASS");
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // The count is set to 0 directly rather than through initApplicant, since
                        // every loaded WAIT_CHECK row was just marked PASS.
                        tvLetter.setText(getString(R.string.applicant) + " (" + 0 + ")");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        GroupApprovalFragment.this.onError(t);
                    }
                });


    }
}
