/*
 * Checks a validation code before the user may set or reset the payment password. initData reads
 * "Type" (default 1) to choose the title. It registers a listener that posts the finished code as
 * "validCode" to checkPayPwdCode. It also shows the phone number's last four digits in the tip.
 * Tapping tv_get_code asks the server to send a code; on success the tip text changes and the
 * button is replaced by a 60-second countdown label. A code the server accepts opens
 * SetupPaymentPasswordActivity with the same type and finishes this screen. onDestroy cancels the
 * shared timer.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.verify.CodeInputLayout;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import java.util.HashMap;

/**
 * Description：验证支付密码
 */
public class VerifyPaymentPasswordActivity extends BaseActivity {

    /**
     * The mode travels as the "Type" extra; initData reads it with a default of 1 and hands it on
     * unchanged to the setup screen.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, VerifyPaymentPasswordActivity.class);
        intent.putExtra("Type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.titleBars)
    TitleToolBar titleBars;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @BindView(R.id.code_input)
    CodeInputLayout codeInput;

    @BindView(R.id.tv_reget)
    TextView tvReget;

    //1. 设置支付密码 2. 忘记支付密码
    private int type;

    /**
     * Counts down 60 s in 1 s ticks. While it runs tvGetCode is GONE, so the button cannot start
     * it a second time until onFinish restores it.
     */
    private final CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast binds before the division; the values stay under 60000, so the int fits,
            // and integer division truncates, e.g. 42350 ms shows 42.
            int second = (int) millisUntilFinished / 1000;
            String tips = String.format(getString(R.string.str_recapture_xx), second);
            tvReget.setText(tips);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the resend label hides and the request button comes back.
            tvReget.setVisibility(View.INVISIBLE);
            tvGetCode.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_payment_password;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("Type", 1);
        // Any other type keeps whatever title the layout gives.
        if (type == 1) {
            titleBars.setTitle(getString(R.string.setup_payment_password));
        } else if (type == 2) {
            titleBars.setTitle(getString(R.string.forget_payment_password));
        }

        codeInput.setPwdChangeListener(new CodeInputLayout.pwdChangeListener() {
            @Override
            public void onFinished(String inputCode) {
                // Fires once the widget holds a full code; hideLoading is called in both the
                // success and error callbacks.
                showLoading("");
                HashMap<String, String> map = new HashMap<>();
                map.put("validCode", inputCode);

                RetrofitManager.getRetrofitManager().getLoginService().checkPayPwdCode(MyUtil.getRequestBody(map))
                        .compose(RxSchedulers.handleResult(VerifyPaymentPasswordActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object object) {
                                hideLoading();
                                //重置或者设置密码
                                SetupPaymentPasswordActivity.start(VerifyPaymentPasswordActivity.this, type);

                                // Finishing removes this screen, so going back from the setup
                                // screen does not return here.
                                finish();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                hideLoading();
                                VerifyPaymentPasswordActivity.this.onError(t);
                            }
                        });
            }

            @Override
            public void onChange(String value) {

            }

            @Override
            public void onNull() {

            }
        });

        // Without current user info the tip keeps its layout text.
        if (CurrentInfoSetting.INSTANCE.getCurrentInfo() != null) {
            String phone = CurrentInfoSetting.INSTANCE.getCurrentInfo().getPhoneNumber();
            // Masks all but the last four digits, e.g. "5551234" becomes "****1234"; a null number
            // or one shorter than four characters shows only "****".
            String mobile = "****";
            if(phone != null && phone.length() >= 4){
                mobile += phone.substring(phone.length() - 4);
            }
            String text = String.format(getString(R.string.send_forget_payment_pwd_tip1), mobile);
            tvTip.setText(text);
        }
    }

    /**
     * Bound in the ViewBinding through a debounced click listener.
     */
    @OnClick(R.id.tv_get_code)
    public void onClick() {
        //请求发送验证码
        showLoading("");
        RetrofitManager.getRetrofitManager().getLoginService().getPwdValidateCode()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        hideLoading();
                        if (CurrentInfoSetting.INSTANCE.getCurrentInfo() != null) {
                            String phone = CurrentInfoSetting.INSTANCE.getCurrentInfo().getPhoneNumber();
                            String mobile = "****";
                            if(phone != null && phone.length() >= 4){
                                mobile += phone.substring(phone.length() - 4);
                            }
                            // Uses the same masking as initData but with the tip string for a code
                            // that has been sent.
                            String text = String.format(getString(R.string.send_forget_payment_pwd_tip2), mobile);
                            tvTip.setText(text);
                        }

                        // Shows the countdown label in place of the button before starting the
                        // timer; onFinish reverses this.
                        tvReget.setVisibility(View.VISIBLE);
                        tvGetCode.setVisibility(View.GONE);
                        timer.start();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                        VerifyPaymentPasswordActivity.this.onError(t);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelling stops later onTick/onFinish calls from touching the views of a destroyed
            // activity.
            timer.cancel();
        }
    }
}
