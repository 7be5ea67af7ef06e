/*
 * Shows video-commission income for one month: a total at the top and a paged list of bill entries
 * below it. The month lives in startDate, the first day as "yyyy-MM-01", and in tvDate's label;
 * choosing a month in the picker rewrites both and reloads from page 1. loadData requests that
 * month's bills 20 per page, tracking the page in pageNo. Each response rewrites the total, tags
 * every record with an item type by order type, and then replaces or extends the adapter's list.
 * Pull-to-refresh, the empty view's click and every resume after the first reload page 1;
 * load-more fetches the next page. Tapping a row opens a withdrawal or a video bill detail screen.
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
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillVideoDetailActivity;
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

public class VideoRewardIncomeActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;

    @BindView(R.id.tvDetailed)
    TextView tvDetailed;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.tvTotalDecimal)
    TextView tvTotalDecimal;

    @BindView(R.id.tvWithdraw)
    TextView tvWithdraw;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BillAdapter mAdapter;
    private EmptyView emptyView;

    /**
     * The page is 1-based. loadData resets or advances it before each request, and a failed
     * load-more steps it back.
     */
    private int pageNo = 1;
    private TimePickerView pvTime;
    /**
     * Sent as the month filter; only getTime sets it, always to the first day of the chosen month.
     */
    private String startDate;
    /**
     * format1 builds the request date and format2 the tvDate label, both from the same Date.
     */
    private final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM");
    private final SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月");
    /**
     * Skips the reload on the first onResume, so only later resumes, such as returning from a
     * detail or withdrawal screen, refresh page 1.
     */
    private boolean isFirstCome = true;

    public static void start(Activity activity){
        Intent starter = new Intent(activity, VideoRewardIncomeActivity.class);
        activity.startActivity(starter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wallet_video_reward_income;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

        tvWithdraw.setOnClickListener(v -> {
            //视频提成
            WithdrawalActivity.start(this, 0, 2);
        });

        // Built before tvDate's listener is set, so a tap finds pvTime ready.
        initTimePicker();

        tvDate.setOnClickListener(v -> {
            if (pvTime != null) {
                pvTime.show(v);
            }
        });

        // Must run before loadData(true) below, or the first request would go out with startDate
        // still null.
        getTime(new Date());

        mAdapter = new BillAdapter();

        emptyView = new EmptyView(this);
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void goPublish(View view) {
            }

            @Override
            public void onClick(View view) {
                loadData(true);
            }
        });
        // The empty view's onClick retries page 1.
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BillEntry billEntry = mAdapter.getItem(position);
                // The literal comes first so a null order type falls into the video-detail branch
                // instead of throwing.
                if ("WITHDRAW".equals(billEntry.getOrderType())) {
                    BillWithdrawalDetailActivity.start(VideoRewardIncomeActivity.this, billEntry.getDetailId(), billEntry.getOrderType());
                } else {
                    //跳转详情页
                    BillVideoDetailActivity.start(
                            VideoRewardIncomeActivity.this,
                            billEntry.getDetailId(),
                            billEntry.getOrderType()
                    );
                }
            }
        });

        // Pull-to-refresh restarts at page 1, while load-more asks for the next page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            // pageNo is incremented before the request, so the server gets the page after the last
            // one loaded.
            pageNo = 1;
        } else {
            pageNo++;
        }
        //视频服务提成
        RetrofitManager.getRetrofitManager().getMoneyService().getBillIncome(2, startDate, pageNo, 20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BillLive>(emptyView, isRefresh) {
                    @Override
                    public void onNext(BillLive bean) {
                        // The income comes in hundredths and is split at the point for separate
                        // styling, e.g. 12345 becomes "123.45", shown as "123" and ".45".
                        String sTotal = toFloat(bean.getIncome());
                        if(sTotal.contains(".")){
                            tvTotalDecimal.setVisibility(View.VISIBLE);
                            String[] tmp = sTotal.split("\\.");
                            tvTotal.setText(tmp[0]);
                            if(tmp.length > 1){
                                tvTotalDecimal.setText("." + tmp[1]);
                            }
                        }else{
                            tvTotalDecimal.setVisibility(View.GONE);
                            tvTotal.setText(sTotal);
                        }

                        List<BillEntry> list = bean.getRecords();
                        // Every record gets its item type before it reaches the adapter: 7 for
                        // WITHDRAW, 4 otherwise, which is the same split the click handler uses.
                        for (BillEntry entity : list) {
                            if ("WITHDRAW".equals(entity.getOrderType())) {
                                entity.setItemType(7);
                            } else {
                                entity.setItemType(4);
                            }
                        }

                        updateRefresh(list, isRefresh);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isRefresh) {
                            // Undoes the increment so the next load-more asks for the same page
                            // again.
                            pageNo--;
                        }
                        // Ends the refresh or load-more indicator with a failure flag.
                        updateRefresh(isRefresh, false);
                        VideoRewardIncomeActivity.this.onError(t);
                    }
                });
    }

    /**
     * Divides by 100 to scale 2; an int over 100 is exact at two places, so the rounding mode
     * never changes the result, e.g. 5 gives "0.05" and -250 gives "-2.50".
     */
    private String toFloat(int amount) {
        BigDecimal b1 = new BigDecimal(String.valueOf(amount));
        BigDecimal b2 = new BigDecimal("100");
        BigDecimal b3 = b1.divide(b2, 2, RoundingMode.HALF_DOWN);
        return b3.toPlainString();
    }

    /**
     * Refresh replaces the list and load-more appends to it.
     */
    private void updateRefresh(List<BillEntry> list, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setList(list);
        } else {
            mAdapter.addData(list);
        }
        updateRefresh(isRefresh, true);
        // Load-more stays on only when a full page of 20 came back; a page of 13 means there is
        // nothing more to fetch.
        swipeRefreshLayout.setEnableLoadMore(list.size() >= 20);
    }

    /**
     * The second argument is passed on as the success flag of finishRefresh or finishLoadMore.
     */
    private void updateRefresh(boolean isRefresh, boolean enableRefresh) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(enableRefresh);
        } else {
            swipeRefreshLayout.finishLoadMore(enableRefresh);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once super.onCreate has returned.
        ButterKnife.bind(this);
    }


    private void initTimePicker() {
        // The type array enables the year and month wheels only, since the filter works per month.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A chosen month rewrites the filter and label, then reloads from page 1.
                getTime(date);
                loadData(true);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(false)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true).build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Stretches the picker's container to full width and anchors it to the bottom.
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
        // Any day in a month maps to the first of that month, so every request covers a whole
        // month.
        startDate = format1.format(date) + "-01";
        tvDate.setText(format2.format(date));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume after the first, picking up changes made on other
        // screens.
        if (!isFirstCome) {
            loadData(true);
        }
        isFirstCome = false;
    }
}
