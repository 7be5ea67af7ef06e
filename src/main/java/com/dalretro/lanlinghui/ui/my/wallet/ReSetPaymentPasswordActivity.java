/*
 * Changes the payment password in three steps on one code-entry screen, with step as the only
 * state. Step 1 sends the MD5 of the entered code to checkPayPassword; on success, change() clears
 * the input and moves to step 2. Step 2 keeps the new code in firstPass and asks for it again.
 * Step 3 sends the MD5 to editPayPassword only if both entries match, then closes. Any server
 * error or mismatch clears the entered digits and stays on the current step.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.utils.EncryptionUtil;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.verify.CodeInputLayout;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.utils.MyUtil;

import java.util.HashMap;

public class ReSetPaymentPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.code_input)
    CodeInputLayout codeInput;
    @BindView(R.id.titleBars)
    TitleToolBar titleBars;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    /**
     * Step 1 checks the old password, step 2 takes the new one, and step 3 confirms it. Only
     * change() and change2() advance it.
     */
    private int step = 1;
    /**
     * Holds the new code from step 2 in plain form until step 3 compares against it.
     */
    private String firstPass = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReSetPaymentPasswordActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setup_payment_password;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        titleBars.setTitle(getString(R.string.old_payment_password));
        tvTitle.setText(getString(R.string.input_payment_password));
        tvTip.setText(getString(R.string.reset_payment_password_tip1));
        tvForgetPassword.setVisibility(View.VISIBLE);
        // The forgot-password link hands over to VerifyPaymentPasswordActivity and closes this
        // screen. It is shown only in step 1.
        tvForgetPassword.setOnClickListener(v -> {
            VerifyPaymentPasswordActivity.start(this,2);
            finish();
        });
        codeInput.setPwdChangeListener(new CodeInputLayout.pwdChangeListener() {
            @Override
            public void onChange(String psd_num) {

            }

            @Override
            public void onFinished(String pwd) {
                if (step == 1) {
                    showLoading("");
                    HashMap<String, String> map = new HashMap<>();
                    // The server gets only the MD5 of the entered code, the same way in both the
                    // check and the edit calls.
                    map.put("payPassword", EncryptionUtil.getMD5(pwd));
                    RetrofitManager.getRetrofitManager()
                            .getLoginService()
                            .checkPayPassword(MyUtil.getRequestBody(map))
                            .compose(RxSchedulers.handleResult(ReSetPaymentPasswordActivity.this))
                            .subscribe(new LlhFlowableSubscriber<Object>() {
                                @Override
                                public void onNext(Object object) {
                                    hideLoading();
                                    // The step advances only after the server accepts the old
                                    // password; the loading indicator is hidden first.
                                    change();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    hideLoading();
                                    // After a rejected check the digits are cleared, so the user
                                    // can re-enter while still in step 1.
                                    codeInput.removeAllPwd();
                                    ReSetPaymentPasswordActivity.this.onError(t);
                                }
                            });

                } else if (step == 2) {
                    // No request is made here; the code is only kept for the confirmation in step
                    // 3.
                    change2(pwd);
                } else if (step == 3) {
                    // A mismatch clears the input and stays in step 3 without resetting firstPass,
                    // so only the confirmation has to be re-entered.
                    if (pwd.equals(firstPass)) {
                        showLoading("");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("payPassword", EncryptionUtil.getMD5(pwd));
                        RetrofitManager.getRetrofitManager()
                                .getLoginService()
                                .editPayPassword(MyUtil.getRequestBody(map))
                                .compose(RxSchedulers.handleResult(ReSetPaymentPasswordActivity.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object object) {
                                        hideLoading();
                                        ToastUtil.showToast(getString(R.string.edit_payment_password_success));
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        hideLoading();
                                        codeInput.removeAllPwd();
                                        ReSetPaymentPasswordActivity.this.onError(t);
                                    }
                                });

                    } else {
                        codeInput.removeAllPwd();
                        ToastUtil.showToast(getString(R.string.setup_payment_password_diff));
                    }
                }
            }

            @Override
            public void onNull() {

            }
        });
    }

    /**
     * Clearing the input before the labels change stops the old password's digits from carrying
     * into step 2.
     */
    private void change() {
        codeInput.removeAllPwd();
        titleBars.setTitle(getString(R.string.reset_payment_password));
        tvTitle.setText(getString(R.string.input_new_password));
        tvTip.setText(getString(R.string.setup_payment_tip1));
        tvForgetPassword.setVisibility(View.GONE);
        step = 2;
    }

    /**
     * Storing firstPass before clearing the input keeps the value that step 3 compares against.
     */
    private void change2(String pwd) {
        firstPass = pwd;
        codeInput.removeAllPwd();
        titleBars.setTitle(getString(R.string.reset_payment_password));
        tvTitle.setText(getString(R.string.input_payment_password_again));
        tvTip.setText(getString(R.string.setup_payment_tip2));
        tvForgetPassword.setVisibility(View.GONE);
        step =3;
    }

}
