/*
 * Shows the detail of one bill entry. The static start method packs an id and a type string into
 * the launching Intent, and initData reads them back and requests that entry from the money
 * service through RetrofitManager. The response passes through RxSchedulers.handleResult before
 * the subscriber writes it into the bound text views. The subscriber only touches views, so the
 * fields must already be bound when the response arrives. Tapping the copy control copies whatever
 * order number the text view holds at that moment.
 */
package com.dalretro.lanlinghui.ui.my.wallet.bill;

import android.content.Context;
import android.content.Intent;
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

public class BillActiveDetailActivity extends BaseActivity {


    @BindView(R.id.tv_zf)
    TextView tvZf;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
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
    @BindView(R.id.tv_income_from)
    TextView tvIncomeFrom;
    /**
     * Read from the "DetailId" extra; it is 0 when the launching Intent has no such extra.
     */
    private int detailId;
    private String type;

    /**
     * The extra keys "DetailId" and "Type" must match the ones initData reads. If either key
     * changes on only one side, the request goes out with id 0 or a null type.
     */
    public static void start(Context context, int detailId, String type) {
        Intent intent = new Intent(context,BillActiveDetailActivity.class);
        intent.putExtra("DetailId",detailId);
        intent.putExtra("Type",type);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; the network request is made directly from initData.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bill_active_detail;
    }

    @Override
    public void initData() {
        detailId = getIntent().getIntExtra("DetailId",0);
        type = getIntent().getStringExtra("Type");
        RetrofitManager.getRetrofitManager().getMoneyService().getNewBillDetail(detailId, type)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BillDetailBean>() {
                    @Override
                    public void onNext(BillDetailBean bean) {
                        // The sign is shown separately, the amount without its leading "-"
                        if (bean.getMainAmount().contains("-")){
                            tvZf.setText("-");
                            // Example: a main amount of "-1200" sets the sign view to "-" and
                            // passes "1200" to getAmountByFen. An amount of "1200" sets "+" and
                            // passes the string unchanged.
                            tvAmount.setText(MyUtil.getAmountByFen(bean.getMainAmount().substring(1)));
                        }else {
                            tvZf.setText("+");
                            tvAmount.setText(MyUtil.getAmountByFen(bean.getMainAmount()));
                        }
                        tvIncomeFrom.setText(bean.getContent());
                        tvCreateTime.setText(bean.getCreateTime());
                        // Unlike tvAmount, this view formats the raw main amount, so any leading
                        // "-" is passed to getAmountByFen as well.
                        tvIncome.setText("￥"+MyUtil.getAmountByFen(bean.getMainAmount()));

                        tvPaymentDate.setText(bean.getDealTime());
                        tvOrderNo.setText(bean.getOrderNo());
                    }
                });
    }

    @OnClick(R.id.tv_copy)
    public void onClick() {
        // Copies the text currently shown in the order-number view rather than a value kept from
        // the response.
        MyUtil.copy(this,tvOrderNo.getText().toString());
    }
}
