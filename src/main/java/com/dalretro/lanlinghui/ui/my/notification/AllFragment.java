/*
 * Shows the user's notification list in a pull-to-refresh list, loading it 20 items a page from
 * the message service. requestData sets up the adapter, empty view and refresh listeners, then
 * loads page 1. pageNo and canLoad carry paging state between loadData calls and setSwipeEnable.
 * The host activity calls changeData, removeData and setSwipeEnable to drive a select-and-delete
 * mode. A successful delete is broadcast as a DeleteNotificationEvent, which this fragment also
 * subscribes to, so other registered screens can drop the same ids.
 */
package com.dalretro.lanlinghui.ui.my.notification;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.SystemNotificationAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.SystemNotificationBean;
import com.dalretro.lanlinghui.entry.list.NotifyList;
import com.dalretro.lanlinghui.event.DeleteNotificationEvent;
import com.dalretro.lanlinghui.ui.my.SystemNotificationActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部
 */
public class AllFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    private EmptyView emptyView;
    private SystemNotificationAdapter mAdapter;

    /**
     * Number of the last page requested, starting at 1. A refresh resets it to 1, load-more
     * increments it before the request, and a failed load-more steps it back.
     */
    private int pageNo = 1;

    /**
     * True while the last page that arrived was full. setSwipeEnable restores load-more from this
     * value instead of forcing it on.
     */
    private boolean canLoad=true;

    public static AllFragment newInstance() {
        return new AllFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_all_fragment;
    }

    @Override
    protected void requestData() {
        // Paired with the unregister in onDestroy. This registration has to happen before any
        // delete broadcast is expected.
        EventBus.getDefault().register(this);
        mAdapter = new SystemNotificationAdapter();
        emptyView = new EmptyView(requireContext(), R.mipmap.empty_no_notify, getString(R.string.no_notify));
        // Tapping the empty view retries from page 1.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View view) {

            }
        });
        mAdapter.setEmptyView(emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter);
        // Pull-down reloads from page 1; pull-up asks for the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        loadData(true);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so it can change the adapter. Each id is wrapped in a new bean built
     * from the id alone, so an item is removed only if SystemNotificationBean equality matches on
     * that id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteNotificationEvent event) {
        List<Integer> videoIdList = event.getVideoIdList();
        if (null != videoIdList && videoIdList.size() > 0) {
            for (int i = 0; i < videoIdList.size(); i++) {
                Integer integer = videoIdList.get(i);
                SystemNotificationBean systemNotificationBean = new SystemNotificationBean(integer);
                mAdapter.remove(systemNotificationBean);
            }
            mAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Refresh replaces the list and load-more appends to it. For example, with pages 1 and 2
     * shown, a load-more requests page 3, and a refresh requests page 1 again.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo = pageNo + 1;
        }

        RetrofitManager.getRetrofitManager()
                .getMessageService()
                .notification(pageNo,20,false)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<SystemNotificationBean>>(emptyView, isRefresh) {
                    @Override
                    public void onNext(List<SystemNotificationBean> systemNotificationBeans) {
                        // Refresh swaps in the new page; load-more keeps the existing items and
                        // appends.
                        if (isRefresh) {
                            mAdapter.setList(systemNotificationBeans);
                        } else {
                            mAdapter.addData(systemNotificationBeans);
                        }
                        updateRefresh(isRefresh, true);

                        // A short page means the end of the list. For example, 20 items keep
                        // load-more on, while 7 items turn it off.
                        canLoad=systemNotificationBeans.size() >= 20;
                        swipeRefreshLayout.setEnableLoadMore(canLoad);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undo the increment so the next pull-up asks for the same page again. For
                        // example, if page 3 fails, pageNo goes back to 2 and the retry requests
                        // 3.
                        if (!isRefresh) {
                            pageNo = pageNo - 1;
                        }
                        updateRefresh(isRefresh, false);

                      AllFragment.this.onError(t);
                    }
                });
    }

    /**
     * Stops only the indicator that started this load, passing success so the layout can show a
     * finished or failed state.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Local removal happens only after the server accepts the ids. deleteList holds the bean
     * objects and deleteIdList their ids, in the same order.
     */
    private void removeData(List<Integer> deleteIdList, List<SystemNotificationBean> deleteList) {
        RetrofitManager.getRetrofitManager()
                .getMessageService()
                .notificationDelete(new NotifyList(deleteIdList,false))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        for (SystemNotificationBean systemNotificationBean : deleteList) {
                            mAdapter.remove(systemNotificationBean);
                        }
                        ((SystemNotificationActivity) getActivity()).setToolbarRight();
                        // This fragment is itself registered, so it also receives this event.
                        EventBus.getDefault().post(new DeleteNotificationEvent(deleteIdList));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        AllFragment.this.onError(t);
                    }
                });
    }

    /**
     * Sets isShow on every loaded item and redraws the whole list. Items loaded later keep
     * whatever isShow their bean arrives with.
     */
    public void changeData(boolean isShow) {
        List<SystemNotificationBean> data = mAdapter.getData();
        for (SystemNotificationBean systemNotificationBean : data) {
            systemNotificationBean.isShow = isShow;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Splits the selected items into beans and ids for the request. With nothing selected, both
     * lists are empty and the request is still sent.
     */
    public void removeData() {
        List<SystemNotificationBean> data = mAdapter.getData();
        List<SystemNotificationBean> deleteList = new ArrayList<>();
        List<Integer> deleteIdList= new ArrayList<>();
        for (SystemNotificationBean systemNotificationBean : data) {
            if (systemNotificationBean.isSelect) {
                deleteList.add(systemNotificationBean);
                deleteIdList.add(systemNotificationBean.getNotifyId());
            }
        }
        removeData(deleteIdList, deleteList);
    }

    /**
     * On re-enable, load-more follows canLoad, so a list already at its last page stays without
     * pull-up.
     */
    public void setSwipeEnable(boolean enable) {
        if (enable) {
            // 开启交互
            swipeRefreshLayout.setEnableRefresh(true);
            swipeRefreshLayout.setEnableLoadMore(canLoad);
        } else {
            // 关闭交互
            swipeRefreshLayout.setEnableLoadMore(false);
            swipeRefreshLayout.setEnableRefresh(false);
        }
    }
}
