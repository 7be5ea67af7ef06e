/*
 * Loads one bill through getNewBillDetail using the id and type from the intent, and writes the
 * returned fields into the layout in onNext. The amount is split into a sign and an unsigned
 * amount, and payTypeName turns the channel code into a label. The payment date falls back to the
 * creation time. Failures reach the subscriber's handler and then the activity's onError. The copy
 * button hands the displayed order number to MyUtil.copy.
 */
package com.dalretro.lanlinghui.ui.my.wallet.bill;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.money.BillDetailBean;
import com.dalretro.lanlinghui.net.service.MoneyService;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

/**
 * Detail screen for a recharge (order type DEPOSIT): amount paid, payment channel, what was
 * bought, times and order number.
 */
public class BillRechargeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_zf)
    TextView tvZf;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_recharge_content)
    TextView tvRechargeContent;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.rl_content)
    RoundLinearLayout rlContent;
    @BindView(R.id.tv_payment_date)
    TextView tvPaymentDate;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_copy)
    RoundTextView tvCopy;

    /**
     * Both values come from the intent in initData; a missing DetailId reads as 0 and a missing
     * Type as null.
     */
    private int detailId;
    private String type;

    /**
     * initData reads these extras back under the keys "DetailId" and "Type".
     */
    public static void start(Context context, int detailId, String type) {
        Intent intent = new Intent(context, BillRechargeDetailActivity.class);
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
        return R.layout.activity_bill_recharge_detail;
    }

    @Override
    public void initData() {
        detailId = getIntent().getIntExtra("DetailId", 0);
        type = getIntent().getStringExtra("Type");
        // The response goes through RxSchedulers.handleResult(this) before onNext writes the
        // views.
        RetrofitManager.getRetrofitManager().getMoneyService().getNewBillDetail(detailId, type)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BillDetailBean>() {
                    @Override
                    public void onNext(BillDetailBean bean) {
                        // A null amount becomes "0", which then shows "+" with the amount for "0".
                        String mainAmount = bean.getMainAmount() == null ? "0" : bean.getMainAmount();
                        // For example, "-3000" gives the sign "-" and getAmountByFen("3000"),
                        // while "3000" gives "+" and the same call.
                        if (mainAmount.startsWith("-")) {
                            tvZf.setText("-");
                            tvAmount.setText(MyUtil.getAmountByFen(mainAmount.substring(1)));
                        } else {
                            tvZf.setText("+");
                            tvAmount.setText(MyUtil.getAmountByFen(mainAmount));
                        }
                        tvRechargeContent.setText(bean.getContent());
                        // The raw channel code is mapped to a label before it is displayed.
                        tvPayType.setText(payTypeName(bean.getPayType()));
                        tvCreateTime.setText(bean.getCreateTime());
                        // A null or empty deal time falls back to the creation time.
                        tvPaymentDate.setText(TextUtils.isEmpty(bean.getDealTime()) ? bean.getCreateTime() : bean.getDealTime());
                        tvOrderNo.setText(bean.getOrderNo());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber handling runs first, then the activity's own
                        // onError.
                        super.onError(t);
                        BillRechargeDetailActivity.this.onError(t);
                    }
                });
    }

    /**
     * WX and ALI are the channel codes of MoneyService. Anything else is shown as sent.
     */
    private String payTypeName(String payType) {
        // The constant is the receiver of equals, so a null payType falls through without
        // throwing.
        if (MoneyService.WX.equals(payType)) {
            return getString(R.string.wechat);
        } else if (MoneyService.ALI.equals(payType)) {
            return getString(R.string.alipay_payment);
        }
        // For example, null gives an empty label, and an unknown code such as "CARD" is shown
        // unchanged.
        return payType == null ? "" : payType;
    }

    @OnClick(R.id.tv_copy)
    public void onClick() {
        // Passes the order number as currently displayed to MyUtil.copy.
        MyUtil.copy(this, tvOrderNo.getText().toString());
    }
}
