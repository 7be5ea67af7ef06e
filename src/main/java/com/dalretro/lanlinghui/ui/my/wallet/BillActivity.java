/*
 * Shows a paged, month-filtered list of wallet bill records. The list comes from one of several
 * money-service endpoints, chosen by an integer bill type. initData wires up the views and sets
 * the starting month, then asks for page 1. Pull-to-refresh, the type dialog, the month picker and
 * the empty view all reload page 1. Load-more asks for the next page. Every request shares the
 * fields mType, pageNo and startDate. Each response has its entries tagged with an item type, goes
 * to BillAdapter and closes the refresh or load-more indicator. Tapping a row opens a detail
 * screen chosen by the row's order type string.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.BillAdapter;
import com.dalretro.lanlinghui.adapter.my.BillTypeAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.money.BillEntry;
import com.dalretro.lanlinghui.entry.money.BillPay;
import com.dalretro.lanlinghui.entry.money.BillType;
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillActiveDetailActivity;
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillBlueCoinDetailActivity;
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillLiveDetailActivity;
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillPlayNumDetailActivity;
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillPublishDetailActivity;
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillQuestionDetailActivity;
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillRechargeDetailActivity;
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillVideoDetailActivity;
import com.dalretro.lanlinghui.ui.my.wallet.bill.BillWithdrawalDetailActivity;
import com.dalretro.lanlinghui.widget.dialog.BillTypeSelectDialog;
import com.dalretro.lanlinghui.widget.dialog.TipDialog;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.mvp.BasePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity with no presenter. Its state is the selected bill type, the current page number and the
 * first-of-month date string that every list request sends.
 */
public class BillActivity extends BaseActivity {

    /**
     * Intent extra key for the bill type. The start helper writes it and initData reads it back
     * into mType.
     */
    private static final String BILL_POSITION = "bill_position";

