/*
 * Lists creative award bill records for a chosen month, 20 per page. A header shows this month's
 * total, the unreached amount and the total income. Amounts arrive as integers in hundredths and
 * toFloat shows them with two decimals. Picking a month resets startDate and reloads from page
 * one, and pull-to-refresh and load-more share pageNo through loadData. The two updateRefresh
 * overloads pass results to the adapter and end the matching refresh-layout animation as success
 * or failure.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.BillAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.money.BillEntry;
import com.dalretro.lanlinghui.entry.money.BillListBean;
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

public class CreativeAwardActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvDetailed)
    TextView tvDetailed;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvAudit)
    TextView tvAudit;

    private EmptyView emptyView;
    private BillAdapter mAdapter;

    /**
     * First day of the picked month as "yyyy-MM-01". getTime sets it before the first request.
     */
    private String startDate;
    /**
     * 1-based page of the latest request. A refresh resets it and load-more increments it.
     */
    private int pageNo = 1;

    private TimePickerView pvTime;
    private final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    private final SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CreativeAwardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        initTimePicker();
        // Tapping the date label opens the month picker when it exists.
        tvDate.setOnClickListener(new View.OnClickListener() {
            @ClickLimit
            @Override
            public void onClick(View v) {
                if (pvTime != null)
                    pvTime.show(v);
            }
        });
        // getTime runs before the first loadData so that startDate is set.
        getTime(new Date());
        mAdapter = new BillAdapter();

        emptyView = new EmptyView(this);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }

            @Override
            public void goPublish(View v) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });

        // Pull-to-refresh reloads page one, and load-more requests the next page.
        swipeRefreshLayout.setOnRefreshListener(layout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(layout -> loadData(false));


        loadData(true);
    }

    /**
     * Moves pageNo first and then requests 20 records for startDate. A refresh replaces the list,
     * and a load-more appends to it.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        RetrofitManager.getRetrofitManager()
                .getMoneyService()
                .billPlayNumReward(startDate, pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BillListBean>(emptyView, isRefresh) {
                    @Override
                    public void onNext(BillListBean bean) {

                        // The header amounts are refreshed from every response, including
                        // load-more pages.
                        tvTotal.setText(toFloat(bean.getThisMonthAmount()));
                        tvAudit.setText(toFloat(bean.getUnreachedAmount()));

                        tvDetailed.setText(getString(R.string.income) + "￥" + toFloat(bean.getTotalAmount()));

                        List<BillEntry> records = bean.getRecords();
                        for (BillEntry record : records) {
                            // item type 9 is the creative award layout in BillAdapter
                            record.setItemType(9);
                        }

                        // Passes the tagged records on together with the mode, which decides
                        // between replacing and appending.
                        updateRefresh(records, isRefresh);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undoes the increment so that a retried load-more asks for the same page.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        // Ends the running animation as failed before the activity-level error
                        // handling runs.
                        updateRefresh(isRefresh, false);
                        CreativeAwardActivity.this.onError(t);
                    }
                });
    }

    /**
     * Turns an amount in hundredths into a decimal string. For example, 12345 becomes 123.45, 5
     * becomes 0.05 and -250 becomes -2.50. Dividing an int by 100 at scale 2 is always exact, so
     * the rounding mode never changes the result.
     */
    private String toFloat(int amount) {
        BigDecimal b = new BigDecimal(String.valueOf(amount));
        BigDecimal f = b.divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN);
        return f.toPlainString();
    }

    /**
     * Hands records to the adapter, reports success, and then enables load-more only when this
     * page held a full 20 records. For example, 20 records keep it on and 12 records turn it off.
     */
    private void updateRefresh(List<BillEntry> records, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setList(records);
        } else {
            mAdapter.addData(records);
        }

        updateRefresh(isRefresh, true);

        swipeRefreshLayout.setEnableLoadMore(records.size() >= 20);

    }

    /**
     * Ends only the animation that matches the mode, and passes the success flag so the layout can
     * show the right finish state.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_wallet_creative_award;
    }

    /**
     * Builds a picker with only year and month columns. Selecting a month sets startDate and
     * reloads from page one. The bottom layout, animation and dim are applied only when a dialog
     * and its window exist.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            getTime(date);
            loadData(true);
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(false)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private void getTime(Date date) {
        // Appending "-01" to the yyyy-MM text gives the first day of the picked month, while
        // tvDate shows the year-month label.
        startDate = format1.format(date) + "-01";
        tvDate.setText(format2.format(date));
    }
}
