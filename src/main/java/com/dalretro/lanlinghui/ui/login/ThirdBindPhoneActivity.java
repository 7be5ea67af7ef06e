/*
 * Lets a user whose third-party login needs a phone number enter that number and a 4-digit SMS
 * code, then sends the login again. A LoginThirdRequest arrives as an intent extra. checkInput
 * runs on every keystroke and enables the code button and the submit button. A code request starts
 * a 60-second countdown on tvCode. On submit, the phone number and code are written into the same
 * request object and sent through loginThird. A successful result then loads more user data, and
 * the loading dialog is hidden on every exit path. onDestroy cancels the countdown timer.
 */
package com.dalretro.lanlinghui.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.LoginResult;
import com.dalretro.lanlinghui.entry.login.request.LoginThirdRequest;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.utils.CountDownTimerUtils;
import com.dalretro.lanlinghui.utils.MobileFormatUtil;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;

import android.text.TextUtils;

/**
 * 第三方登录 绑定手机号。
 * A WeChat/QQ account that logs in for the first time must bind a phone number: the number and its
 * SMS code are added to the same third-party login request, which is sent again.
 */
public class ThirdBindPhoneActivity extends BaseActivity {

    /**
     * The intent key used by both start and initData. The two must match, or thirdRequest comes
     * back null.
     */
    private static final String THIRD_REQUEST = "third_request";

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.loginRemove)
    ImageView loginRemove;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    /**
     * Created again on each successful code request. onDestroy cancels whichever instance was
     * created last.
     */
    private CountDownTimerUtils countDownTimer;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.tvPhoneDes)
    TextView tvPhoneDes;

    /**
     * Null when the screen is opened without the extra. In that case the submit branch does
     * nothing and shows no message.
     */
    private LoginThirdRequest thirdRequest;

    public static void start(Activity activity, LoginThirdRequest request) {
        // The request is read back with getParcelableExtra, so it travels through the intent as a
        // Parcelable.
        Intent intent = new Intent(activity, ThirdBindPhoneActivity.class);
        intent.putExtra(THIRD_REQUEST, request);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_bind_phone;
    }

    @Override
    public void initData() {
        thirdRequest = getIntent().getParcelableExtra(THIRD_REQUEST);
        // 绑定手机号
        toolbar.setTitle(getString(R.string.bind_mobile_phone_number));
        etAccount.setHint(getString(R.string.input_phone_please));
        stateButton.setText(getString(R.string.complete));
        // A single watcher serves both fields, so a change in either one re-checks both. The clear
        // icon always follows the phone field, even when only the code field changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                loginRemove.setVisibility(etAccount.getText().length() == 0 ? View.GONE : View.VISIBLE);
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etAccount.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        // Runs once before any typing, so the button state matches the fields as they start.
        checkInput();
    }

    /**
     * Example: a valid number with code "123" enables tvCode and leaves stateButton disabled and
     * grey. Typing a fourth digit makes the length 4, which enables stateButton and turns it
     * green. The text is checked untrimmed here, while onViewClicked trims the phone number.
     */
    private void checkInput() {
        boolean phoneOk = MobileFormatUtil.isMobileNum(etAccount.getText().toString());
        tvCode.setEnabled(phoneOk);
        boolean ok = phoneOk && etCode.getText().toString().length() == 4;
        stateButton.setEnabled(ok);
        // Clickability is set together with the enabled state, so a disabled button also ignores
        // taps.
        stateButton.setClickable(ok);
        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, ok ? R.color.color_0b6 : R.color.color_b2d));
    }

    @OnClick({R.id.loginRemove, R.id.tvCode, R.id.stateButton})
    @ClickLimit
    public void onViewClicked(View view) {
        // Trimmed before validation, so surrounding spaces do not make a valid number fail here.
        String phone = etAccount.getText().toString().trim();
        int id = view.getId();
        if (id == R.id.loginRemove) {
            etAccount.setText("");
        } else if (id == R.id.tvCode) {
            if (MobileFormatUtil.isMobileNum(phone)) {
                validateCode(phone);
            } else {
                ToastUtil.showToast(getString(R.string.wrong_format_of_mobile_phone_number));
            }
        } else if (id == R.id.stateButton) {
            String code = etCode.getText().toString();
            if (!MobileFormatUtil.isMobileNum(phone)) {
                ToastUtil.showToast(getString(R.string.wrong_format_of_mobile_phone_number));
            } else if (code.length() != 4) {
                ToastUtil.showToast(getString(R.string.verification_code_error));
            } else if (thirdRequest != null) {
                // Changes the request held by this activity. A retry after a failure resends the
                // same object with the latest number and code.
                thirdRequest.setPhoneNumber(phone);
                thirdRequest.setValidateCode(code);
                bindAndLogin(thirdRequest);
            }
        }
    }

    /**
     * Asks the server to send an SMS code. The countdown starts only after the server accepts the
     * request. A failure goes through the base subscriber and then the activity's onError.
     */
    private void validateCode(String phone) {
        RetrofitManager.getRetrofitManager().getLoginService()
                .validatecode(phone)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showToast(getString(R.string.verification_code_sent_successfully));
                        // 60 * 1000 = 60000 ms in total with 1000 ms ticks, so tvCode counts down
                        // through 60 steps.
                        countDownTimer = new CountDownTimerUtils(tvCode, 60 * 1000, 1000);
                        countDownTimer.start();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ThirdBindPhoneActivity.this.onError(t);
                    }
                });
    }

    private void bindAndLogin(LoginThirdRequest request) {
        // Shown before the call. Each outcome below hides it: a failed result, a stream error, or
        // either callback of requestMoreInfo.
        showLoading(getString(R.string.in_loading));
        RetrofitManager.getRetrofitManager().getLoginService()
                .loginThird(request)
                .map(resp -> LoginUtils.loginResult(resp))
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<LoginResult>() {
                    @Override
                    public void onNext(LoginResult loginResult) {
                        if (loginResult.isSuccess()) {
                            // On success the loading dialog stays up until the follow-up user-info
                            // request finishes or fails.
                            LoginUtils.requestMoreInfo(ThirdBindPhoneActivity.this,
                                    () -> hideLoading(),
                                    throwable -> {
                                        hideLoading();
                                        ThirdBindPhoneActivity.this.onError(throwable);
                                    });
                        } else {
                            hideLoading();
                            // One error code gets a fixed localized message. Every other failure
                            // shows the server's own message.
                            if (TextUtils.equals(loginResult.getErrorCode(), "100110")) {
                                ToastUtil.showToast(getString(R.string.your_account_has_been_disabled_please_contact_customer_service));
                            } else {
                                ToastUtil.showToast(loginResult.getErrorMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                        ThirdBindPhoneActivity.this.onError(t);
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used: network calls go straight through RetrofitManager.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates tvCode after the screen is gone. The check
        // is needed because the timer is null if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
