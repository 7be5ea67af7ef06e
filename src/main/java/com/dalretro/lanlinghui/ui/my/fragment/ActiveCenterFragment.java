/*
 * Shows one paged list of activities for the type passed in the arguments, with pull-to-refresh
 * and load-more. requestData reads the type, wires the refresh listener, the adapter with its item
 * click routing and the empty view, and then loads page 1. loadData fetches a page, and on success
 * updateRefresh either replaces or appends rows, closes the matching indicator and turns load-more
 * off when a page is short. Tapping an item either does nothing, opens a web page with the user
 * token appended, or starts a native screen.
 */
package com.dalretro.lanlinghui.ui.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.base.ui.LazyLoadFragment;
import com.dalretro.lanlinghui.entry.my.creation.ActiveBean;
import com.dalretro.lanlinghui.ui.AgentWebActivity;
import com.dalretro.lanlinghui.ui.activitys.EachIndustryActivity;
import com.dalretro.lanlinghui.ui.activitys.InviteFriendActivity;
import com.dalretro.lanlinghui.ui.activitys.NewUserActiveActivity;
import com.dalretro.lanlinghui.ui.activitys.PublishVideoRedpackActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ui.setting.CurrentInfoSetting;

import java.util.List;

public class ActiveCenterFragment extends LazyLoadFragment {

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EmptyView emptyView;
    private ActiveCenterAdapter adapter;
    /**
     * List state selector read back from the arguments in requestData; getType turns it into the
     * request string, and it stays 0 when no arguments were set.
     */
    private int type;
    /**
     * Last page that loaded successfully. Load-more asks for pageNo + 1 and only advances it on
     * success, so a failed load-more asks for the same page again.
     */
    private int pageNo=1;

    /**
     * Stores the type under the "Type" key that requestData reads back.
     */
    public static ActiveCenterFragment newInstance(int type){
        Bundle bundle=new Bundle();
        bundle.putInt("Type",type);
        ActiveCenterFragment fragment = new ActiveCenterFragment();
        fragment.setArguments(bundle);
        return fragment
                ;
    }

    @Override
    protected void requestData() {
        if (getArguments()!=null){
            type=getArguments().getInt("Type",0);
        }
        // One listener serves both gestures: refresh restarts from page 1, and load-more asks for
        // the page after pageNo.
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

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new ActiveCenterAdapter();
        // The lambda's adapter parameter shadows the field, so the tapped item is read through
        // this.adapter.
        adapter.setOnItemClickListener((adapter,view,position)->{
            ActiveBean item = this.adapter.getItem(position);
            // urlType 0 means no action, 1 opens activityUrl as a web page, and 2 treats
            // activityUrl as a code for a native screen; any other value does nothing.
            if (item.getUrlType()==0){
                return;
            }else if (item.getUrlType()==1){
                String token = CurrentInfoSetting.INSTANCE.getToken();
                // The token is joined with '&', so activityUrl must already hold a query string;
                // for example a URL ending in ?id=5 becomes ?id=5&token=<token>.
                AgentWebActivity.newInstance(requireActivity(),item.getActivityUrl()+"&token="+token);
            }else if (item.getUrlType()==2){
                // Codes "1" to "4" each open one screen, and only "4" also passes the activity id;
                // an unknown code does nothing.
                if ("1".equals(item.getActivityUrl())){
                    PublishVideoRedpackActivity.start(requireContext());
                }else if ("2".equals(item.getActivityUrl())){
                    InviteFriendActivity.start(requireContext());
                }else if ("3".equals(item.getActivityUrl())){
                    NewUserActiveActivity.start(requireContext());
                }else if ("4".equals(item.getActivityUrl())){
                    EachIndustryActivity.start(requireContext(),item.getActivityId());
                }
            }

        });
        // The same empty view is handed to every LlhFlowableSubscriber in loadData, and tapping it
        // retries with a full refresh from page 1.
        emptyView = new EmptyView(requireContext());
        emptyView.setBackGroundColor(R.color.transparent);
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

        // The first load runs only after the adapter and empty view exist, because updateRefresh
        // writes to the adapter.
        loadData(true);



    }

    private void loadData(boolean isRefresh) {
        // Example: with pageNo at 3, a refresh requests page 1 and a load-more requests page 4;
        // the value is final so onNext can commit it.
        final int page = isRefresh ? 1 : pageNo + 1;
        RetrofitManager.getRetrofitManager().getStudyService().getActiveList(getType(),page)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<List<ActiveBean>>(emptyView,isRefresh) {
                    @Override
                    public void onNext(List<ActiveBean> activeBeans) {
                        // pageNo is committed only when data arrives, so a refresh resets it to 1
                        // and a load-more moves it forward by one.
                        pageNo = page;
                        updateRefresh(activeBeans,isRefresh);
                    }
                });
    }

    /**
     * A refresh replaces the whole list and a load-more appends to it; a successful response
     * always finishes the matching indicator as a success.
     */
    private void updateRefresh(List<ActiveBean> list, boolean refresh) {
        if (refresh) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
        // Calls the two-argument overload rather than recursing; for example 20 returned rows keep
        // load-more on and 12 turn it off.
        updateRefresh(refresh, true);
        // 当返回数量不足最大兆数表示已经全部加载完毕
        refreshLayout.setEnableLoadMore(list.size() >= 20);
    }
    /**
     * Stops whichever indicator started the request, finishRefresh for a refresh and
     * finishLoadMore for a load-more, passing on the success flag.
     */
    private void updateRefresh(boolean refresh, boolean success) {
        if (refresh) {
            refreshLayout.finishRefresh(success);
        } else {
            refreshLayout.finishLoadMore(success);
        }
    }

    private String getType(){
        // Maps type to the state string sent to getActiveList: 0 is APPLYING, 1 is JOINING and any
        // other value is ENDING.
        return type==0?"APPLYING":type==1?"JOINING":"ENDING";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_active_center;
    }
}
