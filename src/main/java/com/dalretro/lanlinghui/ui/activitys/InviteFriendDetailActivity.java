/*
 * Shows the signed-in user's invite history: two totals at the top and a paged list of records
 * below, with pull-to-refresh and load-more. initData wires the refresh layout, empty view and tap
 * handlers, attaches the adapter, and then starts the first load as a refresh. loadData keeps
 * pageNo in step with the adapter: a refresh requests page 1 and replaces the list, a load-more
 * requests the next page and appends, and a failed load-more steps pageNo back. Each request asks
 * for pages of 10 records.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.home.InviteFriendRecordAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.InviteFriendHistoryBean;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

public class InviteFriendDetailActivity extends BaseActivity {

    /**
     * Starts the screen with no extras; everything it shows is fetched by loadData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteFriendDetailActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.tv_red_pack_num)
    TextView tvRedPackNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based number of the last page requested; only loadData changes it.
     */
    private int pageNo = 1;
    private InviteFriendRecordAdapter adapter;
    private EmptyView emptyView;


    @Override
    public void initData() {
        // Tapping the reward count opens RedPackGetListActivity with the argument 2.
        tvRedPackNum.setOnClickListener(v -> {
                RedPackGetListActivity.start(this, 2);
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteFriendRecordAdapter();
        emptyView = new EmptyView(this);
        // Tapping the empty view retries as a full refresh; the goPublish callback is left empty
        // here.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // The first load is a refresh, so pageNo starts at 1 and the list is replaced rather than
        // appended.
        loadData(true);
    }


    /**
     * 查询邀请列表
     */
    private void loadData(boolean isRefresh) {
        // Example: a refresh loads page 1, and two load-mores then request pages 2 and 3. If page
        // 3 fails, onError puts pageNo back to 2, so the next load-more asks for page 3 again.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo += 1;
        }
        RetrofitManager.getRetrofitManager().getHomeService().getInviteHistoryList(pageNo, 10)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<InviteFriendHistoryBean>(emptyView, isRefresh) {
                    @Override
                    public void onNext(InviteFriendHistoryBean inviteFriendHistoryBean) {
                        // Both indicators are stopped because this callback cannot tell whether a
                        // refresh or a load-more started the request.
                        finishRefreshLoadMore();
                        tvInviteNum.setText(String.valueOf(inviteFriendHistoryBean.getInviteCount()));
                        tvRedPackNum.setText(String.valueOf(inviteFriendHistoryBean.getAwardCount()));
                        // The two totals are updated even when the page is null; in that case the
                        // list and the load-more state stay unchanged.
                        if (inviteFriendHistoryBean.getPage() == null) {
                            return;
                        }
                        // Load-more is turned off once the current page reaches the page count.
                        // For example, current 3 of 3 turns it off, and so does current 1 with 0
                        // pages.
                        if (inviteFriendHistoryBean.getPage().getCurrent() >= inviteFriendHistoryBean.getPage().getPages()) {
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                        if (isRefresh) {
                            adapter.setList(inviteFriendHistoryBean.getPage().getRecords());
                        } else {
                            adapter.addData(inviteFriendHistoryBean.getPage().getRecords());
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        // For a refresh, pageNo is already 1, so only a load-more needs its
                        // increment undone.
                        super.onError(t);
                        if (!isRefresh) {
                            pageNo -= 1;
                        }
                        finishRefreshLoadMore();
                    }
                });
    }

    private void finishRefreshLoadMore() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Returns null because this screen makes its calls directly through RetrofitManager and does
     * not use a presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invite_friend_detail;
    }
}
