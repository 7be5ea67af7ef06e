/*
 * Shows promotion statistics in a header, with a paged, date-filterable list of records below it,
 * and a toolbar button that opens the scanner once camera permission is granted. initData wires
 * both refresh layouts and the adapter, then calls loadData, which fetches the summary and
 * restarts the list at page one. The upper layout only pulls to refresh and the lower one only
 * loads more, so a refresh reloads both parts while scrolling fetches the next page. The page
 * counter, the chosen dates and the load-more switch are state shared by every list request.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.my.PromotionalDataAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.PromoteDataBean;
import com.dalretro.lanlinghui.entry.my.PromoteListBean;
import com.dalretro.lanlinghui.ui.my.CaptureActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.SelectStartEndTimeDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;

import java.util.List;

public class PromotionalDataActivity extends BaseActivity {


    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.tv_promotion_today)
    TextView tvPromotionToday;
    @BindView(R.id.tv_complete_today)
    TextView tvCompleteToday;
    @BindView(R.id.tv_promotion_week)
    TextView tvPromotionWeek;
    @BindView(R.id.tv_complete_week)
    TextView tvCompleteWeek;
    @BindView(R.id.tv_promotion_month)
    TextView tvPromotionMonth;
    @BindView(R.id.tv_complete_month)
    TextView tvCompleteMonth;
    @BindView(R.id.tv_promotion_total)
    TextView tvPromotionTotal;
    @BindView(R.id.tv_complete_total)
    TextView tvCompleteTotal;
    @BindView(R.id.rl_top)
    RoundLinearLayout rlTop;
    @BindView(R.id.tv_data_title)
    TextView tvDataTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout1;
    @BindView(R.id.smartRefreshLayout2)
    SmartRefreshLayout smartRefreshLayout2;

    private PromotionalDataAdapter adapter;
    private EmptyView emptyView;
    /**
     * Created on the first tap of the time view and reused afterwards, so its callback is
     * registered only once.
     */
    private SelectStartEndTimeDialog dialog;
    /**
     * Stays empty until a range is chosen; the list request passes both values exactly as they
     * are.
     */
    private String startData = "";
    private String endData = "";
    /**
     * One-based index of the last requested list page; loadListData sets or advances it before
     * each request and rolls it back when a load-more fails.
     */
    private int pageNo = 1;


    public static void start(Context context) {
        context.startActivity(new Intent(context, PromotionalDataActivity.class));
    }

    @Override
    public void initData() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        // The camera permission is requested on every tap. The scanner opens only when it is
        // granted; otherwise a toast is shown.
        titleToolBar.setIvRightOnClick(v -> {
            PermissionX.init(this).permissions(Manifest.permission.CAMERA)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (allGranted) {
                                CaptureActivity.start(PromotionalDataActivity.this, true);
                            } else {
                                ToastUtil.showToast("您已拒绝该权限，无法使用相关功能");
                            }
                        }
                    });
        });

        // Pull-to-refresh reloads the summary and the first list page; load-more is turned off
        // here so it never competes with the lower layout.
        smartRefreshLayout1.setEnableLoadMore(false);
        smartRefreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // The lower layout only pages, and its load-more switch is set after each list response
        // from the total count.
        smartRefreshLayout2.setEnableRefresh(false);
        smartRefreshLayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadListData(false);
            }
        });


        emptyView = new EmptyView(this);
        // Tapping the empty view retries the full load; the publish callback does nothing.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void goPublish(View view) {

            }

            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PromotionalDataAdapter();
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // The initial load runs only after the adapter and empty view exist, because the list
        // response writes into both.
        loadData();


    }

    /**
     * Sends the summary request and then, without waiting for it, the first list page. The two
     * responses arrive independently, and either one may fail on its own.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .getPromoteData()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<PromoteDataBean>() {
                    @Override
                    public void onNext(PromoteDataBean promoteDataBean) {
                        // The refresh indicator is stopped on both success and error, so a failed
                        // summary does not leave the header spinning.
                        smartRefreshLayout1.finishRefresh();
                        bindData(promoteDataBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        smartRefreshLayout1.finishRefresh();

                    }
                });
        loadListData(true);
    }


    /**
     * When isNew is true, the list restarts at page one and replaces its contents; when false, the
     * next page is fetched and appended.
     */
    private void loadListData(boolean isNew) {
        if (isNew) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .getPromoteList(pageNo, 20,startData,endData)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<PromoteListBean>(emptyView, isNew) {
                    @Override
                    public void onNext(PromoteListBean listBean) {


                        // Load-more stays on while the rows requested so far are fewer than the
                        // total. For example, with totalNum 45, page 1 gives 20 and page 2 gives
                        // 40, so it stays on; page 3 gives 60, so it turns off.
                        if (pageNo * 20 >= listBean.getTotalNum()) {
                            smartRefreshLayout2.setEnableLoadMore(false);
                        } else {
                            smartRefreshLayout2.setEnableLoadMore(true);
                        }
                        // A null record list leaves the adapter unchanged, but the footer is still
                        // stopped below.
                        if (listBean.getRecords() != null) {
                            if (isNew) {
                                adapter.setList(listBean.getRecords());
                            } else {
                                adapter.addData(listBean.getRecords());
                            }
                        }
                        smartRefreshLayout2.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undoes the advance made before a failed load-more, so the same page is
                        // requested next time; a fresh load already sits at page one.
                        if (!isNew && pageNo > 1) {
                            pageNo--;
                        }
                        smartRefreshLayout2.finishLoadMore();
                    }
                });
    }


    /**
     * Fills four periods (today, week, month and overall), each with an invite count and a finish
     * count converted to text.
     */
    private void bindData(PromoteDataBean bean) {


        tvPromotionToday.setText(String.valueOf(bean.getTodayInviteCount()));
        tvCompleteToday.setText(String.valueOf(bean.getTodayFinishCount()));

        tvPromotionWeek.setText(String.valueOf(bean.getWeekInviteCount()));
        tvCompleteWeek.setText(String.valueOf(bean.getWeekFinishCount()));

        tvPromotionMonth.setText(String.valueOf(bean.getMonthInviteCount()));
        tvCompleteMonth.setText(String.valueOf(bean.getMonthFinishCount()));

        tvPromotionTotal.setText(String.valueOf(bean.getInviteCount()));
        tvCompleteTotal.setText(String.valueOf(bean.getFinishCount()));


    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_promotional_data;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * The chosen range is shown in the time view and stored for later list requests, including
     * those made by pull-to-refresh, and the list restarts at page one.
     */
    @OnClick(R.id.tv_time)
    public void onClick() {

        if (dialog == null) {
            dialog = new SelectStartEndTimeDialog(this);
            dialog.setCallBackListener(new SelectStartEndTimeDialog.CallBack() {
                @Override
                public void select(String s1, String s2) {
                    tvTime.setText(s1 + "至" + s2);
                    startData = s1;
                    endData = s2;
                    loadListData(true);
                }
            });
        }

        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .dismissOnTouchOutside(true)
                .asCustom(dialog)
                .show();


    }
}
