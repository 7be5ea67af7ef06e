/*
 * Lists reward bill entries for one chosen month, page by page, together with that month's total.
 * initData builds the month picker, sets the current month through getTime, and wires the list,
 * the empty view, pull-to-refresh and load-more before loading page one. getTime must run before
 * loadData because the request uses startDate. loadData shares pageNo with the refresh callbacks:
 * a refresh resets it to 1, a load-more advances it, and a failed load-more steps it back. The two
 * updateRefresh overloads put the results into the adapter and close whichever indicator was
 * running.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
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
import com.dalretro.lanlinghui.entry.money.BillCreative;
import com.dalretro.lanlinghui.entry.money.BillEntry;
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillPublishDetailActivity;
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
import java.util.Locale;

public class PublishAwardActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvDetailed)
    TextView tvDetailed;

    /**
     * Month picker; initTimePicker builds it before the date label's click listener can show it.
     */
    private TimePickerView pvTime;
    /**
     * First day of the selected month as "yyyy-MM-01", sent as the query's start date.
     */
    private String startDate;
    /**
     * 1-based index of the most recently requested page; each page holds 20 entries.
     */
    private int pageNo = 1;
    private BillAdapter mAdapter;
    private EmptyView emptyView;

    /**
     * format1 builds the request value and format2 the on-screen label; the fixed locale keeps
     * both independent of the device's locale.
     */
    private final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    private final SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PublishAwardActivity.class));
    }

    @Override
    public void initData() {
        initTimePicker();
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pvTime != null) {
                    pvTime.show(view);
                }
            }
        });
        // Sets startDate to the current month before the first load, which needs it.
        getTime(new Date());

        mAdapter = new BillAdapter();
        emptyView = new EmptyView(this);
        // Tapping the empty view reloads from page one; goPublish does nothing here.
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
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the entry's detail screen with its detail id and order type.
                BillEntry item = mAdapter.getItem(position);
                BillPublishDetailActivity.start(PublishAwardActivity.this, item.getDetailId(), item.getOrderType());
            }
        });
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });
        loadData(true);
    }

    /**
     * Example: a refresh requests page 1; two load-mores then request pages 2 and 3. If page 3
     * fails, pageNo drops back to 2, so the next load-more asks for page 3 again.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo += 1;
        }
        RetrofitManager.getRetrofitManager().getMoneyService().billCreative(startDate, pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BillCreative>(emptyView, isRefresh) {
                    @Override
                    public void onNext(BillCreative billEntries) {
                        // Both labels show the month's total converted by toFloat, so 12345
                        // appears as "123.45".
                        tvTotal.setText(toFloat(billEntries.getTotalAmount()));
                        tvDetailed.setText(getString(R.string.income) + "￥" + toFloat(billEntries.getTotalAmount()));
                        List<BillEntry> items = billEntries.getRecords();
                        // Every entry is tagged with item type 8 before it reaches the adapter.
                        for (BillEntry item : items) {
                            item.setItemType(8);
                        }
                        updateRefresh(items, isRefresh);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only a load-more advanced pageNo, so only a load-more is rolled back;
                        // the running indicator then closes as failed.
                        if (!isRefresh) {
                            pageNo -= 1;
                        }
                        updateRefresh(isRefresh, false);
                        PublishAwardActivity.this.onError(t);
                    }
                });
    }

    /**
     * Turns an int amount in hundredths into a two-decimal string: 12345 gives "123.45", 5 gives
     * "0.05" and 100 gives "1.00". An int divided by 100 at scale 2 is exact, so the rounding mode
     * never changes the result.
     */
    private String toFloat(int money) {
        return new BigDecimal(String.valueOf(money))
                .divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN).toPlainString();
    }

    /**
     * A refresh replaces the list and a load-more appends to it. Load-more stays enabled only when
     * the page came back full (20 or more items), so a short page marks the end of the data.
     */
    private void updateRefresh(List<BillEntry> billEntries, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setList(billEntries);
        } else {
            mAdapter.addData(billEntries);
        }
        updateRefresh(isRefresh, true);
        swipeRefreshLayout.setEnableLoadMore(billEntries.size() >= 20);
    }

    /**
     * Closes the refresh or load-more indicator that started this request and marks it as
     * successful or failed.
     */
    private void updateRefresh(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isSuccess);
        } else {
            swipeRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_publish_award;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views once the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // Picking a month updates the label and startDate, then reloads from page one.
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

        // When the picker has a dialog, its container is stretched to full width at the bottom,
        // and the dialog window slides in from the bottom with the background dimmed to 30%.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private void getTime(Date date) {
        // The picker chooses only the year and month, so day one of that month is appended to form
        // a full date.
        startDate = format1.format(date) + "-01";
        tvDate.setText(format2.format(date));
    }
}
