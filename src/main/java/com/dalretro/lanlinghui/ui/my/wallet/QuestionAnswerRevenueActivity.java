/*
 * Shows question-and-answer income for one month: a split total amount and a paged list of bill
 * records, refreshed by pull-down and extended by load-more. A year-month picker sets startDate,
 * and each loadData call sends it with pageNo to getBillIncome in pages of 20. Results either
 * replace or extend the adapter list. Tapping a record opens a detail screen chosen by its order
 * type. pageNo, startDate and the adapter are shared by the picker, the refresh listeners, the
 * empty view and onResume.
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

import androidx.annotation.NonNull;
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
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillQuestionDetailActivity;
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
import java.util.Iterator;
import java.util.List;

public class QuestionAnswerRevenueActivity extends BaseActivity {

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
     * Page number of the last requested page, starting at 1. A refresh resets it, a load-more
     * advances it, and a failed load-more rolls it back.
     */
    private int pageNo = 1;
    private String startDate; // yyyy-MM-01
    /**
     * format1 builds the request date and format2 the label shown in tvDate. Both are applied to
     * the same picked Date in getTime.
     */
    private final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM");
    private final SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月");
    private EmptyView emptyView;
    private TimePickerView pvTime;
    private BillAdapter mAdapter;
    /**
     * Lets onResume skip its reload the first time, when initData already starts the first load.
     */
    private boolean isFirstCome = true;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QuestionAnswerRevenueActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvWithdraw.setOnClickListener(view -> WithdrawalActivity.start(this, 0, 3));
        initTimePicker();
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pvTime != null) {
                    pvTime.show(view);
                }
            }
        });
        // startDate must be set to the current month before the first loadData, because the
        // request sends it as is.
        getTime(new Date());
        mAdapter = new BillAdapter();
        emptyView = new EmptyView(this);
        // Tapping the empty view retries by reloading page 1.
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
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only FAQS_INCOME and WITHDRAW records open a detail screen; taps on any other
                // order type do nothing.
                BillEntry item = mAdapter.getItem(position);
                if ("FAQS_INCOME".equals(item.getOrderType())) {
                    BillQuestionDetailActivity.start(QuestionAnswerRevenueActivity.this, item.getDetailId(), item.getOrderType());
                } else if ("WITHDRAW".equals(item.getOrderType())) {
                    BillWithdrawalDetailActivity.start(QuestionAnswerRevenueActivity.this, item.getDetailId(), item.getOrderType());
                }
            }
        });
        // Pull-down always restarts from page 1; load-more asks for the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));

        loadData(true);
    }

    /**
     * The page number changes before the request, so the subscriber's isRefresh tells which way to
     * undo it on error.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // The request asks for 20 records per page. The same 20 is used in updateRefresh to decide
        // whether another page may exist.
        RetrofitManager.getRetrofitManager()
                .getMoneyService()
                .getBillIncome(3, startDate, pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BillLive>(emptyView, isRefresh) {
                    @Override
                    public void onNext(BillLive billLive) {
                        // toFloat gives two decimals, e.g. income 12345 becomes "123.45". That is
                        // shown as "123" in tvTotal and ".45" in tvTotalDecimal; income 0 gives
                        // "0" and ".00".
                        String total = toFloat(billLive.getIncome());
                        if (total.contains(".")) {
                            tvTotalDecimal.setVisibility(View.VISIBLE);
                            String[] strings = total.split("\\.");
                            tvTotal.setText(strings[0]);
                            if (strings.length > 1) {
                                tvTotalDecimal.setText("." + strings[1]);
                            }
                        } else {
                            tvTotalDecimal.setVisibility(View.GONE);
                            tvTotal.setText(total);
                        }
                        // Each record gets item type 10 if it is FAQS_INCOME and 7 otherwise,
                        // before the list reaches BillAdapter.
                        List<BillEntry> records = billLive.getRecords();
                        Iterator<BillEntry> iterator = records.iterator();
                        while (iterator.hasNext()) {
                            BillEntry next = iterator.next();
                            if ("FAQS_INCOME".equals(next.getOrderType())) {
                                next.setItemType(10);
                            } else {
                                next.setItemType(7);
                            }
                        }
                        updateRefresh(records, isRefresh);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed load-more moves pageNo back, so the next load-more requests the
                        // same page again.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        // Ends the refresh or load-more animation with a failure flag.
                        updateRefresh(isRefresh, false);
                        QuestionAnswerRevenueActivity.this.onError(t);
                    }
                });

    }

    /**
     * Divides an integer amount by 100 at scale 2. Since int/100 is exact at two places, the
     * result is never rounded: 12345 gives "123.45" and -5 gives "-0.05". toPlainString keeps the
     * output out of exponent notation.
     */
    private String toFloat(int total) {
        return new BigDecimal(String.valueOf(total))
                .divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN)
                .toPlainString();
    }

    /**
     * A refresh replaces the list and a load-more appends to it. Load-more stays on only when a
     * full page of 20 came back. For example, 20 records keep it on, while 13 mean this was the
     * last page and turn it off.
     */
    private void updateRefresh(List<BillEntry> records, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setList(records);
        } else {
            mAdapter.addData(records);
        }
        updateRefresh(isRefresh, true);
        if (records.size() >= 20) {
            swipeRefreshLayout.setEnableLoadMore(true);
        } else {
            swipeRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Passes isFinish to finishRefresh or finishLoadMore, so the layout can show the end as a
     * success or a failure.
     */
    private void updateRefresh(boolean isRefresh, boolean isFinish) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(isFinish);
        } else {
            swipeRefreshLayout.finishLoadMore(isFinish);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wallet_question_answer_revenue;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * The picker shows only year and month, matching the month granularity of startDate. Selecting
     * a value updates the label and reloads from page 1.
     */
    private void initTimePicker() {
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
                .setLineSpacingMultiplier(2f)//间距倍数
                .isAlphaGradient(true)
                .build();
        Dialog mDialog = pvTime.getDialog();

        // When the picker has a dialog, its container fills the width at the bottom and the window
        // slides up with a dimmed background.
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

    /**
     * Normalises any picked date to the first day of its month for the request, and shows the year
     * and month for the user.
     */
    private void getTime(Date date) {
        startDate = format1.format(date) + "-01";
        tvDate.setText(format2.format(date));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every later resume, such as returning from withdrawal or a detail screen, reloads page 1
        // so the total and the list reflect changes made there.
        if (!isFirstCome) {
            loadData(true);
        }
        isFirstCome = false;
    }
}
