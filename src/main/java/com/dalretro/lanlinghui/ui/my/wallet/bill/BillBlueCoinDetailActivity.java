/*
 * Shows one blue-coin bill entry. start puts an id and a type into the Intent, and initData reads
 * them back and requests the entry from the money service. The subscriber then writes the amount,
 * purpose, time and order number into the bound text views. Unlike the neighbouring detail
 * screens, this one shows the amount exactly as received, with no separate sign and no
 * getAmountByFen formatting. The copy control copies the order number currently on screen.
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

public class BillBlueCoinDetailActivity extends BaseActivity {


    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_use_for)
    TextView tvUseFor;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.rl_content)
    RoundLinearLayout rlContent;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_copy)
    RoundTextView tvCopy;
    /**
     * 0 when the "DetailId" extra is absent from the launching Intent.
     */
    private int detailId;
    private String type;

    /**
     * The keys "DetailId" and "Type" must stay identical to those read in initData.
     */
    public static void start(Context context, int detailId, String type) {
        Intent intent = new Intent(context,BillBlueCoinDetailActivity.class);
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
        return R.layout.activity_bill_blue_coin_detail;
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
                        // The main amount is shown as the raw string, so a leading "-" stays part
                        // of the text.
                        tvAmount.setText(bean.getMainAmount());
                        tvUseFor.setText(bean.getContent());
                        tvUseTime.setText(bean.getCreateTime());
                        tvOrderNo.setText(bean.getOrderNo());
                    }
                });
    }

    @OnClick(R.id.tv_copy)
    public void onClick() {
        // Copies the current text of tvOrderNo, not a stored value.
        MyUtil.copy(this,tvOrderNo.getText().toString());
    }
}
