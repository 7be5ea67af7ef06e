/*
 * Shows the user's medals in a pull-to-refresh list, explains a medal in a popup when its row is
 * tapped, and lets the user wear one. initData builds the list and starts the first load.
 * Pull-to-refresh and a successful wear both call loadData again, which puts the server's list
 * into the adapter. A successful wear also posts a MEDAL_STATUS_CHANGE event on the default
 * EventBus so that other subscribers can react.
 */
package com.dalretro.lanlinghui.ui.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.MyMedalAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.MedalBean;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.widget.dialog.CommonTipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 个人中心-佩戴的勋章-我的勋章
 *
 */
public class MyMedalActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyMedalAdapter myMedalAdapter;


    /**
     * Needs only a Context; no extras are passed, because the screen loads its data itself.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, MyMedalActivity.class);
        context.startActivity(intent);
    }

    /**
     * No presenter is used; the network calls are made directly from this activity.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_medal;
    }

    @Override
    public void initData() {
        // Only pull-down refresh is enabled; getMyMedal takes no page argument, so the whole list
        // comes from one call.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myMedalAdapter = new MyMedalAdapter();
        // Registering these ids is what sends taps on the two buttons to the child-click listener
        // below rather than to the row's item-click listener.
        myMedalAdapter.addChildClickViewIds(R.id.tvWear, R.id.tvWorn);
        myMedalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The popup shows the tapped medal's title name and description.
                MedalBean medalBean = (MedalBean) adapter.getItem(position);
                showTipDialog(medalBean.getTitleName(), medalBean.getDescription());
            }
        });
        myMedalAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MedalBean medalBean = (MedalBean) adapter.getItem(position);
                // The tvWear and tvWorn buttons both send the same wear request with the medal's
                // titleId.
                switch (view.getId()){
                    case R.id.tvWear:
                    case R.id.tvWorn:
                        wear(medalBean.getTitleId());
                        break;
                }
            }
        });
        recyclerView.setAdapter(myMedalAdapter);
        loadData();
    }

    /**
     * Runs for the first load, for every pull-down and after each successful wear.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMyService()
                .getMyMedal()
                .compose(RxSchedulers.handleResult(this)).
                subscribe(new LlhFlowableSubscriber<List<MedalBean>>() {
                    @Override
                    public void onNext(List<MedalBean> t) {
                        // The refresh indicator is stopped on both success and error, so a failed
                        // load does not leave it spinning.
                        refreshLayout.finishRefresh();
                       // A null or empty list leaves the items already shown in place rather than
                       // clearing them.
                       if (t !=null && t.size()>0){
                           myMedalAdapter.setList(t);
                       }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private void wear(int id){
        RetrofitManager.getRetrofitManager().getMyService()
                .wearMedal(id)
                .compose(RxSchedulers.handleResult(this)).
                subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object t) {
                        // The event is posted before the reload starts, so listeners learn of the
                        // change even if the reload then fails.
                        EventBus.getDefault().post(new EventBean(EventConstant.MEDAL_STATUS_CHANGE));
                        //刷新我的勋章
                        loadData();
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The error is passed to the activity's own onError as well as to the
                        // subscriber's default handling; no reload happens on this path.
                        MyMedalActivity.this.onError(t);
                    }
                });
    }

    /**
     * Builds a CommonTipDialog with the given title and text and shows it through XPopup with a
     * dimmed background.
     */
    private void showTipDialog(String title, String content){
        CommonTipDialog commonTipDialog = new CommonTipDialog(this, title, content);
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(commonTipDialog)
                .show();
    }
}
