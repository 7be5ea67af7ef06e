/*
 * Shows the activity-revenue bill for one month: a total income figure and a paged list of bill
 * records fetched from the money service with type 4, the chosen month's first day, a page number
 * and a page size of 20. initData wires the month picker, the list, pull-to-refresh and load-more,
 * then loads page one. Every reload goes through loadData, which keeps pageNo and the refresh
 * layout's state in step. startDate and pageNo are shared across calls, so picking a month or
 * refreshing goes back to page one for that month, while load-more moves to the next page. Tapping
 * a record opens a withdrawal or an activity detail screen depending on its order type.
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
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillActiveDetailActivity;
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

public class ActiveRevenueActivity extends BaseActivity {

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

    /**
     * Current page, starting at 1; raised before each load-more request and lowered again if that
     * request fails.
     */
    private int pageNo=1;

    private BillAdapter mAdapter;
    private EmptyView emptyView;
    /**
     * First day of the selected month in the form yyyy-MM-01, sent as the query's date filter; set
     * only by getTime.
     */
    private String startDate;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    private TimePickerView pvTime;
    /**
     * format1 builds the query date and format2 the label shown in tvDate; both use the device's
     * default locale and time zone.
     */
    private final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM");
    private final SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月");


    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,ActiveRevenueActivity.class));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        tvWithdraw.setOnClickListener(v->{
            // Passes 0 and 4; 4 is the same type value this screen sends to getBillIncome.
            WithdrawalActivity.start(this,0,4);
        });
        initTimePicker();

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvTime != null) {
                    pvTime.show(v);
                }
            }
        });

        // Sets the current month as the starting filter, so startDate is filled before the first
        // request below.
        getTime(new Date());

        mAdapter=new BillAdapter();
        emptyView=new EmptyView(this);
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

        // Withdrawal records open the withdrawal detail screen and every other order type opens
        // the activity detail screen, each with the record's detail id and order type.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BillEntry billEntry = mAdapter.getItem(position);
                if ("WITHDRAW".equals(billEntry.getOrderType())){
                    BillWithdrawalDetailActivity.start(ActiveRevenueActivity.this, billEntry.getDetailId(),billEntry.getOrderType());
                }else {
                    BillActiveDetailActivity.start(ActiveRevenueActivity.this, billEntry.getDetailId(),billEntry.getOrderType());
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(layout -> {
            loadData(true);
        });

        swipeRefreshLayout.setOnLoadMoreListener(layout -> {
            loadData(false);
        });

        loadData(true);
    }

    /**
     * Requests one page of 20 records: true resets to page 1 and replaces the list, false fetches
     * the next page and appends it.
     */
    private void loadData(boolean resetPageNo){
        if (resetPageNo){
            pageNo=1;
        }else {
            pageNo++;
        }

        RetrofitManager.getRetrofitManager().getMoneyService()
                .getBillIncome(4,startDate,pageNo,20)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BillLive>(emptyView,resetPageNo) {
                    @Override
                    public void onNext(BillLive live) {
                        // The income arrives in cents, e.g. 12345 becomes "123.45", shown as "123"
                        // in tvTotal and ".45" in tvTotalDecimal.
                        String s = toFloat(live.getIncome());
                        if (s.contains(".")) {
                            tvTotalDecimal.setVisibility(View.VISIBLE);
                            String[] split = s.split("\\.");
                            tvTotal.setText(split[0]);
                            if (split.length>1) {
                                tvTotalDecimal.setText("."+split[1]);
                            }
                        } else {
                            tvTotalDecimal.setVisibility(View.GONE);
                            tvTotal.setText(s);
                        }
                        List<BillEntry> records = live.getRecords();
                        // Withdrawal records get item type 7 and all others 11 before the list
                        // reaches the adapter.
                        for (BillEntry entry : records) {
                            if ("WITHDRAW".equals(entry.getOrderType())) {
                                entry.setItemType(7);
                            } else {
                                entry.setItemType(11);
                            }
                        }
                        updateRefresh(records,resetPageNo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the page increment so the next load-more asks for the same page
                        // again.
                        if (!resetPageNo) {
                            pageNo--;
                        }
                        // Stops the spinner for whichever gesture started this request and marks
                        // it as failed.
                        updateRefresh(resetPageNo,false);
                        ActiveRevenueActivity.this.onError(e);
                    }
                });
    }

    //分转元
    private String toFloat(int intMoney){
        // Dividing an integer by 100 at scale 2 is always exact, so HALF_DOWN never has to round;
        // e.g. 5 gives "0.05" and -250 gives "-2.50".
        String strMoney=String.valueOf(intMoney);
        return new BigDecimal(strMoney).divide(new BigDecimal("100")
                ,2,RoundingMode.HALF_DOWN).toPlainString();
    }

    /**
     * Replaces the list on refresh or appends on load-more, then ends the gesture as a success;
     * load-more stays enabled only when this page came back full, e.g. 20 records allows another
     * page while 7 ends paging.
     */
    private void updateRefresh(List<BillEntry> list,boolean refresh){
        if (refresh){
            mAdapter.setList(list);
        }else {
            mAdapter.addData(list);
        }
        updateRefresh(refresh,true);

        swipeRefreshLayout.setEnableLoadMore(list.size()>=20);

    }

    /**
     * Ends the refresh or load-more animation, with status telling the layout whether the request
     * succeeded.
     */
    private void updateRefresh(boolean refresh,boolean status){
        if (refresh){
            swipeRefreshLayout.finishRefresh(status);
        }else {
            swipeRefreshLayout.finishLoadMore(status);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wallet_active_revenue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initTimePicker() {
        // The picker shows only year and month columns; picking a month sets the new filter and
        // reloads from page one, replacing the current list.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        getTime(date);
                        loadData(true);
                    }
                }).setType(new boolean[]{ true, true, false, false, false, false })
                .isDialog(false)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true);

        pvTime = timePickerBuilder.build();
        Dialog mDialog = pvTime.getDialog();
        // The bottom-anchored layout, slide animation and 0.3 dim apply only when the built picker
        // has a dialog.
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

    private void getTime(Date date) {//可根据需要自行截取数据显示
        // Any day of a month yields that month in "yyyy-MM" plus "-01", so the query always starts
        // at the month's first day while tvDate shows the month in format2.
        startDate = format1.format(date)+"-01";
        tvDate.setText(format2.format(date));
    }

    /**
     * Separates the first resume from later ones.
     */
    private boolean isFirstCome=true;

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, e.g. from the withdrawal or detail screens, reloads page one
        // so the total and list reflect changes; the first resume is skipped and leaves loading to
        // initData.
        if (!isFirstCome){
            loadData(true);
        }
        isFirstCome=false;
    }
}
