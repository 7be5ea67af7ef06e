/*
 * Shows the detail of one bill entry. The static start method puts an integer id and a type string
 * into the launching Intent, and initData reads them back under the same "DetailId" and "Type"
 * keys and passes them to getNewBillDetail on the money service. The request is composed with
 * RxSchedulers.handleResult(this), and its onNext fills the bound text views from the returned
 * BillDetailBean. BillVideoDetailActivity_ViewBinding assigns the @BindView fields, and the copy
 * button sends the order number shown on screen to MyUtil.copy.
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

public class BillVideoDetailActivity extends BaseActivity {


    @BindView(R.id.tv_zf)
    TextView tvZf;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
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
     * Read from the Intent in initData, and 0 when the "DetailId" extra is absent.
     */
    private int detailId;
    /**
     * Null when no "Type" extra was supplied, and passed unchanged to the request.
     */
    private String type;

    /**
     * These extra keys must match the ones initData reads. If only one side is changed, initData
     * falls back to id 0 and a null type.
     */
    public static void start(Context context, int detailId, String type) {
        Intent intent = new Intent(context, BillVideoDetailActivity.class);
        intent.putExtra("DetailId", detailId);
        intent.putExtra("Type", type);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bill_video_detail;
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
                        // The sign is shown apart from the magnitude. Any "-" in mainAmount
                        // selects this branch, and substring(1) drops the first character, so
                        // "-1500" shows "-" and passes "1500" to getAmountByFen. A value of "1500"
                        // shows "+" and is passed unchanged.
                        if (billDetailBean.getMainAmount().contains("-")) {
                            tvZf.setText("-");
                            tvAmount.setText(MyUtil.getAmountByFen(billDetailBean.getMainAmount().substring(1)));
                        } else {
                            tvZf.setText("+");
                            tvAmount.setText(MyUtil.getAmountByFen(billDetailBean.getMainAmount()));
                        }
                        tvTime.setText(billDetailBean.getContent());
                        // secondAmount is shown as raw text with the currency string appended. It
                        // does not go through getAmountByFen the way mainAmount does.
                        tvGetGift.setText(billDetailBean.getSecondAmount() + getString(R.string.currency));
                        tvOrderNo.setText(billDetailBean.getOrderNo());
                        tvShareRatio.setText(billDetailBean.getIncomeRate());
                        tvPaymentDate.setText(billDetailBean.getCreateTime());
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter, so this screen calls the service directly from initData.
        return null;
    }


    @OnClick(R.id.tv_copy)
    public void onClick() {
        // Copies the current text of tvOrderNo, which onNext fills with the order number.
        MyUtil.copy(this, tvOrderNo.getText().toString());
    }
}
