/*
 * Bottom sheet for choosing between two payment options and then confirming. Tapping an option row
 * records a code, "WX" or "ALI", and swaps the two checkbox images so that only the chosen one
 * appears selected. Tapping the button forwards the click to the listener set with setListener and
 * then dismisses the sheet. The listener can read the recorded code through getPaymentMethod,
 * which stays null if no row was tapped. onCreate relabels the button from a string resource and
 * hides the price description row.
 */
package com.dalretro.lanlinghui.widget.tips;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.ui.ClickLimit;

public class PaymentMethodTip extends BottomPopupView {

    @BindView(R.id.ll_service_price_des)
    LinearLayout llServicePriceDes;
    @BindView(R.id.iv_wx_checkbox)
    ImageView ivWXCheckbox;
    @BindView(R.id.iv_alipay_checkbox)
    ImageView ivAliPayCheckbox;
    @BindView(R.id.rl_payment_wx)
    RelativeLayout rlPaymentWX;
    @BindView(R.id.rl_payment_alipay)
    RelativeLayout rlPaymentAliPay;
    @BindView(R.id.btn_become_merchant)
    Button btnPay;

    Context mContext;
    private String paymentMethod;
   /**
    * Refers to View.OnClickListener and is called with the pay button view.
    */
   private OnClickListener mListener;

    public PaymentMethodTip(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Overrides whatever text the layout gives this button.
        btnPay.setText(MyApp.getInstance().getString(R.string.pay_immediately));
        llServicePriceDes.setVisibility(View.GONE);
    }

    /**
     * Returns "WX", "ALI", or null when no row has been tapped yet.
     */
    public String getPaymentMethod() {
        return paymentMethod;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_payment_method;
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    @OnClick({R.id.rl_payment_wx, R.id.rl_payment_alipay, R.id.btn_become_merchant})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_payment_wx:
                // Both checkbox images are set on every tap, so switching rows never leaves two
                // selected.
                paymentMethod = "WX";
                ivWXCheckbox.setImageResource(R.mipmap.checkbox_selected);
                ivAliPayCheckbox.setImageResource(R.mipmap.checkbox_normal);
                break;
            case R.id.rl_payment_alipay:
                paymentMethod = "ALI";
                ivWXCheckbox.setImageResource(R.mipmap.checkbox_normal);
                ivAliPayCheckbox.setImageResource(R.mipmap.checkbox_selected);
                break;
            case R.id.btn_become_merchant:
                // Runs before dismiss; this tap leaves paymentMethod unchanged, so it still holds
                // the last row choice.
                mListener.onClick(view);
                dismiss();
                break;
        }
    }
}
