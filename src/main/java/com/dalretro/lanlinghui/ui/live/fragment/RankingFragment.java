/*
 * Shows the gift ranking of one live room as a pull-to-refresh list, fetched 20 records per page
 * from the live service's ranking call for the live id in the arguments. requestData sets up the
 * list, the empty view, the row and avatar click handlers and both swipe listeners, then starts
 * the first load. loadData advances or resets pageNo, fills or extends the adapter, and ends the
 * refresh or load-more state through updateRefresh. A row tap opens a shared UserInfoDialog, which
 * two EventBus handlers dismiss or update while it is visible.
 */
package com.dalretro.lanlinghui.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.live.PeopleListAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.event.LiveUserInfoEvent;
import com.dalretro.lanlinghui.event.LiveUserManagerEvent;
import com.dalretro.lanlinghui.ui.live.dialog.PeopleListDialog;
import com.dalretro.lanlinghui.ui.live.dialog.UserInfoDialog;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.txlive.LiveAccount;
import com.dalretro.txlive.Ranking;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.ClickLimit;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Set up in requestData with the GIFT_RANK list type; onNext guards against it still being
     * null.
     */
    private PeopleListAdapter mAdapter;
    private EmptyView emptyView;
    /**
     * Page most recently requested, or the page before it if that load-more failed. A refresh sets
     * it back to 1, and a load-more adds one before the request is sent.
     */
    private int pageNo = 1;
    /**
     * Taken from the arguments in requestData: mLiveId goes into every ranking request, and
     * mAnchorId is passed to the user dialog.
     */
    private int mLiveId;
    private int mAnchorId;

    /**
     * A single dialog reused for all rows, refilled through setShowData on each tap.
     */
    private UserInfoDialog userInfoDialog;

    /**
     * Keeping the ids in the arguments Bundle means they survive the system recreating the
     * fragment.
     */
    public static RankingFragment newInstance(int liveId, int accountId) {
        Bundle bundle = new Bundle();
        bundle.putInt("arg_live_id", liveId);
        bundle.putInt("arg_anchor_id", accountId);

        RankingFragment fragment = new RankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_ranking_fragment;
    }

    @Override
    protected void requestData() {

        // Subscribing before any data loads lets the event handlers at the bottom run; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        mLiveId = getArguments().getInt("arg_live_id");
        mAnchorId = getArguments().getInt("arg_anchor_id");


        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new PeopleListAdapter(PeopleListDialog.PLType.GIFT_RANK);
        // Reacts only to the l_pl_img child, opening the personal center of that row's account;
        // other child ids do nothing.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.l_pl_img:
                        LiveAccount item = (LiveAccount) adapter.getItem(position);
                        PersonalCenterActivity.start(getActivity(), item.getAccountId());
                        break;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        emptyView = new EmptyView(requireContext());
        // The label is two string resources joined with no space between them.
        emptyView.setBtnText(getString(R.string.zanwu)+getString(R.string.live_all_gift_top_list));
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the empty view reloads from the first page.
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });

        mAdapter.setEmptyView(emptyView);



        // Built once here with the live id and this fragment, then reused by every row tap.
        userInfoDialog = new UserInfoDialog<>(requireContext(),mLiveId,this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Read from mAdapter, which is typed, instead of the listener's raw adapter
                // argument.
                LiveAccount item = mAdapter.getItem(position);

                userInfoDialog.setShowData(item.getAccountId(),mAnchorId,true,true);

                // Unlike the user-list tab, this popup is built with hasStatusBar(false).
                new XPopup.Builder(getContext())
                        .hasShadowBg(true)
                        .hasStatusBar(false)
                        .asCustom(userInfoDialog)
                        .show();

            }
        });


        // Pull-down reloads page 1, and pull-up asks for the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));

        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        // The initial load starts after every listener is attached.
        loadData(true);

    }


    /**
     * Finishes the refresh header for a refresh and the load-more footer otherwise, with success
     * choosing between the finished and failed states.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * The counter changes first, so the request carries the new page. Example: with pages 1 to 3
     * loaded, pageNo is 3 and a load-more requests 4; on failure it drops back to 3, so a retry
     * asks for 4 again rather than skipping it.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            this.pageNo = 1;
        } else {
            this.pageNo += 1;
        }

        // Requests page pageNo of the ranking with 20 records per page, routed through
        // RxSchedulers.handleResult tied to this fragment.
        RetrofitManager.getRetrofitManager()
                .getLiveService()
                .ranking(mLiveId,pageNo,20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Ranking>(emptyView,isRefresh) {
                    @Override
                    public void onNext(Ranking ranking) {

                        // Refresh results overwrite the list; load-more results are appended after
                        // the existing rows.
                        List<LiveAccount> records = ranking.getRecords();
                        if (mAdapter != null) {
                            if (isRefresh) {
                                mAdapter.setList(records);
                            } else {
                                mAdapter.addData(records);
                            }
                        }

                        updateRefresh(isRefresh, true);
                        // Load-more stays enabled only after a full page. A result of 20 records
                        // keeps it on, and 12 records switch it off until some later result
                        // returns 20 or more.
                        swipeRefreshLayout.setEnableLoadMore(records.size() >= 20);


                    }

                    @Override
                    public void onError(Throwable ex) {
                        // The base subscriber's handling runs first. A failed load-more then
                        // undoes its page increment, while a failed refresh keeps page 1. The
                        // fragment-level onError is called last.
                        super.onError(ex);

                        if (!isRefresh) {
                            pageNo -= 1;
                        }
                        updateRefresh(isRefresh, false);
                        RankingFragment.this.onError(ex);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in requestData.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveUserInfoEvent event) {
        // The dialog is closed only for index 3 and only when it is showing; any other index is
        // ignored.
        if (event.getIndex() == 3) {

            if (userInfoDialog != null && userInfoDialog.isShow()) {
                userInfoDialog.dismiss();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveUserManagerEvent event) {

        // The dialog's manager state is refreshed only while it is displayed.
        if (userInfoDialog != null && userInfoDialog.isShow()) {
            userInfoDialog.updateManager();
        }
    }

}
