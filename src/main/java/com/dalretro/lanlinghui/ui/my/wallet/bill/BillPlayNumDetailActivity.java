/*
 * Shows an income entry tied to a play count. start packs an id and a type into the Intent, and
 * initData reads them back and requests the entry from the money service. The subscriber fills in
 * the sign, amount, time, content, play count, total income, deal time and order number. Unlike
 * its sibling screens, this one also overrides onCreate to call ButterKnife.bind after the base
 * class's onCreate has run. The copy control copies the displayed order number.
 */
package com.dalretro.lanlinghui.ui.my.wallet.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

public class BillPlayNumDetailActivity extends BaseActivity {


    @BindView(R.id.tv_zf)
    TextView tvZf;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_income_time)
    TextView tvIncomeTime;
    @BindView(R.id.tv_income_content)
    TextView tvIncomeContent;
    @BindView(R.id.tv_play_num)
    TextView tvPlayNum;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.rl_content)
    RoundLinearLayout rlContent;
    @BindView(R.id.tv_payment_date)
    TextView tvPaymentDate;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_copy)
    RoundTextView tvCopy;
    /**
     * 0 when the "DetailId" extra is absent.
     */
    private int detailId;
    private String type;

    /**
     * The keys "DetailId" and "Type" must match the reads in initData.
     */
    public static void start(Context context, int detailId, String type) {
        Intent intent  = new Intent(context,BillPlayNumDetailActivity.class);
        intent.putExtra("DetailId",detailId);
        intent.putExtra("Type",type);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bill_play_num_detail;
    }

    @Override
    public void initData() {
        detailId = getIntent().getIntExtra("DetailId",0);
        type = getIntent().getStringExtra("Type");
        RetrofitManager.getRetrofitManager().getMoneyService().getNewBillDetail(detailId,type)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BillDetailBean>() {
                    @Override
                    public void onNext(BillDetailBean bean) {
                        // The sign is shown separately, the amount without its leading "-"
                        if (bean.getMainAmount().contains("-")){
                            tvZf.setText("-");
                            // Example: a main amount of "-800" sets the sign to "-" and passes
                            // "800" to getAmountByFen. Only the first character is removed.
                            tvAmount.setText(MyUtil.getAmountByFen(bean.getMainAmount().substring(1)));
                        }else {
                            tvZf.setText("+");
                            tvAmount.setText(MyUtil.getAmountByFen(bean.getMainAmount()));
                        }
                        tvIncomeTime.setText(bean.getCreateTime());
                        tvIncomeContent.setText(bean.getContent());
                        // The second amount is shown unformatted as the play count.
                        tvPlayNum.setText(bean.getSecondAmount());
                        // Formats the full main amount, sign included, unlike tvAmount above.
                        tvTotalIncome.setText("￥"+MyUtil.getAmountByFen(bean.getMainAmount()));
                        tvPaymentDate.setText(bean.getDealTime());
                        tvOrderNo.setText(bean.getOrderNo());
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after super.onCreate returns, so anything the base class does inside its own
        // onCreate sees the fields as they were before this call.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_copy)
    public void onClick() {
        // Copies whatever text the order-number view currently shows.
        MyUtil.copy(this,tvOrderNo.getText().toString());
    }
}