    @BindView(R.id.title_bar)
    Toolbar titleBar;
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.tvDetailed)
    TextView tvDetailed;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.barView)
    View barView;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.ivDateArrow)
    ImageView ivDateArrow;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.ivLowerUpper)
    ImageView ivLowerUpper;

    /**
     * Currently selected bill type. Its value picks the branch in loadData. It is set from the
     * launch intent and later replaced by the type selection dialog.
     */
    private int mType;
    private BillTypeSelectDialog selectDialog;
    private BillTypeAdapter mTitleAdapter;
    private TimePickerView pvTime;
    private BillAdapter mAdapter;
    private EmptyView emptyView;
    private final List<BillType> billTypeList = new ArrayList<>();

    /**
     * Bill type codes matched by the switch in loadData. The type dialog and the start helper pass
     * these same integers in.
     */
    private static final int ALL = -1;  //所有
    private static final int RECHARGE_SUCCESS = 19; //充值成功
    private static final int ALL_MUNBER_INCOME = 20; //全部至贸流量
    private static final int MUNBER_COMMISSION = 21;    //贸流量佣金
    private static final int MUNBER_PLAY = 22;  //贸流量播放量
    private static final int MUNBER_TEACHER = 23; //老师赠送
    private static final int MUNBER_ADMIN = 24; //管理员赠送
    private static final int ALL_OUTLAY = 30; //全部出账
    private static final int EACHES_WITHDRAWAL = 31;    //辅导费提现
    private static final int SHARE_WITHDRAWAL = 32; //分享费提现
    private static final int ACTIVITY_WITHDRAWAL = 33;  //活动奖金提现
    private static final int QUESTION_WITHDRAWAL = 34;  //问答收益提现

    @Override
    public void initData() {
        // With no extra, mType is 0. That value matches none of the cases in loadData's switch.
        mType = getIntent().getIntExtra(BILL_POSITION, 0);
        // Sizes the spacer view to the status bar height so the custom title bar sits below the
        // status bar.
        barView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, BarUtils.getStatusBarHeight()));
        titleBar.setNavigationIcon(R.mipmap.login_icon_back);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectDialog();
            }
        });

        // Both the arrow and the date text open the same month picker. The null check covers a tap
        // before initTimePicker has built it.
        ivDateArrow.setOnClickListener(v -> {
            if (pvTime != null) {
                pvTime.show(v);
            }
        });

        ivTip.setOnClickListener(v -> {
            showTipDialog(getString(R.string.bill_description), getString(R.string.bill_description_tip));
        });

        // The picker must exist before the first tap on tvDate, so it is built here during setup.
        initTimePicker();
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pvTime != null) {
                    pvTime.show(view);
                }
            }
        });

        // Sets startDate and the month label to the current month. This must run before the first
        // loadData call so that the first request carries a date.
        getTime(new Date());

        // The adapter and the empty view are created before the refresh listeners and the first
        // load, because updateRefresh and every subscriber use them.
        mAdapter = new BillAdapter();
        emptyView = new EmptyView(this);
        // Tapping the empty view reloads page 1. The publish callback is left empty on this
        // screen.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }

            @Override
            public void goPublish(View v) {

            }
        });
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Opens the detail screen that matches the tapped record's order type. Each target gets
        // the record's detail id and order type.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @ClickLimit
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter's data is the list that updateRefresh last set or appended to, so
                // the position indexes that combined list.
                BillEntry entry = (BillEntry) adapter.getData().get(position);
                String orderType = entry.getOrderType();
                // The string literal is the receiver of equals, so a null order type falls through
                // every branch and does not throw.
                if ("LIVE_INCOME".equals(orderType)) {
                    BillLiveDetailActivity.start(BillActivity.this, entry.getDetailId(), entry.getOrderType());
                } else if ("WITHDRAW".equals(orderType)) {
                    BillWithdrawalDetailActivity.start(BillActivity.this, entry.getDetailId(), entry.getOrderType());
                } else if ("LEARN_VIDEO_COIN".equals(orderType)) {
                    BillVideoDetailActivity.start(BillActivity.this, entry.getDetailId(), entry.getOrderType());
                } else if ("LEARN_VIDEO_PUBLISH".equals(orderType)) {
                    BillPublishDetailActivity.start(BillActivity.this, entry.getDetailId(), entry.getOrderType());
                } else if ("DEPOSIT".equals(orderType)) {
                    BillRechargeDetailActivity.start(BillActivity.this, entry.getDetailId(), entry.getOrderType());
                } else if ("LEARN_VIDEO_VIEW_INCOME".equals(orderType)) {
                    BillPlayNumDetailActivity.start(BillActivity.this, entry.getDetailId(), entry.getOrderType());
                } else if ("GIVE_COIN".equals(orderType)) {
                    BillBlueCoinDetailActivity.start(BillActivity.this, entry.getDetailId(), entry.getOrderType());
                } else if ("FAQS_INCOME".equals(orderType)) {
                    BillQuestionDetailActivity.start(BillActivity.this, entry.getDetailId(), entry.getOrderType());
                } else if ("OTHER_INCOME".equals(orderType)) {
                    // An order type that matches none of these strings opens nothing.
                    BillActiveDetailActivity.start(BillActivity.this, entry.getDetailId(), entry.getOrderType());
                }

            }
        });

        // A pull resets to page 1 and replaces the list.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });

        // Load-more asks for the next page and appends it. updateRefresh only enables this after a
        // full page of 20.
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });

        loadData(true);
    }

    /**
     * Flips the type selector arrow: pointing up while the type dialog is open, pointing down
     * after it is dismissed.
     */
    private void chooseBillType(boolean show) {
        ivType.setImageResource(show ? R.mipmap.arrow_gray_top : R.mipmap.arrow_gray_btm);
    }

    /**
     * Page number sent with every request. loadData resets or advances it, and a failed load-more
     * steps it back.
     */
    private int pageNo = 1;
    /**
     * Month filter sent with every request, in the form yyyy-MM-01. getTime sets it.
     */
    private String startDate;
    /**
     * Builds the year-month part of startDate.
     */
    private final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    /**
     * Builds the month label shown in tvDate, with its literal characters and a Chinese locale.
     */
    private final SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);

    /**
     * Sends one page request, picked by mType. Each case asks for 20 entries for startDate and
     * shows the monthly total in tvDetailed. Each case then tags the records and hands them to
     * updateRefresh. On error, each case closes the indicator as failed before passing the
     * throwable to the activity's onError.
     */
    private void loadData(boolean isRefresh) {

        // A refresh always restarts at page 1. Otherwise the page advances before the request is
        // built. For example, page 2 becomes 3 and page 3 is requested.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // Each case differs only in the endpoint, the trailing category number, the label prefix
        // and how the records are tagged.
        switch (mType) {
            case RECHARGE_SUCCESS:  //充值账户

                // Recharge list: every record is tagged item type 1.
                RetrofitManager.getRetrofitManager().getMoneyService()
                        .getBillRechargeList(pageNo, 20, startDate)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<BillPay>(emptyView, isRefresh) {
                            @Override
                            public void onNext(BillPay data) {

                                tvDetailed.setVisibility(View.VISIBLE);
                                // The monthly total arrives as an integer and is divided by 100
                                // for display. For example, 12345 is shown after the label as
                                // ￥123.45.
                                tvDetailed.setText(getString(R.string.heji_m) + "￥" + toFloat(data.getMonthIncome()));
                                List<BillEntry> billEntries = data.getRecords();
                                for (BillEntry billEntry : billEntries) {
                                    billEntry.setItemType(1);
                                }
                                // The records are tagged in place before being handed on, so the
                                // adapter receives the same list object.
                                updateRefresh(billEntries, isRefresh);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Marks the request as failed on the indicator. For a load-more,
                                // this also steps pageNo back.
                                updateRefresh(isRefresh, false);
                                BillActivity.this.onError(t);
                            }
                        });

                break;
            // Combined income list: records can be of mixed kinds, so each one is tagged from its
            // own order type rather than with one fixed value.
            case ALL_MUNBER_INCOME:  //全部流量

                RetrofitManager.getRetrofitManager().getMoneyService()
                        .getBillAllIncomeList(pageNo, 20, startDate)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<BillPay>(emptyView, isRefresh) {
                            @Override
                            public void onNext(BillPay data) {

                                tvDetailed.setVisibility(View.VISIBLE);
                                tvDetailed.setText(getString(R.string.heji_m) + "￥" + toFloat(data.getMonthIncome()));
                                List<BillEntry> billEntries = data.getRecords();
                                setBillType(billEntries);
                                updateRefresh(billEntries, isRefresh);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                updateRefresh(isRefresh, false);
                                BillActivity.this.onError(t);
                            }
                        });

                break;
            case MUNBER_COMMISSION: //贸流量佣金

                // The income-by-category endpoint takes a trailing number: 2 here, 3 for
                // MUNBER_PLAY, 4 for MUNBER_TEACHER and 1 for MUNBER_ADMIN. Records here are
                // tagged 4.
                RetrofitManager.getRetrofitManager().getMoneyService()
                        .getBillTypeIncomeList(pageNo, 20, startDate, 2)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<BillPay>(emptyView, isRefresh) {
                            @Override
                            public void onNext(BillPay data) {

                                tvDetailed.setVisibility(View.VISIBLE);
                                tvDetailed.setText(getString(R.string.heji_m) + "￥" + toFloat(data.getMonthIncome()));
                                List<BillEntry> billEntries = data.getRecords();
                                for (BillEntry billEntry : billEntries) {
                                    billEntry.setItemType(4);
                                }
                                updateRefresh(billEntries, isRefresh);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                updateRefresh(isRefresh, false);
                                BillActivity.this.onError(t);
                            }
                        });

                break;
            case MUNBER_PLAY:   //贸流量播放量
                // Category 3 of the income endpoint. Records are tagged 10.
                RetrofitManager.getRetrofitManager().getMoneyService()
                        .getBillTypeIncomeList(pageNo, 20, startDate, 3)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<BillPay>(emptyView, isRefresh) {
                            @Override
                            public void onNext(BillPay data) {

                                tvDetailed.setVisibility(View.VISIBLE);
                                tvDetailed.setText(getString(R.string.heji_m) + "￥" + toFloat(data.getMonthIncome()));
                                List<BillEntry> billEntries = data.getRecords();
                                for (BillEntry billEntry : billEntries) {
                                    billEntry.setItemType(10);
                                }
                                updateRefresh(billEntries, isRefresh);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                updateRefresh(isRefresh, false);
                                BillActivity.this.onError(t);
                            }
                        });

                break;
            case MUNBER_TEACHER://老师赠送
                // Category 4 of the income endpoint. Records are tagged 11.
                RetrofitManager.getRetrofitManager().getMoneyService()
                        .getBillTypeIncomeList(pageNo, 20, startDate, 4)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<BillPay>(emptyView, isRefresh) {
                            @Override
                            public void onNext(BillPay data) {

                                tvDetailed.setVisibility(View.VISIBLE);
                                tvDetailed.setText(getString(R.string.heji_m) + "￥" + toFloat(data.getMonthIncome()));
                                List<BillEntry> billEntries = data.getRecords();
                                for (BillEntry billEntry : billEntries) {
                                    billEntry.setItemType(11);
                                }
                                updateRefresh(billEntries, isRefresh);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                updateRefresh(isRefresh, false);
                                BillActivity.this.onError(t);
                            }
                        });

                break;
            case MUNBER_ADMIN://管理员赠送

                // Category 1 of the income endpoint. Records are tagged 3.
                RetrofitManager.getRetrofitManager().getMoneyService()
                        .getBillTypeIncomeList(pageNo, 20, startDate, 1)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<BillPay>(emptyView, isRefresh) {
                            @Override
                            public void onNext(BillPay data) {

                                tvDetailed.setVisibility(View.VISIBLE);
                                tvDetailed.setText(getString(R.string.heji_m) + "￥" + toFloat(data.getMonthIncome()));
                                List<BillEntry> billEntries = data.getRecords();
                                for (BillEntry billEntry : billEntries) {
                                    billEntry.setItemType(3);
                                }
                                updateRefresh(billEntries, isRefresh);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                updateRefresh(isRefresh, false);
                                BillActivity.this.onError(t);
                            }
                        });

                break;
            case ALL_OUTLAY:    //全部出账

                // Combined outlay list: the label uses the outlay string, and every record is
                // tagged 7 whatever its order type.
                RetrofitManager.getRetrofitManager().getMoneyService()
                        .getBillAllOutlayList(pageNo, 20, startDate)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<BillPay>(emptyView, isRefresh) {
                            @Override
                            public void onNext(BillPay data) {

                                tvDetailed.setVisibility(View.VISIBLE);
                                tvDetailed.setText(getString(R.string.all_outlay_m) + "￥" + toFloat(data.getMonthIncome()));
                                // The outlay cases copy the records into a new list before
                                // tagging. The BillEntry objects themselves are shared, so
                                // setItemType still changes the originals.
                                List<BillEntry> billEntries = new ArrayList<>(data.getRecords());
                                for (BillEntry billEntry : billEntries) {
                                    billEntry.setItemType(7);
                                }
                                updateRefresh(billEntries, isRefresh);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                updateRefresh(isRefresh, false);
                                BillActivity.this.onError(t);
                            }
                        });

                break;
            case EACHES_WITHDRAWAL://辅导费提现
                // The outlay-by-category endpoint takes a trailing number: 2 here, 3 for
                // SHARE_WITHDRAWAL, 4 for ACTIVITY_WITHDRAWAL and 1 for QUESTION_WITHDRAWAL. All
                // four tag records 7 and use the withdrawal label.
                RetrofitManager.getRetrofitManager().getMoneyService()
                        .getBillTypeOutlayList(pageNo, 20, startDate, 2)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<BillPay>(emptyView, isRefresh) {
                            @Override
                            public void onNext(BillPay data) {

                                tvDetailed.setVisibility(View.VISIBLE);
                                tvDetailed.setText(getString(R.string.all_success_withdraw_m) + "￥" + toFloat(data.getMonthIncome()));
                                List<BillEntry> billEntries = new ArrayList<>(data.getRecords());
                                for (BillEntry billEntry : billEntries) {
                                    billEntry.setItemType(7);
                                }
                                updateRefresh(billEntries, isRefresh);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                updateRefresh(isRefresh, false);
                                BillActivity.this.onError(t);
                            }
                        });


                break;
            case SHARE_WITHDRAWAL://分享费提现
                // Category 3 of the outlay endpoint.
                RetrofitManager.getRetrofitManager().getMoneyService()
                        .getBillTypeOutlayList(pageNo, 20, startDate, 3)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<BillPay>(emptyView, isRefresh) {
                            @Override
                            public void onNext(BillPay data) {

                                tvDetailed.setVisibility(View.VISIBLE);
                                tvDetailed.setText(getString(R.string.all_success_withdraw_m) + "￥" + toFloat(data.getMonthIncome()));
                                List<BillEntry> billEntries = new ArrayList<>(data.getRecords());
                                for (BillEntry billEntry : billEntries) {
                                    billEntry.setItemType(7);
                                }
                                updateRefresh(billEntries, isRefresh);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                updateRefresh(isRefresh, false);
                                BillActivity.this.onError(t);
                            }
                        });
                break;
            case ACTIVITY_WITHDRAWAL://活动奖金提现
                // Category 4 of the outlay endpoint.
                RetrofitManager.getRetrofitManager().getMoneyService()
                        .getBillTypeOutlayList(pageNo, 20, startDate, 4)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<BillPay>(emptyView, isRefresh) {
                            @Override
                            public void onNext(BillPay data) {
                                tvDetailed.setVisibility(View.VISIBLE);
                                tvDetailed.setText(getString(R.string.all_success_withdraw_m) + "￥" + toFloat(data.getMonthIncome()));
                                List<BillEntry> billEntries = new ArrayList<>(data.getRecords());
                                for (BillEntry billEntry : billEntries) {
                                    billEntry.setItemType(7);
                                }
                                updateRefresh(billEntries, isRefresh);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                updateRefresh(isRefresh, false);
                                BillActivity.this.onError(t);
                            }
                        });
                break;
            case QUESTION_WITHDRAWAL://问答收益提现
                // Category 1 of the outlay endpoint.
                RetrofitManager.getRetrofitManager().getMoneyService()
                        .getBillTypeOutlayList(pageNo, 20, startDate, 1)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<BillPay>(emptyView, isRefresh) {
                            @Override
                            public void onNext(BillPay data) {
                                tvDetailed.setVisibility(View.VISIBLE);
                                tvDetailed.setText(getString(R.string.all_success_withdraw_m) + "￥" + toFloat(data.getMonthIncome()));
                                List<BillEntry> billEntries = new ArrayList<>(data.getRecords());
                                for (BillEntry billEntry : billEntries) {
                                    billEntry.setItemType(7);
                                }
                                updateRefresh(billEntries, isRefresh);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                updateRefresh(isRefresh, false);
                                BillActivity.this.onError(t);
                            }
                        });
                break;
            case ALL:
                // All bills: this endpoint returns a bare list with no monthly total, so the
                // subscriber is typed on List<BillEntry> instead of BillPay.
                RetrofitManager.getRetrofitManager().getMoneyService()
                        .getBillAllList(pageNo, 20, startDate)
                        .compose(RxSchedulers.handleResult(this))
                        .subscribe(new LlhFlowableSubscriber<List<BillEntry>>(emptyView, isRefresh) {
                            @Override
                            public void onNext(List<BillEntry> data) {

                                // The summary line is hidden and cleared, so no total is left over
                                // from a type selected earlier.
                                tvDetailed.setVisibility(View.GONE);
                                tvDetailed.setText("");
                                setBillType(data);
                                updateRefresh(data, isRefresh);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                updateRefresh(isRefresh, false);
                                BillActivity.this.onError(t);
                            }
                        });
                break;
            // Any other mType sends no request, so pageNo changes here without a fetch.
            default:
                break;

        }
    }

    /**
     * Converts an integer amount in hundredths to a display value. For example, 250 becomes 2.5.
     */
    private float toFloat(int amount) {
        return amount / 100f;
    }


    /**
     * Applies a successful page. A refresh replaces the list and a load-more appends to it. The
     * indicator is then closed as successful, and load-more is enabled only for a full page.
     */
    private void updateRefresh(List<BillEntry> billEntries, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setList(billEntries);
        } else {
            mAdapter.addData(billEntries);
        }
        updateRefresh(isRefresh, true);
        // A page shorter than the requested 20 is taken as the last one. For example, 20 entries
        // keep load-more on, while 7 entries turn it off until the next refresh brings back a full
        // page.
        swipeRefreshLayout.setEnableLoadMore(billEntries.size() >= 20);
    }


    /**
     * Closes whichever indicator started this request. Here success=false marks it as failed, and
     * a failed load-more steps pageNo back so the next one asks for that page again.
     */
    private void updateRefresh(boolean isRefresh, boolean success) {
        if (isRefresh) {
            swipeRefreshLayout.finishRefresh(success);
        } else {
            swipeRefreshLayout.finishLoadMore(success);
            if (!success) {
                pageNo--;
            }
        }
    }

    /**
     * Tags each record of a mixed list with an item type taken from its order type string. The
     * mapping is LIVE_INCOME 3, GIVE_COIN 2, WITHDRAW 7, DEPOSIT 1, LEARN_VIDEO_COIN 4,
     * LEARN_VIDEO_PUBLISH 8, LEARN_VIDEO_VIEW_INCOME 9, FAQS_INCOME 10 and OTHER_INCOME 0.
     */
    private void setBillType(List<BillEntry> records) {
        for (BillEntry record : records) {
            String orderType = record.getOrderType();
            // Order types not listed leave the record's item type as it was.
            switch (orderType) {
                case "LIVE_INCOME":
                    record.setItemType(3);
                    break;
                case "GIVE_COIN":
                    record.setItemType(2);
                    break;
                case "WITHDRAW":
                    record.setItemType(7);
                    break;
                case "DEPOSIT":
                    record.setItemType(1);
                    break;
                case "LEARN_VIDEO_COIN":
                    record.setItemType(4);
                    break;
                case "LEARN_VIDEO_PUBLISH":
                    record.setItemType(8);
                    break;
                case "LEARN_VIDEO_VIEW_INCOME":
                    record.setItemType(9);
                    break;
                case "FAQS_INCOME":
                    record.setItemType(10);
                    break;
                case "OTHER_INCOME":
                    record.setItemType(0);
                    break;

            }
        }
    }


    /**
     * Shows the bill type chooser. Choosing a type updates the label and mType and reloads page 1.
     * Dismissing the chooser turns the arrow back down.
     */
    private void showSelectDialog() {

        // The dialog and its listener are created once and reused, so later openings keep the same
        // instance.
        if (selectDialog == null) {
            selectDialog = new BillTypeSelectDialog(this);
            selectDialog.setSelectListener(new BillTypeSelectDialog.SelectListener() {
                @Override
                public void select(String value, int type) {
                    tvType.setText(value);
                    mType = type;
                    loadData(true);
                }

                @Override
                public void dismiss() {
                    chooseBillType(false);
                }

            });
        }
        // A new popup wrapper is shown on each call. Touching outside does not dismiss it, so it
        // only closes through the dialog's own handling.
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(selectDialog)
                .show();
        // The arrow turns up while the dialog is open, and the dismiss callback turns it back
        // down.
        chooseBillType(true);

    }

    /**
     * Marks each entry of billTypeList as chosen exactly when its type equals mType, then redraws
     * mTitleAdapter.
     */
    public void setType() {
        for (BillType billType : billTypeList) {
            billType.setChoose(billType.getType() == mType);
        }
        mTitleAdapter.notifyDataSetChanged();
    }

    /**
     * This screen uses no presenter. Its requests go straight through RetrofitManager.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_bill;
    }

    /**
     * Builds the month picker. It shows only the year and month wheels, and picking a month sets
     * startDate and reloads page 1.
     */
    @SuppressLint("SimpleDateFormat")
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // getTime runs before loadData so that the new request carries the newly picked
                // month.
                getTime(date);
                loadData(true);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(false)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // The following styling only applies when the picker has a dialog. It pins the content to
        // the bottom at full width, with a slide animation and a 0.3 dim behind it.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full width, content height and bottom gravity with zero side margins make the picker
            // panel span the screen edge to edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            // The window can be null, so the animation, gravity and dim are only set when it
            // exists.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Turns a picked date into the request filter and the visible label. Only the year and month
     * of the date are used.
     */
    @SuppressLint("SimpleDateFormat")
    private void getTime(Date date) {

        String startDate1 = format1.format(date);
        // The day is fixed to 01. Any date in a month therefore gives the same value, yyyy-MM-01
        // for that month.
        startDate = startDate1 + "-01";
        // The label uses the same date as startDate, so the shown month and the requested month
        // always agree.
        tvDate.setText(format2.format(date));

    }

    /**
     * Shows a tip popup without a shadow background. A new TipDialog is created on each call.
     */
    private void showTipDialog(String title, String content) {
        TipDialog mTipsDialog = new TipDialog(BillActivity.this, title, content);
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .asCustom(mTipsDialog)
                .show();
    }

    /**
     * Launches this screen. The given type becomes mType, which picks the endpoint in loadData.
     */
    public static void start(Activity mContext, int type) {
        Intent intent = new Intent(mContext, BillActivity.class);
        intent.putExtra(BILL_POSITION, type);
        mContext.startActivity(intent);
    }
}
