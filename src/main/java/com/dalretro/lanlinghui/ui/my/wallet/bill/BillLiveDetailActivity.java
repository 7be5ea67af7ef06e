/*
 * Shows a live-session income entry. start packs an id and a type into the Intent, and initData
 * reads them back and requests the entry from the money service. The subscriber fills in the start
 * and end times, duration, gift value, share ratio, arrival time and serial number. The signed
 * amount here comes from the numeric income field, not from the main-amount string the other
 * detail screens use. The copy control copies the serial number, which is shown in tvOrderNo.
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

public class BillLiveDetailActivity extends BaseActivity {


    @BindView(R.id.tv_zf)
    TextView tvZf;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_live_duration)
    TextView tvLiveDuration;
    @BindView(R.id.tv_get_gift)
    TextView tvGetGift;
    @BindView(R.id.tv_share_ratio)
    TextView tvShareRatio;
    @BindView(R.id.rl_content)
    RoundLinearLayout rlContent;
    @BindView(R.id.tv_payment_date)
    TextView tvPaymentDate;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_copy)
    RoundTextView tvCopy;
    /**
     * 0 when the "DetailId" extra is missing.
     */
    private int detailId;
    private String type;


    /**
     * The extra keys must match the ones initData reads back.
     */
    public static void start(Context context, int detailId, String type) {
        Intent intent  =new Intent(context, BillLiveDetailActivity.class);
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
        return R.layout.activity_bill_live_detail;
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
                       // Example: an income of -350 sets the sign to "-" and formats 350 through
                       // Math.abs. An income of 0 or 350 is treated as non-negative and shows "+".
                       if (bean.getIncome()<0){
                           tvZf.setText("-");
                           tvAmount.setText(MyUtil.getAmountByFen(Math.abs(bean.getIncome())));
                       }else {
                           tvZf.setText("+");
                           tvAmount.setText(MyUtil.getAmountByFen(bean.getIncome()));
                       }
                       tvStartTime.setText(bean.getStartTime());
                       tvEndTime.setText(bean.getEndTime());
                       tvLiveDuration.setText(bean.getLiveDuration());
                       tvGetGift.setText(bean.getGiftPrice());
                       // The rate is shown as received, followed by a percent sign; a rate of 20
                       // displays as "20%".
                       tvShareRatio.setText(bean.getLiveIncomeRate()+"%");
                       tvPaymentDate.setText(bean.getReachTime());
                       // The serial number goes into the order-number view, so the copy control
                       // copies this value.
                       tvOrderNo.setText(bean.getSerialNo());
                    }
                });
    }

    @OnClick(R.id.tv_copy)
    public void onClick() {
        MyUtil.copy(this,tvOrderNo.getText().toString());
    }
}
