/*
 * Shows the details of one coin bill entry, picked by a detail type string and a detail id passed
 * in through the start Intent. initData reads both extras and calls setViewVisible, which sets the
 * title and status and reveals only the rows that belong to that type. It then requests the entry
 * from the money service, and setData fills the amount, the order number and the same per-type
 * rows. Both switches use identical type strings, so a new type has to be added to both of them.
 * The copy button puts the shown order number on the clipboard.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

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

public class BlueCoinBillDetailActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.ll_use)
    LinearLayout llUse;
    @BindView(R.id.tv_use_id)
    TextView tvUseId;
    @BindView(R.id.ll_use_id)
    LinearLayout llUseId;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.ll_use_time)
    LinearLayout llUseTime;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.ll_from)
    LinearLayout llFrom;
    @BindView(R.id.tv_payment_date)
    TextView tvPaymentDate;
    @BindView(R.id.ll_payment_data)
    LinearLayout llPaymentData;
    @BindView(R.id.tv_recharge_amount)
    TextView tvRechargeAmount;
    @BindView(R.id.ll_recharge_amount)
    LinearLayout llRechargeAmount;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.tv_recharge_time)
    TextView tvRechargeTime;
    @BindView(R.id.ll_recharge_time)
    LinearLayout llRechargeTime;
    @BindView(R.id.rl_content)
    RoundLinearLayout rlContent;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_copy)
    RoundTextView tvCopy;

    //-----------数据------------
    /**
     * 明细id
     */
    private int detailId;
    /**
     * 明细类型
     */
    private String detailType;

    /**
     * The extra keys used here must match those read back in initData; detailType has to be
     * non-null, because switching on a null String throws a NullPointerException.
     */
    public static void start(Context context, String detailType, int detailId) {
        Intent intent = new Intent(context, BlueCoinBillDetailActivity.class);
        intent.putExtra("DetailType", detailType);
        intent.putExtra("DetailId", detailId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        detailType = getIntent().getStringExtra("DetailType");
        // A missing id extra falls back to 0, and that value is still sent in the request.
        detailId = getIntent().getIntExtra("DetailId", 0);
        // Runs before the request, so the title and the rows for this type are in place before any
        // data comes back.
        setViewVisible();
        // Both the type string and the id go to getBalanceCoinInfo, and setData is called only
        // when a result arrives through onNext.
        RetrofitManager.getRetrofitManager().getMoneyService().getBalanceCoinInfo(detailType, detailId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<BillDetailBean>() {
                    @Override
                    public void onNext(BillDetailBean billDetailBean) {
                        setData(billDetailBean);
                    }
                });
    }

    private void setViewVisible() {
        // A type that matches no case leaves the title and status unchanged and shows none of the
        // optional rows, and setData then fills only the amount and the order number.
        switch (detailType) {
            case "LIVE_GIFT":
                titleToolBar.setTitle(getString(R.string.live_reward_detail));
                tvStatus.setText(getString(R.string.consumption_success));
                llUse.setVisibility(View.VISIBLE);
                llUseId.setVisibility(View.VISIBLE);
                llUseTime.setVisibility(View.VISIBLE);
                break;
            case "LEARN_VIDEO_GIVE_COIN":
                titleToolBar.setTitle(getString(R.string.video_reward_detail));
                tvStatus.setText(getString(R.string.consumption_success));
                llUse.setVisibility(View.VISIBLE);
                llUseId.setVisibility(View.VISIBLE);
                llUseTime.setVisibility(View.VISIBLE);
                break;
            case "FAQS_GIVE_COIN":
                titleToolBar.setTitle(getString(R.string.ask_answer_reward_detail));
                tvStatus.setText(getString(R.string.consumption_success));
                // Unlike the two gift types above, this one shows no id row.
                llUse.setVisibility(View.VISIBLE);
                llUseTime.setVisibility(View.VISIBLE);
                break;
            case "GIVE_RESERVE":
                titleToolBar.setTitle(getString(R.string.ask_answer_reward_return_detail));
                tvStatus.setText(getString(R.string.returned_successfully));
                llFrom.setVisibility(View.VISIBLE);
                llPaymentData.setVisibility(View.VISIBLE);
                break;
            case "DEPOSIT":
                titleToolBar.setTitle(getString(R.string.str_recharge_detail));
                tvStatus.setText(getString(R.string.successful_recharge));
                llRechargeAmount.setVisibility(View.VISIBLE);
                llChannel.setVisibility(View.VISIBLE);
                llRechargeTime.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setData(BillDetailBean bean) {
        // mainAmount must be an integer string, or parseInt throws. Positive values get a plus
        // sign: "20" shows as "+20", while "-20" and "0" are shown as they are.
        if (Integer.parseInt(bean.getMainAmount()) > 0) {
            tvAmount.setText("+" + bean.getMainAmount());
        } else {
            tvAmount.setText(bean.getMainAmount());
        }

        tvOrderNo.setText(bean.getOrderNo());

        // Each case fills exactly the rows that setViewVisible made visible for the same type.
        switch (detailType) {
            // These two types share the same rows, so the first case falls through into the
            // second.
            case "LIVE_GIFT":
            case "LEARN_VIDEO_GIVE_COIN":
                tvUse.setText(bean.getContent());
                tvUseId.setText(bean.getUid());
                tvUseTime.setText(bean.getCreateTime());
                break;
            case "FAQS_GIVE_COIN":
                tvUse.setText(bean.getContent());
                tvUseTime.setText(bean.getCreateTime());
                break;
            case "GIVE_RESERVE":
                tvFrom.setText(bean.getContent());
                tvPaymentDate.setText(bean.getCreateTime());
                break;
            case "DEPOSIT":
                // Here the row shows secondAmount, formatted by MyUtil.getAmountByFen and prefixed
                // with ¥, and not the main amount shown in the header.
                tvRechargeAmount.setText("¥" + MyUtil.getAmountByFen(bean.getSecondAmount()));
                tvChannel.setText(bean.getContent());
                tvRechargeTime.setText(bean.getCreateTime());
                break;
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_blue_coin_bill_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; the request is made directly in initData.
        return null;
    }

    @OnClick(R.id.tv_copy)
    public void onClick() {
        // Copies only when text is present, so nothing is copied before the data has loaded or
        // when the order number is empty.
        if (!TextUtils.isEmpty(tvOrderNo.getText().toString())) {
            MyUtil.copy(BlueCoinBillDetailActivity.this, tvOrderNo.getText().toString());
        }
    }
}
