/*
 * Shows a paged help question list for the id given to newInstance, with pull-to-refresh and
 * load-more. requestData reads that id, wires the refresh layout, empty view and adapter, then
 * loads page 1. loadData is the one fetch path for refresh, load-more and empty-view taps. pageNo
 * is shared between those calls: refresh resets it, load-more advances it before the request, and
 * a failed load-more rolls it back. Each response also decides whether load-more stays enabled.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.FeedbackHelpAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.my.FeedbackHelpChildBean;
import com.dalretro.lanlinghui.entry.my.HelpChildBean;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 功能：帮助列表的Fragment
 */
public class FeedbackHelpFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FeedbackHelpAdapter adapter;
    private EmptyView emptyView;
    /**
     * Category id read from the arguments; it stays 0 when there are no arguments or no "Id"
     * entry.
     */
    private int id;
    /**
     * Page last requested; pages start at 1 and hold 20 rows.
     */
    private int pageNo = 1;

    /**
     * The id travels in the arguments under the key "Id", which requestData reads back, so the two
     * key strings must match.
     */
    public static FeedbackHelpFragment newInstance(int id) {
        FeedbackHelpFragment fragment = new FeedbackHelpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback_help;
    }

    @Override
    protected void requestData() {
        if (getArguments() != null) {
            id = getArguments().getInt("Id", 0);
        }
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });


        emptyView = new EmptyView(requireContext());
        // Tapping the empty view reloads from page 1; the publish callback does nothing here.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new FeedbackHelpAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Casts the tapped item to HelpChildBean and opens the detail screen with its help
                // id and title.
                FeedbackHelpDetailsActivity.start(requireActivity(), ((HelpChildBean) FeedbackHelpFragment.this.adapter.getItem(position)).getHelpId(), ((HelpChildBean) FeedbackHelpFragment.this.adapter.getItem(position)).getTitle());
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        loadData(true);
    }


    /**
     * Refresh requests page 1 and replaces the list; load-more requests pageNo + 1 and appends the
     * rows.
     */
    private void loadData(boolean isRefresh) {

        if (isRefresh) {
            pageNo = 1;

        } else {
            pageNo += 1;
        }
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .getHelpQuestionList(id, pageNo, 20)
                .compose(RxSchedulers.handleResult(FeedbackHelpFragment.this))
                .subscribe(new LlhFlowableSubscriber<FeedbackHelpChildBean>(emptyView, isRefresh) {
                    @Override
                    public void onNext(FeedbackHelpChildBean rowsBeans) {

                        // Both indicators are stopped before any early return, so the spinner also
                        // ends for a null response.
                        finishRefreshLoadMore();

                        if (rowsBeans != null) {
                            // Load-more stays on only while the rows requested so far are fewer
                            // than the total. With a total of 45, pages 1 and 2 (20 and 40 rows)
                            // keep it on, and page 3 (60 >= 45) turns it off.
                            if (pageNo * 20 >= rowsBeans.getTotal()) {
                                //不加载了
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        } else {
                            return;
                        }
                        // The load-more flag has already been updated, so a missing record list
                        // only leaves the current rows as they were.
                        if (rowsBeans.getRecords() == null) {

                            return;
                        }
                        //成功
                        if (isRefresh) {
                            adapter.setList(rowsBeans.getRecords());
                        } else {
                            adapter.addData(rowsBeans.getRecords());
                        }


                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only a failed load-more rolls pageNo back, so the next load asks for the
                        // same page again; a failed refresh is already at 1.
                        if (!isRefresh) {
                            pageNo -= 1;
                            if (pageNo < 1) {
                                pageNo = 1;
                            }
                        }
                        finishRefreshLoadMore();
                    }
                });
    }

    /**
     * Both callbacks call this without knowing which gesture started the request, so it finishes
     * both indicators.
     */
    private void finishRefreshLoadMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


}
