/*
 * Takes a six-digit payment password and sends a withdrawal request for the amount, withdraw type
 * and balance type passed in the start intent. CodeInputLayout reports each change, which is kept
 * in password and used to recolour the confirm button; the confirm tap sends only when exactly six
 * characters are present. The password goes through EncryptionUtil.getMD5 before it enters a
 * WithdrawRequest, whose constructor depends on whether the type is ALI. A success shows a toast
 * and closes the screen, and the forgot-password link opens VerifyPaymentPasswordActivity and
 * closes this one.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.money.request.WithdrawRequest;
import com.dalretro.lanlinghui.utils.EncryptionUtil;
import com.dalretro.lanlinghui.utils.SoftInputUtils;
import com.dalretro.lanlinghui.widget.verify.CodeInputLayout;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;

public class InputPayPasswordActivity extends BaseActivity {

    @BindView(R.id.code_input)
    CodeInputLayout codeInputLayout;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPsd;
    @BindView(R.id.tv_sure)
    RoundTextView tvSure;

    /**
     * Starts empty, so the confirm button does nothing until the input layout reports digits.
     */
    private String password = "";

    private int balanceType;
    private String withdrawType;
    private int withdrawAmount;

    /**
     * The extra keys here must match the ones read back in initData.
     */
    public static void start(Context context, int balanceType, String type, int amount) {
        Intent intent = new Intent(context, InputPayPasswordActivity.class);
        intent.putExtra("BalanceType", balanceType);
        intent.putExtra("TYPE", type);
        intent.putExtra("AMOUNT", amount);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_input_pay_password;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // Missing extras fall back to 0 for both numbers and null for the type.
        balanceType = getIntent().getIntExtra("BalanceType", 0);
        withdrawType = getIntent().getStringExtra("TYPE");
        withdrawAmount = getIntent().getIntExtra("AMOUNT", 0);

        tvForgetPsd.setOnClickListener(view -> {
            VerifyPaymentPasswordActivity.start(InputPayPasswordActivity.this, 2);
            finish();
        });
        tvSure.setOnClickListener(view -> {
            // Taps are ignored unless exactly six characters have been entered; five digits, for
            // example, send nothing.
            if (TextUtils.isEmpty(password)) {
                return;
            }
            if (password.length() != 6) {
                return;
            }
            personWithdrawal(password, withdrawType, withdrawAmount);
        });

        codeInputLayout.setPwdChangeListener(new CodeInputLayout.pwdChangeListener() {
            @Override
            public void onChange(String pwd) {
                password = pwd;
                // Below six characters the button gets color_b2d, and at six it gets color_0b6, so
                // its colour follows whether a tap will send.
                if (pwd.length() < 6) {
                    tvSure.getDelegate().setBackgroundColor(ContextCompat.getColor(InputPayPasswordActivity.this, R.color.color_b2d));
                } else {
                    tvSure.getDelegate().setBackgroundColor(ContextCompat.getColor(InputPayPasswordActivity.this, R.color.color_0b6));
                }
            }

            @Override
            public void onFinished(String pwd) {
                // The keyboard is hidden once entry completes, and the button colour is set as if
                // the input were full.
                SoftInputUtils.hideSoftInput(InputPayPasswordActivity.this);
                password = pwd;
                tvSure.getDelegate().setBackgroundColor(ContextCompat.getColor(InputPayPasswordActivity.this, R.color.color_0b6));
            }

            @Override
            public void onNull() {
            }
        });
        // Half a second after setup the input layout gets a synthetic click, as if the user had
        // tapped it.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                codeInputLayout.performClick();
            }
        }, 500);
    }


    private void personWithdrawal(String password, String withdrawType, int amount) {
        // The digest is put into the request in place of the typed digits.
        String psd = EncryptionUtil.getMD5(password);
        // ALI requests use the four-argument constructor with an empty string as the third value;
        // any other type, including null, uses the three-argument form.
        if ("ALI".equals(withdrawType)) {
            WithdrawRequest request = new WithdrawRequest(psd, amount, "", balanceType);
            request(request);
        } else {
            WithdrawRequest request = new WithdrawRequest(psd, amount, balanceType);
            request(request);
        }
    }

    private void request(WithdrawRequest request) {
        // The loading indicator shown here is hidden in both onNext and onError.
        showLoading("");
        RetrofitManager.getRetrofitManager()
                .getMoneyService()
                .withdrawNew(request)
                .compose(RxSchedulers.handleResult(InputPayPasswordActivity.this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object withdrawResult) {
                        hideLoading();
                        ToastUtil.showToast(getString(R.string.apply_successful_withdrawal));
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                        // The subscriber's own error handling runs first, then the activity's, and
                        // the screen stays open so the user can try again.
                        InputPayPasswordActivity.this.onError(t);
                    }
                });
    }

}
