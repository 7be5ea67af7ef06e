/*
 * Second step of SMS-code login: reads the phone number from the starting intent, shows it, starts
 * a 60-second resend countdown on tvCode and opens the keyboard on the code box. When the code box
 * reports completion, the phone, fixed login method, code and app channel go to the login call; a
 * successful result then loads more user data through LoginUtils, with the loading dialog held
 * until that ends. Tapping tvCode asks for a new code and restarts the countdown, and onDestroy
 * cancels whichever timer is running.
 */
package com.dalretro.lanlinghui.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.LoginResult;
import com.dalretro.lanlinghui.entry.login.request.LoginRequest;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.utils.CountDownTimerUtils;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.VerifyCodeView;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

/**
 * 验证码登录 第二步：输入短信验证码。
 * The code was sent by the previous screen; once all digits are typed the phone number and code
 * log in (login method "VALIDATE_CODE"). The code can be sent again after the countdown.
 */
public class EnterVerificationCodeActivity extends BaseActivity {

    /**
     * Intent extra key shared by start and initData.
     */
    private static final String PHONE = "phone";
    /**
     * loginMethod of a login by SMS code (a password login sends "PASSWORD").
     */
    private static final String LOGIN_METHOD_CODE = "VALIDATE_CODE";

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.tvCode)
    TextView tvCode;

    /**
     * Phone number from the intent, used for both login and resend; null if the starter put no
     * extra.
     */
    private String phone;
    /**
     * The one running countdown; replaced on each resend and cancelled in onDestroy.
     */
    private CountDownTimerUtils countDownTimer;

    /**
     * Plain startActivity: this screen returns no result to its caller.
     */
    public static void start(Activity activity, String phone) {
        Intent intent = new Intent(activity, EnterVerificationCodeActivity.class);
        intent.putExtra(PHONE, phone);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_enter_verification_code;
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra(PHONE);
        // 验证码已发送至 +86 %s
        tvPhone.setText(String.format(getString(R.string.verification_code_has_been_sent_to_xx), phone));
        // The previous screen has just sent a code, so the countdown runs from the start.
        countDownTimer = new CountDownTimerUtils(tvCode, 60 * 1000, 1000);
        countDownTimer.start();
        // The keyboard opens on the code box's inner EditText, which is also where the login reads
        // the code from.
        showSoftInputFromWindow(verifyCodeView.getEditText());
        verifyCodeView.getEditText().setHint("");
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Runs once the box reports its input complete; the whole text of the inner
                // EditText is taken as the code.
                login(verifyCodeView.getEditText().getText().toString());
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    @OnClick(R.id.tvCode)
    @ClickLimit
    public void onViewClicked(View view) {
        // Resend: the countdown is restarted only after the server accepts the request, so a
        // failed send leaves the current countdown running.
        RetrofitManager.getRetrofitManager().getLoginService()
                .validatecode(phone)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showToast(getString(R.string.verification_code_sent_successfully));
                        // The old timer is cancelled before a new one is made, so two countdowns
                        // never write to tvCode at once.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        countDownTimer = new CountDownTimerUtils(tvCode, 60 * 1000, 1000);
                        countDownTimer.start();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        EnterVerificationCodeActivity.this.onError(t);
                    }
                });
    }

    private void login(String code) {
        showLoading(getString(R.string.in_loading));
        RetrofitManager.getRetrofitManager().getLoginService()
                .login(new LoginRequest(phone, LOGIN_METHOD_CODE, code, MyApp.getInstance().getChannelName()))
                .map(resp -> LoginUtils.loginResult(resp))
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<LoginResult>() {
                    @Override
                    public void onNext(LoginResult loginResult) {
                        // On success the loading dialog stays up until requestMoreInfo finishes or
                        // fails; both paths hide it.
                        if (loginResult.isSuccess()) {
                            LoginUtils.requestMoreInfo(EnterVerificationCodeActivity.this,
                                    () -> hideLoading(),
                                    throwable -> {
                                        hideLoading();
                                        EnterVerificationCodeActivity.this.onError(throwable);
                                    });
                        } else {
                            // On a rejected login the code box is emptied, so the next complete
                            // input triggers login again.
                            hideLoading();
                            verifyCodeView.getEditText().setText("");
                            // Error code 100110 gets a fixed disabled-account message; any other
                            // failure shows the server's own message.
                            if (TextUtils.equals(loginResult.getErrorCode(), "100110")) {
                                ToastUtil.showToast(getString(R.string.your_account_has_been_disabled_please_contact_customer_service));
                            } else {
                                ToastUtil.showToast(loginResult.getErrorMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network or mapping errors clear the box and hide loading just as a
                        // rejected login does.
                        super.onError(t);
                        hideLoading();
                        verifyCodeView.getEditText().setText("");
                        EnterVerificationCodeActivity.this.onError(t);
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the countdown from updating tvCode after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
