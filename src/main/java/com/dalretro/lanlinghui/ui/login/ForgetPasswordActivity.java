/*
 * Runs the "forgot password" screen. The user enters a phone number and asks for an SMS code, then
 * submits the code to the server to have it checked. The submit button stays disabled until
 * checkInput finds a valid mobile number and a non-empty code; checkInput runs again after every
 * edit to either field. Tapping tvCode sends the code and starts a 60-second countdown on that
 * view. A correct code opens SetNewPasswordActivity, and when that screen returns RESULT_OK this
 * screen closes too.
 */
package com.dalretro.lanlinghui.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.utils.CountDownTimerUtils;
import com.dalretro.lanlinghui.utils.MobileFormatUtil;
import com.dalretro.lanlinghui.widget.textwatcher.PhoneTextWatcher;
import com.dalretro.lanlinghui.widget.textwatcher.TextChangeCallback;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;

/**
 * 忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    /**
     * Holds the countdown from the most recent successful send so onDestroy can cancel it; stays
     * null until a code has been sent.
     */
    private CountDownTimerUtils countDownTimer;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.vStatus)
    View vStatus;

    /**
     * Phone number last reported by the PhoneTextWatcher callback; both validation and the click
     * handler read it instead of etAccount's text, and it starts empty, so isMobileNum fails until
     * the user types.
     */
    private String inputPhone = "";

    /**
     * Plain startActivity, not startActivityForResult, so this screen sends no result back to its
     * caller.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // Starts with the submit button disabled and painted color_b2d, the same look that
        // checkInput's failure branches apply, so the first state matches an empty form.
        ImmersionBar.with(this).statusBarView(vStatus).init();
        showSoftInputFromWindow(etAccount);
        stateButton.setEnabled(false);
        stateButton.setClickable(false);
        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher();
        etAccount.addTextChangedListener(phoneTextWatcher);
        // The watcher reports the phone string after each change; isAllPhone is ignored, and
        // validity is decided only by MobileFormatUtil.isMobileNum in checkInput.
        phoneTextWatcher.setTextChangedCallback(new TextChangeCallback() {
            @Override
            public void afterTextChanged(String phone, boolean isAllPhone) {
                inputPhone = phone;
                checkInput();
            }
        });

        // Only afterTextChanged does any work, so every edit to the code field re-runs the same
        // validation as a phone edit.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInput();
            }
        });

        // The close icon just finishes this screen and sends no result.
        ivClose.setOnClickListener(v->finish());
    }

    /**
     * 检查输入
     */
    private void checkInput() {
        // The phone number is checked before the code, and either failure turns the button grey
        // and unclickable; only when both pass does it turn color_0b6 and accept clicks.
        if (!MobileFormatUtil.isMobileNum(inputPhone)) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }
        String code = etCode.getText().toString();
        // The code is not trimmed here, so a code of only spaces enables the button; the click
        // handler trims it and then shows the verification_code_error toast.
        if(TextUtils.isEmpty(code)) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }
        stateButton.setEnabled(true);
        stateButton.setClickable(true);
        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_login_forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // ForgetPasswordActivity_ViewBinding, using the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen once SetNewPasswordActivity reports success under its own request
        // code; any other result leaves the user here.
        if (requestCode == SetNewPasswordActivity.SET_NEW_PASSWORD_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.stateButton, R.id.tvCode})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCode:
                // The phone is checked again on tap, because tvCode has no enabled state tied to
                // checkInput and can be tapped with any input.
                if(MobileFormatUtil.isMobileNum(inputPhone)) {
                    validateCode(inputPhone);
                } else {
                    ToastUtil.showToast(getString(R.string.wrong_format_of_mobile_phone_number));
                }
                break;
            case R.id.stateButton:
                // The phone and the trimmed code are validated again on tap before the server is
                // asked to confirm the code.
                String verificationCode = etCode.getText().toString().trim();
                if(MobileFormatUtil.isMobileNum(inputPhone)) {
                    if(!TextUtils.isEmpty(verificationCode)) {
                        //检查验证码是否正确
                        RetrofitManager.getRetrofitManager().getMyService()
                                .checkValidateCode(inputPhone, verificationCode)
                                .compose(RxSchedulers.handleResult(this))
                                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        // A true result passes the phone and the code on to
                                        // SetNewPasswordActivity, which can then use the same
                                        // verified code; false only shows an error toast.
                                        if(aBoolean) {
                                            SetNewPasswordActivity.start(ForgetPasswordActivity.this, inputPhone, verificationCode);
                                        } else {
                                            ToastUtil.showToast(getString(R.string.verification_code_error));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        // Runs the subscriber's base error handling first, then
                                        // the activity's own onError.
                                        ForgetPasswordActivity.this.onError(e);
                                    }
                                });
                    } else {
                        ToastUtil.showToast(getString(R.string.verification_code_error));
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.wrong_format_of_mobile_phone_number));
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void validateCode(String phone) {
        // Asks the login service to send an SMS code to the given number; the countdown starts
        // only after the request succeeds, so a failed send leaves tvCode tappable.
        RetrofitManager.getRetrofitManager().getLoginService()
                .validatecode(phone)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object s) {
                        // After the success toast, a countdown on tvCode runs for 60 000 ms total
                        // with one tick every 1 000 ms, which gives 60 ticks.
                        ToastUtil.showToast(getString(R.string.verification_code_sent_successfully));
                        //验证码倒计时
                        countDownTimer = new CountDownTimerUtils(tvCode, 60 * 1000, 1000);
                        countDownTimer.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ForgetPasswordActivity.this.onError(e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown before teardown so its ticks no longer update tvCode once
        // the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
