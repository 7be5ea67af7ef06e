/*
 * Shows the detail of one withdrawal bill entry. start and initData pass an id and a type through
 * the Intent under "DetailId" and "Type". initData sends them to getNewBillDetail, and onNext
 * fills the screen from the returned BillDetailBean. The numeric sign of mainAmount sets the "+"
 * or "-" marker, the toolbar title and whether the payment-data block is shown, and the headline
 * amount is then displayed without its sign. BillWithdrawalDetailActivity_ViewBinding assigns the
 * bound fields, and tapping tv_copy copies the displayed order number.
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
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

public class BillWithdrawalDetailActivity extends BaseActivity {

    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_launch_time)
    TextView tvLaunchTime;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.tv_withdrawal_amount)
    TextView tvWithdrawalAmount;
    @BindView(R.id.tv_estimated_amount)
    TextView tvEstimatedAmount;
    @BindView(R.id.tv_actual_amount)
    TextView tvActualAmount;
    @BindView(R.id.tv_platform_tax)
    TextView tvPlatformTax;
    @BindView(R.id.rl_content)
    RoundLinearLayout rlContent;
    @BindView(R.id.tv_payment_date)
    TextView tvPaymentDate;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_copy)
    RoundTextView tvCopy;
    /**
     * Read from the Intent in initData, and 0 when the extra is absent.
     */
    private int detailId;
    /**
     * Null when no "Type" extra was given, and forwarded as-is to getNewBillDetail.
     */
    private String type;
    @BindView(R.id.tv_add_del)
    TextView tvAddDel;
    @BindView(R.id.ll_payment_data)
    LinearLayout llPaymentData;
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;


    /**
     * The keys must stay in step with the ones initData reads, or initData sees id 0 and a null
     * type.
     */
    public static void start(Context context, int detailId, String type) {
        Intent intent = new Intent(context, BillWithdrawalDetailActivity.class);
        intent.putExtra("DetailId", detailId);
        intent.putExtra("Type", type);
        context.startActivity(intent);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bill_withdrawal_detail;
    }

    @Override
    public void initData() {
        detailId = getIntent().getIntExtra("DetailId", 0);
        type = getIntent().getStringExtra("Type");
        RetrofitManager.getRetrofitManager().getMoneyService()
                .getNewBillDetail(detailId, type)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BillDetailBean>() {
                    @Override
                    public void onNext(BillDetailBean billDetailBean) {
                        tvStatus.setText(billDetailBean.getContent());
                        // parseInt needs mainAmount to be a plain integer string, or it throws
                        // NumberFormatException before the views below are set. Zero counts as
                        // positive here. For example, "0" or "1500" shows "+", makes llPaymentData
                        // visible and uses the withdrawal-return title, while "-1500" shows "-",
                        // hides the block and uses the withdrawal title.
                        if (Integer.parseInt(billDetailBean.getMainAmount()) >= 0) {
                            tvAddDel.setText("+");
                            llPaymentData.setVisibility(View.VISIBLE);
                            titleToolBar.setTitle(getString(R.string.str_withdrawal_return_detail));

                        } else {
                            tvAddDel.setText("-");
                            llPaymentData.setVisibility(View.GONE);
                            titleToolBar.setTitle(getString(R.string.str_withdrawal_detail));
                        }
                        // The sign is checked again, this time as text, to strip it for the
                        // headline. "-1500" becomes "1500" through substring(1), while
                        // tvWithdrawalAmount below still receives the signed string.
                        if (billDetailBean.getMainAmount().contains("-")) {
                            tvAmount.setText(MyUtil.getAmountByFen(billDetailBean.getMainAmount().substring(1)));
                        } else {
                            tvAmount.setText(MyUtil.getAmountByFen(billDetailBean.getMainAmount()));
                        }
                        tvLaunchTime.setText(billDetailBean.getCreateTime());
                        // Only an exact payType of "WX" selects the wechat string. Any other
                        // value, including null, shows the alipay string.
                        tvChannel.setText("WX".equals(billDetailBean.getPayType()) ? getString(R.string.wechat) : getString(R.string.alipay_payment));
                        // These four amounts go through getAmountByFenWithUnit rather than
                        // getAmountByFen, which the headline amount uses.
                        tvWithdrawalAmount.setText(MyUtil.getAmountByFenWithUnit(billDetailBean.getMainAmount()));
                        tvEstimatedAmount.setText(MyUtil.getAmountByFenWithUnit(billDetailBean.getPreAmount()));
                        tvActualAmount.setText(MyUtil.getAmountByFenWithUnit(billDetailBean.getAfterAmount()));
                        tvPlatformTax.setText(MyUtil.getAmountByFenWithUnit(billDetailBean.getWithhold()));
                        tvOrderNo.setText(billDetailBean.getOrderNo());
                        // Uses dealTime when it is non-empty. When it is null or "", the creation
                        // time shown above is repeated here.
                        if (!TextUtils.isEmpty(billDetailBean.getDealTime())) {
                            tvPaymentDate.setText(billDetailBean.getDealTime());
                        } else {
                            tvPaymentDate.setText(billDetailBean.getCreateTime());
                        }

                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @OnClick(R.id.tv_copy)
    public void onClick() {
        // Copies whatever text tvOrderNo holds at tap time, which onNext sets to the order number.
        MyUtil.copy(this, tvOrderNo.getText().toString());
    }
}
