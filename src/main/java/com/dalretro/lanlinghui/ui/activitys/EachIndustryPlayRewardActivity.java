/*
 * Shows the predicted and actual income totals for one selected month, plus a paged list of
 * records, all fetched from getEachIndustryViewNumHistory. initData builds the month picker, sets
 * startDate to the current month, wires pull-to-refresh and load-more, installs the adapter with
 * its empty view, and then requests page 1. Choosing a month in the picker resets startDate and
 * the label together and reloads from page 1. pageNo is state shared by every request: it advances
 * before a load-more request and steps back if that request fails. Taps on the two info icons show
 * anchored tip popups.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.active.EachIndustryActiveRewardAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.home.ActiveRedPackHistoryBean;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.TipPopupWindow;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.utils.MyUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EachIndustryPlayRewardActivity extends BaseActivity {


    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;

    @BindView(R.id.v_divide)
    View vDivide;

    @BindView(R.id.tv_pre_title)
    TextView tvPreTitle;

    @BindView(R.id.iv_pre_income)
    ImageView ivPreIncome;
    @BindView(R.id.tv_pre_amount1)
    TextView tvPreAmount1;
    @BindView(R.id.tv_pre_amount2)
    TextView tvPreAmount2;

    @BindView(R.id.tv_real_title)
    TextView tvRealTitle;
    @BindView(R.id.iv_real_income)
    ImageView ivRealIncome;
    @BindView(R.id.tv_real_amount1)
    TextView tvRealAmount1;
    @BindView(R.id.tv_real_amount2)
    TextView tvRealAmount2;

    @BindView(R.id.cl_income)
    ConstraintLayout clIncome;


    @BindView(R.id.tv_brush)
    TextView tvBrush;
    @BindView(R.id.ll_brush)
    LinearLayout llBrush;

    @BindView(R.id.tv_pre_amount)
    TextView tvPreAmount;

    @BindView(R.id.rv_income)
    RecyclerView rvIncome;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private EachIndustryActiveRewardAdapter adapter;

    private EmptyView emptyView;

    /**
     * The page most recently requested; a refresh resets it to 1 and each load-more adds 1 before
     * the request is sent.
     */
    private int pageNo = 1;

    /**
     * The month filter sent with every request, always the first day of the selected month in
     * year-month-day form.
     */
    private String startDate;
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Label format shown in tvBrush: the year and month followed by their Chinese unit characters.
     */
    private final SimpleDateFormat monthLabelFormat = new SimpleDateFormat("yyyy年MM月");


    public static void start(Context context) {
        Intent intent = new Intent(context, EachIndustryPlayRewardActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the activity makes its network calls directly in loadData.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_each_industry_play_reward;
    }

    @Override
    public void initData() {
        // The picker is built before anything else so onClick can show it, and getTime runs before
        // loadData so startDate is set when the first request is sent.
        initTimePicker();
        getTime(new Date());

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
        rvIncome.setLayoutManager(new LinearLayoutManager(this));
        emptyView = new EmptyView(this);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View v) {

            }
        });
        adapter = new EachIndustryActiveRewardAdapter(1);
        // When the adapter holds no rows it shows this empty view, and tapping it reloads from
        // page 1.
        adapter.setEmptyView(emptyView);
        rvIncome.setAdapter(adapter);

        loadData(true);
    }


    /**
     * Refresh requests page 1 and replaces the list; load-more requests the next page, 10 records
     * at a time, and appends the results.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        RetrofitManager.getRetrofitManager().getHomeService().getEachIndustryViewNumHistory(pageNo, 10, startDate)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<ActiveRedPackHistoryBean>(emptyView, isRefresh) {
                    @Override
                    public void onNext(ActiveRedPackHistoryBean bean) {
                        // Both indicators are stopped, whichever one started this request.
                        finishRefreshLoadMore();

                        // The formatted amount is split at the decimal point so the whole part and
                        // the fraction go into two TextViews; for example "12.50" becomes "12" and
                        // ".50". Without a point the whole string goes to tvPreAmount1 and
                        // tvPreAmount2 is left unchanged. The dot is escaped because split takes a
                        // regex.
                        String preS = MyUtil.getAmountByFen(bean.getViewNumPreIncome());
                        if (preS.contains(".")) {
                            String[] ss = preS.split("\\.");
                            tvPreAmount1.setText(ss[0]);
                            tvPreAmount2.setText("."+ss[1]);
                        } else {
                            tvPreAmount1.setText(preS);
                        }

                        String realS = MyUtil.getAmountByFen(bean.getViewNumIncome());
                        if (realS.contains(".")) {
                            String[] ss = realS.split("\\.");
                            tvRealAmount1.setText(ss[0]);
                            tvRealAmount2.setText("."+ss[1]);
                        } else {
                            tvRealAmount1.setText(realS);
                        }

                        // Load-more stays enabled only while the current page is below the page
                        // count; for example, current 3 of 3 pages turns it off.
                        if (bean.getPage() != null) {
                            if (bean.getPage().getCurrent() >= bean.getPage().getPages()) {
                                smartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(true);
                            }
                            if (bean.getPage().getRecords() != null) {
                                if (isRefresh) {
                                    adapter.setList(bean.getPage().getRecords());
                                } else {
                                    adapter.addData(bean.getPage().getRecords());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more undoes its increment, so the next attempt requests
                        // the same page again; for example, pageNo goes from 2 to 3, the request
                        // fails, pageNo returns to 2, and the next load-more asks for page 3 once
                        // more.
                        if (!isRefresh) {
                            pageNo--;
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
     * The binding class routes taps on these three ids here.
     */
    @OnClick({R.id.iv_pre_income, R.id.iv_real_income, R.id.ll_brush})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_pre_income: //预计
                // Both tips are 215dp by 18dp and sit below their icon; the predicted tip aligns
                // to the start and the actual tip to the end.
                showTip(getString(R.string.play_num_pre_income_desc), Gravity.START, DisplayUtil.dp2px(this, 215),
                        DisplayUtil.dp2px(this, 18), ivPreIncome);
                break;
            case R.id.iv_real_income: //实际
                showTip(getString(R.string.play_num_real_income_desc), Gravity.END, DisplayUtil.dp2px(this, 215),
                        DisplayUtil.dp2px(this, 18), ivRealIncome);
                break;
            case R.id.ll_brush: //筛选时间
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
        }
    }

    private void showTip(String content, int gravity, int width, int height, View anchor) {
        TipPopupWindow popupWindow = new TipPopupWindow(this, content, gravity, width, height, anchor);
        popupWindow.showAsDropDown(anchor);
    }

    private TimePickerView pvTime;

    private void initTimePicker() {
        // Picking a month updates startDate and the label, then reloads from page 1.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getTime(date);
                loadData(true);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(false)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // These settings apply only when the picker supplies a dialog: its container is stretched
        // to full width at the bottom with no side margins, and its window slides in from the
        // bottom with a light dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }

    /**
     * startDate and the tvBrush label are set from the same date, so the request filter always
     * matches the month shown.
     */
    private void getTime(Date date) {
        startDate = monthFormat.format(date) + "-01";
        tvBrush.setText(monthLabelFormat.format(date));
    }
}
