/*
 * Fetches one bill by the id and type from the intent and fills the layout from the returned
 * BillDetailBean in onNext. The amount is split into a sign view and an unsigned amount view,
 * while the income row keeps the sign. A rate that already carries "%" is shown unchanged.
 * Failures go to the subscriber's own handler and then to the activity's onError. The copy button
 * passes whatever order number is shown at that moment to MyUtil.copy.
 */
package com.dalretro.lanlinghui.ui.my.wallet.bill;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.money.BillDetailBean;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

/**
 * Detail screen for a question-and-answer income entry (order type FAQS_INCOME): signed amount,
 * the answered question, the share ratio when the server sends one, times and order number.
 */
public class BillQuestionDetailActivity extends BaseActivity {

    @BindView(R.id.tv_zf)
    TextView tvZf;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_question_content)
    TextView tvQuestionContent;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.ll_share_ratio)
    LinearLayout llShareRatio;
    @BindView(R.id.tv_share_ratio)
    TextView tvShareRatio;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.rl_content)
    RoundLinearLayout rlContent;
    @BindView(R.id.tv_payment_date)
    TextView tvPaymentDate;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_copy)
    RoundTextView tvCopy;

    /**
     * Read from the intent in initData and sent unchanged to getNewBillDetail; a missing id
     * becomes 0 and a missing type becomes null.
     */
    private int detailId;
    private String type;

    /**
     * initData reads these extras back under the keys "DetailId" and "Type".
     */
    public static void start(Context context, int detailId, String type) {
        Intent intent = new Intent(context, BillQuestionDetailActivity.class);
        intent.putExtra("DetailId", detailId);
        intent.putExtra("Type", type);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bill_question_detail;
    }

    @Override
    public void initData() {
        detailId = getIntent().getIntExtra("DetailId", 0);
        type = getIntent().getStringExtra("Type");
        // The response goes through RxSchedulers.handleResult(this) before onNext fills the views.
        RetrofitManager.getRetrofitManager().getMoneyService().getNewBillDetail(detailId, type)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BillDetailBean>() {
                    @Override
                    public void onNext(BillDetailBean bean) {
                        // A null amount becomes "0" so the startsWith check below cannot throw; it
                        // then shows "+" with the amount for "0".
                        String mainAmount = bean.getMainAmount() == null ? "0" : bean.getMainAmount();
                        // For example, "-1250" sets the sign to "-" and passes "1250" to
                        // getAmountByFen, while "1250" sets "+" and passes the value unchanged.
                        if (mainAmount.startsWith("-")) {
                            tvZf.setText("-");
                            tvAmount.setText(MyUtil.getAmountByFen(mainAmount.substring(1)));
                        } else {
                            tvZf.setText("+");
                            tvAmount.setText(MyUtil.getAmountByFen(mainAmount));
                        }
                        // The content is the question whose answer earned the income.
                        tvQuestionContent.setText(bean.getContent());
                        tvCreateTime.setText(bean.getCreateTime());
                        // The share-ratio row is shown only when the server sends a ratio, e.g.
                        // "30" becomes "30%".
                        if (TextUtils.isEmpty(bean.getIncomeRate())) {
                            llShareRatio.setVisibility(View.GONE);
                        } else {
                            llShareRatio.setVisibility(View.VISIBLE);
                            String rate = bean.getIncomeRate();
                            // A rate that already ends in "%" is kept as it is, so it never shows
                            // "%%".
                            tvShareRatio.setText(rate.endsWith("%") ? rate : rate + "%");
                        }
                        // Unlike tvAmount, this uses the full mainAmount with its sign, so "-1250"
                        // gives "￥" followed by getAmountByFen("-1250").
                        tvIncome.setText("￥" + MyUtil.getAmountByFen(mainAmount));
                        // The payment date falls back to the creation time when no deal time was
                        // sent.
                        tvPaymentDate.setText(TextUtils.isEmpty(bean.getDealTime()) ? bean.getCreateTime() : bean.getDealTime());
                        tvOrderNo.setText(bean.getOrderNo());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The subscriber's base handling runs first, then the activity's own
                        // onError.
                        super.onError(t);
                        BillQuestionDetailActivity.this.onError(t);
                    }
                });
    }

    @OnClick(R.id.tv_copy)
    public void onClick() {
        // Passes the order number as currently displayed, so a tap before the response arrives
        // passes whatever the layout holds.
        MyUtil.copy(this, tvOrderNo.getText().toString());
    }
}
