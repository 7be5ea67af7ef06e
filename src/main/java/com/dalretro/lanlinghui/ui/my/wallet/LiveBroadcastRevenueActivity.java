/*
 * Shows the user's live-broadcast revenue for one chosen month as a total plus a paged bill list,
 * and lets them pick the month, open a bill's detail screen or go to withdrawal. initData wires
 * the views and starts the first load. Choosing a month, pulling to refresh, tapping the empty
 * view and any resume after the first all call loadData(true), which restarts at page 1; scrolling
 * to the end calls loadData(false) for the next page. pageNo and startDate are shared state that
 * every request reads, so the month must be set by getTime before the first loadData.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.BillAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.money.BillEntry;
import com.dalretro.lanlinghui.entry.money.BillLive;
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillLiveDetailActivity;
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillWithdrawalDetailActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveBroadcastRevenueActivity extends BaseActivity {
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvTotalDecimal)
    TextView tvTotalDecimal;
    @BindView(R.id.tvWithdraw)
    TextView tvWithdraw;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvDetailed)
    TextView tvDetailed;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    /**
     * Page currently shown; loadData resets it to 1 on refresh, increments it before a load-more
     * request and rolls it back if that request fails.
     */
    private int pageNo = 1;
    private TimePickerView pvTime;
    private BillAdapter mAdapter;
    /**
     * Month filter sent to the server, built by getTime as the first day of the chosen month in
     * "yyyy-MM-dd" form.
     */
    private String startDate;

    private EmptyView emptyView;
    /**
     * Builds startDate; it is joined with "-01", so only year and month come from the picked date.
     */
    private final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM");
    /**
     * Builds the month label shown in tvDate.
     */
    private final SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月");
    /**
     * Lets onResume skip its first call, because initData already loads page 1.
     */
    private boolean isFirstCome = true;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LiveBroadcastRevenueActivity.class));
    }

    @Override
    public void initData() {
        tvWithdraw.setOnClickListener(v -> WithdrawalActivity.start(this,0,1));

        initTimePicker();
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                if (pvTime != null) {
                    pvTime.show(v);
                }
            }
        });
        // Sets startDate to the current month before the first loadData reads it.
        getTime(new Date());

        mAdapter = new BillAdapter();
        emptyView = new EmptyView(this);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void goPublish(View view) {

            }

            @Override
            public void onClick(View view) {
                // Tapping the empty view retries from page 1.
                loadData(true);
            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BillEntry billEntry = mAdapter.getItem(position);

                // WITHDRAW rows open the withdrawal detail screen; every other order type opens
                // the live detail screen. Both get the row's detailId and orderType.
                if ("WITHDRAW".equals(billEntry.getOrderType())){
                    BillWithdrawalDetailActivity.start(LiveBroadcastRevenueActivity.this,billEntry.getDetailId(),billEntry.getOrderType());

                }else {
                    BillLiveDetailActivity.start(LiveBroadcastRevenueActivity.this, billEntry.getDetailId(), billEntry.getOrderType());

                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        loadData(true);
    }

    /**
     * Requests one page of 20 bills for the month in startDate and updates both the header total
     * and the list. isRefresh chooses between replacing the list from page 1 and appending the
     * next page.
     */
    private void loadData(boolean isRefresh){
        if (isRefresh) {
            this.pageNo = 1;
        } else {
            this.pageNo++;
        }

        // Asks for page pageNo with a page size of 20, filtered by startDate.
        RetrofitManager.getRetrofitManager().getMoneyService().getBillIncome(1,startDate,pageNo,20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BillLive>(emptyView,isRefresh) {
                    @Override
                    public void onNext(BillLive lives) {
                        // Income is split at the decimal point so the whole part and the fraction
                        // fill two text views; for example, 12345 becomes "123.45", so tvTotal
                        // shows "123" and tvTotalDecimal shows ".45".
                        String toFloat = toFloat(lives.getIncome());
                        if (toFloat.contains(".")){

                            tvTotalDecimal.setVisibility(View.VISIBLE);
                            String[] split = toFloat.split("\\.");

                            tvTotal.setText(split[0]);
                            if (split.length > 1) {
                                tvTotalDecimal.setText("."+split[1]);
                            }
                        }else {
                            tvTotalDecimal.setVisibility(View.GONE);
                            tvTotal.setText(toFloat);
                        }
                        List<BillEntry> records = lives.getRecords();

                        // Each record is given item type 7 if it is a WITHDRAW and 3 otherwise,
                        // before the list is passed to the adapter.
                        for (BillEntry billEntry : records) {
                            if ("WITHDRAW".equals(billEntry.getOrderType())) {
                                billEntry.setItemType(7);

                            } else {
                                billEntry.setItemType(3);

                            }
                        }
                        updateRefresh(records, isRefresh);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed load-more undoes the increment, so the next attempt asks for
                        // the same page again.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        // Stops the spinner that is running, marking it as failed.
                        updateRefresh(isRefresh,false);
                        LiveBroadcastRevenueActivity.this.onError(t);
                    }
                });
    }

    /**
     * Divides the integer by 100 to two decimal places, so 12345 gives "123.45" and 5 gives
     * "0.05". Because an integer divided by 100 always fits exactly in two decimal places, the
     * rounding mode never takes effect.
     */
    private String toFloat(int income) {

        BigDecimal b1 = new BigDecimal(String.valueOf(income));
        BigDecimal b2 = new BigDecimal("100");
        return b1.divide(b2, 2, RoundingMode.HALF_DOWN)
                .toPlainString();
    }

    /**
     * Replaces the adapter data on refresh and appends it on load-more, then marks the spinner as
     * successful.
     */
    private void updateRefresh(List<BillEntry> result,boolean isRefresh) {

        if (isRefresh) {
            mAdapter.setList(result);
        } else {
            mAdapter.addData(result);
        }
        updateRefresh(isRefresh, true);
        // Load-more stays on only while a full page of 20 comes back; a page of, say, 13 records
        // is treated as the last one.
        swipeRefreshLayout.setEnableLoadMore(result.size() >= 20);
    }
    /**
     * Finishes whichever spinner matches the request type, either pull-to-refresh or load-more.
     */
    private void updateRefresh(boolean isRefresh, boolean isFinish) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isFinish);
        } else {
            swipeRefreshLayout.finishLoadMore(isFinish);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout; the listeners set up in initData
        // use these fields.
        ButterKnife.bind(this);
    }

    private void initTimePicker() {

        // Changing the month both updates the filter and reloads from page 1, so the list never
        // mixes months.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getTime(date);
                loadData(true);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(false)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .build();
        // The dialog may be null because isDialog(false) is set, so its layout and window settings
        // are only applied when it exists.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private void getTime(Date date) {
        startDate = format1.format(date) + "-01";
        tvDate.setText(format2.format(date));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first reloads page 1, so the total and the list are fetched
        // again.
        if (!isFirstCome) {
            loadData(true);
        }
        isFirstCome = false;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wallet_live_broadcast_revenue;
    }
}
