/*
 * Lists courses of category "LAW" from the study service in pages of twenty, with pull-to-refresh,
 * load-more, and an empty view whose click retries. requestData wires the listeners and adapter,
 * then loads page one. loadData keeps pageNo in step with what was shown, and the footer and the
 * load-more switch follow whether the last page came back full. An EventBus subscription,
 * registered in requestData and dropped in onDestroyView, keeps a listed course's favour flag and
 * count in line with posted events.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.CreationTutorialAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.study.CoursesBean;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.widget.NoMoreView;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LawHelpVideoFragment extends LazyLoadFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Last page requested, starting at 1. It is rolled back after a failed load-more, so the next
     * attempt asks for the same page again.
     */
    private int pageNo = 1;
    private CreationTutorialAdapter adapter;
    /**
     * True while the last page came back full, which is the only sign here that more pages may
     * exist.
     */
    private boolean canLoad = true;
    private NoMoreView moreView;
    private EmptyView emptyView;

    public static LawHelpVideoFragment newInstance() {
        return new LawHelpVideoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_law_help_video;
    }

    @Override
    protected void requestData() {
        // Registration happens here, when data is first requested, and is paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        moreView = new NoMoreView(requireContext());
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new CreationTutorialAdapter();
        emptyView = new EmptyView(requireContext());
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
        // The lambda's own adapter parameter shadows the field, so this.adapter is needed to reach
        // the CreationTutorialAdapter. Position i is mapped to its course id for the details
        // screen.
        adapter.setOnItemClickListener((adapter, view, i) ->
            LawHelpVideoDetailsActivity.start(requireActivity(),
                        this.adapter.getItem(i).getCourseId()));

        recyclerView.setAdapter(adapter);
        loadData(true);
    }

    /**
     * A refresh resets pageNo to 1, and a load-more advances it first, for example from 2 to 3.
     * The request then asks for that page with size 20 and category "LAW".
     */
    private void loadData(boolean isRefresh){

        if (isRefresh){
            pageNo = 1 ;
        }else {
            pageNo ++ ;
        }
        RetrofitManager.getRetrofitManager().getStudyService()
                .getCourseList(pageNo,20,"LAW")
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<CoursesBean>(emptyView,isRefresh) {
                    @Override
                    public void onNext(CoursesBean bean) {
                        List<CoursesBean.Bean> records = bean.getRecords();
                        if (isRefresh){
                            adapter.setList(records);
                        }else {
                            adapter.addData(records);
                        }
                        updateRefresh(isRefresh,true);
                        // A page shorter than the size asked for ends paging: 20 records leave
                        // load-more on, while 7 records show the no-more footer and switch
                        // load-more off.
                        canLoad = records.size() >= 20;
                        if (!canLoad){
                            // All footers are removed first, so at most one no-more footer is ever
                            // attached.
                            adapter.removeAllFooterView();
                            adapter.addFooterView(moreView);
                        }else{
                            adapter.removeAllFooterView();
                        }
                        swipeRefreshLayout.setEnableLoadMore(canLoad);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        updateRefresh(isRefresh, false);
                        if (!isRefresh) {
                            // Undoing the increment keeps pageNo on the last page that loaded, so
                            // a failed page 3 leaves it at 2.
                            pageNo-- ;
                        }
                        // The qualified call reaches the fragment's onError, whereas an
                        // unqualified call would invoke this subscriber method again.
                        LawHelpVideoFragment.this.onError(t);
                    }
                });
    }
    private void updateRefresh(boolean isRefresh,boolean isSuccess) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBean bean) {
        // Favour status of a course changed: update the matching item
        if (bean.getCode() == EventConstant.TUTORIALS_VIDEO_GOOD_CHANGE) {
            HashMap hashMap = (HashMap) bean.getObject() ;
            if (hashMap == null){
                return;
            }
            // The event's object must be a map holding an Integer under "Id" and a Boolean under
            // "Status", which these casts unbox.
            int id = (int) hashMap.get("Id");
            boolean status = (boolean) hashMap.get("Status");
            int index = - 1 ;
            int x = adapter.getData().size() ;
            // Linear scan for the first item with that course id. If none matches, index stays -1
            // and the list is left unchanged.
            for (int i = 0 ; i < x; i++){
                if (id == adapter.getItem(i).getCourseId()){
                    index = i ;
                    break;
                }
            }
            if (index >-1){
                CoursesBean.Bean bean1 = adapter.getItem(index);
                bean1.setFavourStatus(status);
                if (status) {
                    // The count moves by one to match the new status, for example from 5 to 6 when
                    // favoured, or from 5 to 4 when not.
                    bean1.setFavourNum(bean1.getFavourNum() + 1);
                } else {
                    bean1.setFavourNum(bean1.getFavourNum() - 1);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
