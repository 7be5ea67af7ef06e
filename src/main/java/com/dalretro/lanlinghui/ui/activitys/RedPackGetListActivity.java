/*
 * Shows a paged list of received red-packet records and their total amount, loaded from one of two
 * history endpoints chosen by the type given to start. initData reads the type, wires
 * pull-to-refresh and load-more to loadData, and fetches the first page. loadData tracks the page
 * in pageNo, which a refresh resets and a load-more advances, and onNext either replaces or
 * extends the adapter's list. The withdraw button opens AssetsActivity.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.active.RedpackActiveRewardAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.ActiveRedPackHistoryBean;
import com.dalretro.lanlinghui.ui.my.wallet.AssetsActivity;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

/**
 * @Desc:领取红包记录
 */
public class RedPackGetListActivity extends BaseActivity {

    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_withdraw)
    RoundTextView tvWithdraw;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Set from the "Type" extra in initData; any value other than 1 selects the invite endpoint.
     */
    private int type = 1;//1:发起的 2：邀请


    /**
     * The extra key "Type" must match the key initData reads.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RedPackGetListActivity.class);
        intent.putExtra("Type", type);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_redpack_get_list;
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    private EmptyView emptyView;

    private RedpackActiveRewardAdapter adapter;

    @Override
    public void initData() {

        // Falls back to 1 when the intent carries no type.
        type = getIntent().getIntExtra("Type", 1);

        smartRefreshLayout.setEnableLoadMore(true);
        // Both gestures go through loadData; only the flag differs, and it decides whether pageNo
        // resets and whether results replace or extend the list.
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

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedpackActiveRewardAdapter(type);

        emptyView = new EmptyView(this);
        // Tapping the empty view reloads from page 1.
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


        // The first fetch runs as a refresh, so it asks for page 1 and replaces the list.
        loadData(true);


    }

    /**
     * 1-based number of the last page requested, shared by refresh, load-more and the error
     * rollback.
     */
    private int pageNo = 1;

    /**
     * Example: a refresh sets pageNo to 1; two load-mores then ask for pages 2 and 3, ten records
     * each; another refresh goes back to 1.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        (type == 1 ? RetrofitManager.getRetrofitManager().getHomeService().getPublishActiveGetRedPackHistory(pageNo, 10)
                : RetrofitManager.getRetrofitManager().getHomeService().getInviteActiveGetRedPackHistory(pageNo, 10))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<ActiveRedPackHistoryBean>(emptyView, isRefresh) {
                    @Override
                    public void onNext(ActiveRedPackHistoryBean activeRedPackHistoryBean) {
                        // Both indicators are ended because either gesture may have started this
                        // request.
                        finishRefreshLoadMore();
                        // The total is rewritten on every page that arrives, not only the first.
                        tvTotalMoney.setText(MyUtil.getAmountByFen(activeRedPackHistoryBean.getAmount()));

                        // When page is null, the list and the load-more setting are left as they
                        // were.
                        if (activeRedPackHistoryBean.getPage() != null) {

                            ActiveRedPackHistoryBean.History page = activeRedPackHistoryBean.getPage();

                            // With pages = 3, current 2 keeps load-more on and current 3 turns it
                            // off; a current above pages, such as 1 of 0, also turns it off.
                            if (page.getCurrent() >= page.getPages()) {
                                smartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(true);
                            }

                            // isRefresh is this call's own argument, so each response is applied
                            // in the mode it was requested with.
                            if (isRefresh) {
                                adapter.setList(page.getRecords());
                            } else {
                                adapter.addData(page.getRecords());
                            }

                        }


                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed load-more gives back its page, so the next try asks for it again.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        // Indicators stop on failure too, so a failed request does not leave the
                        // spinner running.
                        finishRefreshLoadMore();
                    }
                });


    }


    private void finishRefreshLoadMore() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Bound to the withdraw button only; it takes no argument.
     */
    @OnClick({R.id.tv_withdraw})
    public void onClick() {

        AssetsActivity.start(this);
    }
}
