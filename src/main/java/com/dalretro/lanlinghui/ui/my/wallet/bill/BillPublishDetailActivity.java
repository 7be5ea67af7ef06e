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

/**
 * Detail screen for a learning-video publish award (order type LEARN_VIDEO_PUBLISH). It fetches
 * the bill by id and type and shows the signed amount, the rewarded video, the award time, the
 * payment date and the order number.
 */
public class BillPublishDetailActivity extends BaseActivity {

    @BindView(R.id.tv_zf)
    TextView tvZf;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_publish_content)
    TextView tvPublishContent;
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

    private int detailId;
    private String type;

    /**
     * initData reads these extras back under the keys "DetailId" and "Type", like the other bill
     * detail screens.
     */
    public static void start(Context context, int detailId, String type) {
        Intent intent = new Intent(context, BillPublishDetailActivity.class);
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
        return R.layout.activity_bill_publish_detail;
    }

    @Override
    public void initData() {
        detailId = getIntent().getIntExtra("DetailId", 0);
        type = getIntent().getStringExtra("Type");
        RetrofitManager.getRetrofitManager().getMoneyService().getNewBillDetail(detailId, type)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BillDetailBean>() {
                    @Override
                    public void onNext(BillDetailBean bean) {
                        // The sign is shown on its own and the amount without its leading "-".
                        String mainAmount = bean.getMainAmount() == null ? "0" : bean.getMainAmount();
                        if (mainAmount.startsWith("-")) {
                            tvZf.setText("-");
                            tvAmount.setText(MyUtil.getAmountByFen(mainAmount.substring(1)));
                        } else {
                            tvZf.setText("+");
                            tvAmount.setText(MyUtil.getAmountByFen(mainAmount));
                        }
                        // The content names the learning video the award was paid for.
                        tvPublishContent.setText(bean.getContent());
                        tvCreateTime.setText(bean.getCreateTime());
                        tvIncome.setText("￥" + MyUtil.getAmountByFen(mainAmount));
                        tvPaymentDate.setText(bean.getDealTime());
                        tvOrderNo.setText(bean.getOrderNo());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BillPublishDetailActivity.this.onError(t);
                    }
                });
    }

    @OnClick(R.id.tv_copy)
    public void onClick() {
        MyUtil.copy(this, tvOrderNo.getText().toString());
    }
}
