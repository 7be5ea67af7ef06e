/*
 * Shows the wallet's total balance and four income figures (live, video, activity and
 * question-answer), each received in cents and displayed as two-decimal yuan, and opens the
 * matching revenue screen when a row is tapped. The balance comes either from a preformatted
 * string passed in the Amount extra or, when that is absent or empty, from the wallet request; the
 * four figures always come from the assets-info request. Balance text is split into a whole part
 * in tvTotal and a decimal part in tvTotalDecimal. On every resume after the first, both requests
 * run again so the figures refresh after visiting a sub-screen.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.BillAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.money.AssetsInfoBean;
import com.dalretro.lanlinghui.entry.money.Wallet;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AssetsActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.tvTotalDecimal)
    TextView tvTotalDecimal;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    private BillAdapter mAdapter;

    @BindView(R.id.lineLayout)
    LinearLayout lineLayout;
    @BindView(R.id.videoLayout)
    LinearLayout videoLayout;
    @BindView(R.id.activeLayout)
    LinearLayout activeLayout;
    @BindView(R.id.questionLayout)
    LinearLayout questionLayout;

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_sure)
    RoundTextView tvSure;
    @BindView(R.id.tvLine)
    TextView tvLine;
    @BindView(R.id.tvVideo)
    TextView tvVideo;
    @BindView(R.id.tvActive)
    TextView tvActive;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    /**
     * Balance text currently shown, in yuan; holds the extra's value or the last converted wallet
     * balance.
     */
    private String amount = "";

    /**
     * Passes a balance already formatted for display, which initData shows without requesting the
     * wallet.
     */
    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, AssetsActivity.class);
        intent.putExtra("Amount", amount);
        context.startActivity(intent);
    }

    /**
     * Without an amount, initData fetches the balance itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AssetsActivity.class));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // The live-income row is shown only when the app-wide isOpenLive flag is set.
        if (MyApp.getInstance().isOpenLive) {
            lineLayout.setVisibility(View.VISIBLE);
        } else {
            lineLayout.setVisibility(View.GONE);
        }

        // getStringExtra returns null when started without an amount; TextUtils.isEmpty treats
        // that like an empty string, which sends control to the wallet request.
        amount = getIntent().getStringExtra("Amount");
        if (!TextUtils.isEmpty(amount)) {
            // A value like "88.50" shows "88" and ".50"; one without a dot is shown whole and the
            // decimal view is hidden.
            if (amount.contains(".")) {
                tvTotalDecimal.setVisibility(View.VISIBLE);
                String[] split = amount.split("\\.");
                tvTotal.setText(split[0]);
                if (split.length > 1) {
                    tvTotalDecimal.setText("." + split[1]);
                }
            } else {
                tvTotalDecimal.setVisibility(View.GONE);
                tvTotal.setText(amount);
            }
        } else {
            RetrofitManager.getRetrofitManager().getMoneyService()
                    .wallet()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Wallet>() {
                        @Override
                        public void onNext(Wallet wallet) {
                            // The balance is in cents, e.g. 8850 becomes "88.50"; the division is
                            // exact at scale 2, so HALF_DOWN never rounds.
                            amount = new BigDecimal(String.valueOf(wallet.getBalance()))
                                    .divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN)
                                    .toPlainString();
                            if (amount.contains(".")) {
                                tvTotalDecimal.setVisibility(View.VISIBLE);
                                String[] split = amount.split("\\.");
                                tvTotal.setText(split[0]);
                                if (split.length > 1) {
                                    tvTotalDecimal.setText("." + split[1]);
                                }
                            } else {
                                tvTotalDecimal.setVisibility(View.GONE);
                                tvTotal.setText(amount);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        }
        mAdapter = new BillAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        // Requested whichever way the balance was obtained; each income is converted from cents
        // with toFloat.
        RetrofitManager.getRetrofitManager().getMoneyService()
                .getAssetsInfo()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<AssetsInfoBean>() {
                    @Override
                    public void onNext(AssetsInfoBean assetsInfoBean) {
                        tvLine.setText(toFloat(assetsInfoBean.getLiveIncome()));
                        tvVideo.setText(toFloat(assetsInfoBean.getVideoIncome()));
                        tvQuestion.setText(toFloat(assetsInfoBean.getFaqsIncome()));
                        tvActive.setText(toFloat(assetsInfoBean.getActivityIncome()));
                    }
                });
    }

    //分转元
    private String toFloat(int intMoney) {
        // Same conversion as the wallet balance, e.g. 120 gives "1.20".
        String strMoney = String.valueOf(intMoney);
        return new BigDecimal(strMoney).divide(new BigDecimal("100")
                , 2, RoundingMode.HALF_DOWN)
                .toPlainString();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_assets;
    }

    /**
     * Each row opens its own revenue screen; the live row is tappable only while it is visible.
     */
    @OnClick({R.id.lineLayout, R.id.videoLayout, R.id.activeLayout, R.id.questionLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lineLayout:
                LiveBroadcastRevenueActivity.start(this);
                break;
            case R.id.videoLayout:
                VideoRewardIncomeActivity.start(this);
                break;
            case R.id.activeLayout:
                ActiveRevenueActivity.start(this);
                break;
            case R.id.questionLayout:
                QuestionAnswerRevenueActivity.start(this);
                break;
        }
    }

    /**
     * False after the first resume; later resumes refetch both the balance and the income figures.
     */
    boolean isFirstCome = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstCome) {
            // This refetch ignores the Amount extra, so after returning from a sub-screen the
            // balance shown is the server's value even when one was passed in.
            RetrofitManager.getRetrofitManager().getMoneyService()
                    .wallet()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Wallet>() {
                        @Override
                        public void onNext(Wallet wallet) {
                            amount = new BigDecimal(String.valueOf(wallet.getBalance()))
                                    .divide(new BigDecimal("100"), 2, RoundingMode.HALF_DOWN)
                                    .toPlainString();
                            if (amount.contains(".")) {
                                tvTotalDecimal.setVisibility(View.VISIBLE);
                                String[] split = amount.split("\\.");
                                tvTotal.setText(split[0]);
                                if (split.length > 1) {
                                    tvTotalDecimal.setText("." + split[1]);
                                }
                            } else {
                                tvTotalDecimal.setVisibility(View.GONE);
                                tvTotal.setText(amount);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
            // Refreshes the four income figures the same way initData does.
            RetrofitManager.getRetrofitManager().getMoneyService()
                    .getAssetsInfo()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<AssetsInfoBean>() {
                        @Override
                        public void onNext(AssetsInfoBean assetsInfoBean) {
                            tvLine.setText(toFloat(assetsInfoBean.getLiveIncome()));
                            tvVideo.setText(toFloat(assetsInfoBean.getVideoIncome()));
                            tvQuestion.setText(toFloat(assetsInfoBean.getFaqsIncome()));
                            tvActive.setText(toFloat(assetsInfoBean.getActivityIncome()));
                        }
                    });

        }
        isFirstCome = false;
    }
}
