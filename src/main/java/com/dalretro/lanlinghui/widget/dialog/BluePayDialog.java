/*
 * A bottom payment sheet that shows the amount due and lets the user pick one of three methods:
 * WX, ALI or BALANCE. The pay button hands the current choice to OnBluePayListener. All three
 * checkboxes and their row views route through update(), which keeps exactly one box checked. It
 * refuses the balance option with a toast when the stored balance is below the amount.
 * setShowBalance and setShowThird are read in onCreate, so they must be called before the sheet is
 * shown.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.ui.ToastUtil;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

import java.math.BigDecimal;

public class BluePayDialog extends BottomPopupView implements View.OnClickListener {
    private TextView tvTitle;
    /**
     * The amount is shown divided by 100 and compared directly with the stored balance, so both
     * are expected in the same unit.
     */
    private final int totalAmount;
    private int totalCoinNum;
    private TextView tvCoin;
    private ImageView ivClose;
    private OnBluePayListener mListener;

    private SmoothCheckBox wxSmoothCheckBox;
    private SmoothCheckBox aliSmoothCheckBox;
    private SmoothCheckBox balanceSmoothCheckBox;

    /**
     * Holds one of "WX", "ALI" or "BALANCE" and is passed unchanged to onPay. It starts as WX.
     */
    private String payType = "WX";
    private boolean showBalance = true;
    private boolean showThird = true;

    public BluePayDialog(Context context, int totalAmount) {
        super(context);
        this.totalAmount = totalAmount;
    }

    public BluePayDialog(Context context, int totalAmount, int totalCoinNum) {
        super(context);
        this.totalAmount = totalAmount;
        this.totalCoinNum = totalCoinNum;
    }

    public  void setShowBalance(boolean showBalance){
        this.showBalance = showBalance;
    }
    public  void setShowThird(boolean showThird){
        this.showThird = showThird;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tv_title);
        tvCoin = findViewById(R.id.tv_coin);
        ivClose = findViewById(R.id.iv_close);
        // The plain double division formats 1250 as "12.5" and 1200 as "12.0" before it goes into
        // the title string.
        tvTitle.setText(String.format(getContext().getString(R.string.str_pay_xx_yuan), (totalAmount / 100.0) + ""));

        // The coin label is filled only when the coin count is positive. The two-argument
        // constructor leaves the count at 0, so the label keeps its layout text.
        if (totalCoinNum > 0) {
            String coinNumStr = totalCoinNum + getContext().getString(R.string.blue_collar);
            tvCoin.setText(coinNumStr);
        }
        ivClose.setOnClickListener(view1 -> dismiss());
        wxSmoothCheckBox = findViewById(R.id.wxSmoothCheckBox);
        aliSmoothCheckBox = findViewById(R.id.aliSmoothCheckBox);
        balanceSmoothCheckBox = findViewById(R.id.balanceSmoothCheckBox);
        // WX starts checked, so the dialog always opens with one box ticked.
        update("WX", true, false, false);
        wxSmoothCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                update("WX", true, false, false);
            }
        });
        aliSmoothCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                update("ALI", false, true, false);
            }
        });
        balanceSmoothCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                update("BALANCE", false, false, true);
            }
        });

        findViewById(R.id.ivWx).setOnClickListener(this);
        findViewById(R.id.tvWx).setOnClickListener(this);
        findViewById(R.id.ivAli).setOnClickListener(this);
        findViewById(R.id.tvAli).setOnClickListener(this);
        findViewById(R.id.ivBalance).setOnClickListener(this);
        findViewById(R.id.tvBalance).setOnClickListener(this);

        RoundTextView stateButton = findViewById(R.id.stateButton);
        stateButton.setOnClickListener(this);
        // Hiding the third-party options removes both the WX and ALI rows along with their
        // separator lines.
        findViewById(R.id.wxLayout).setVisibility(showThird ? View.VISIBLE : View.GONE);


        findViewById(R.id.wxLayout).setOnClickListener(this);
        findViewById(R.id.wxLine).setVisibility(showThird ? View.VISIBLE : View.GONE);

        findViewById(R.id.aliLayout).setVisibility(showThird ? View.VISIBLE : View.GONE);
        findViewById(R.id.aliLayout).setOnClickListener(this);
        findViewById(R.id.aliLine).setVisibility(showThird ? View.VISIBLE : View.GONE);

        findViewById(R.id.balanceLayout).setVisibility(showBalance ? View.VISIBLE : View.GONE);
        findViewById(R.id.balanceLine).setVisibility(showBalance ? View.VISIBLE : View.GONE);
        findViewById(R.id.balanceLayout).setOnClickListener(this);
        // When only the balance row is offered, the reported pay type becomes BALANCE. This
        // assignment bypasses update(), so the balance check there is not applied.
        if (!showThird && showBalance) {
            payType = "BALANCE";
        }

        //显示可用蓝领币（用于支付）
        TextView balanceNum = findViewById(R.id.balanceNum);
        // If the balance covers the amount, it is shown divided by 100 without trailing zeros. For
        // example, 150000 becomes 1500 as a BigDecimal, strips to 1.5E+3, and toPlainString prints
        // "1500", while 1250 prints "12.5". Division by 100 always terminates, so the unbounded
        // divide cannot throw.
        long balance1 = CurrentInfoSetting.INSTANCE.getBalance();
        if (balance1 >= totalAmount) {
            BigDecimal multiply = new BigDecimal(100);
            BigDecimal bigDecimal = new BigDecimal(balance1);
            BigDecimal divide = bigDecimal.divide(multiply);
            BigDecimal divide1 = divide.stripTrailingZeros();
            balanceNum.setText("（￥" + divide1.toPlainString() + "）");
        } else {
            balanceNum.setText(MyApp.getInstance().getString(R.string.sorry_your_credit_is_running_low));
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_blue_pay;
    }

    /**
     * Non-balance choices are applied unconditionally. A balance choice is applied only if the
     * current balance is at least the amount; otherwise the previous choice and checkbox states
     * stay as they were and a toast is shown.
     */
    private void update(String payType, boolean isWechat, boolean isAliPay, boolean isBlueCoinPay) {
        if (TextUtils.equals(payType, "BALANCE")) {
            if (CurrentInfoSetting.INSTANCE.getBalance() >= totalAmount) {
                this.payType = payType;
                wxSmoothCheckBox.setChecked(isWechat);
                aliSmoothCheckBox.setChecked(isAliPay);
                balanceSmoothCheckBox.setChecked(isBlueCoinPay);
            } else {
                ToastUtil.showToast(MyApp.getInstance().getString(R.string.sorry_your_credit_is_running_low_));
            }
        } else {
            this.payType = payType;
            wxSmoothCheckBox.setChecked(isWechat);
            aliSmoothCheckBox.setChecked(isAliPay);
            balanceSmoothCheckBox.setChecked(isBlueCoinPay);
        }
    }

    @Override
    public void onClick(View view) {
        // Each row's layout, icon and label fall through to one shared case, so tapping any part
        // of a row selects the same method.
        switch (view.getId()) {
            case R.id.wxLayout:
                //微信支付支付
            case R.id.ivWx:
            case R.id.tvWx:
                update("WX", true, false, false);
                break;
            case R.id.aliLayout:
                //支付宝支付
            case R.id.ivAli:
            case R.id.tvAli:
                update("ALI", false, true, false);

                break;
            case R.id.balanceLayout:
                //蓝领币支付
            case R.id.ivBalance:
            case R.id.tvBalance:
                update("BALANCE", false, false, true);
                break;

            // The pay button only reports the current choice and does not close the sheet; closing
            // is left to the listener or the close icon.
            case R.id.stateButton:
                //去支付
                if (mListener != null) {
                    mListener.onPay(payType);
                }
                break;

        }
    }

    public void setOnBluePayListener(OnBluePayListener listener) {
        this.mListener = listener;
    }

    public interface OnBluePayListener {
        void onPay(String payType);
    }
}
