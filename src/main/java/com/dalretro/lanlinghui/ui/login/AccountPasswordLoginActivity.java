/*
 * Phone-number-and-password login screen that also offers WeChat and QQ login. initData builds the
 * agreement sentence with two tappable links and restores the consent checkbox. It also attaches
 * watchers that re-run checkInput, so the submit button is usable only when consent, phone number
 * and password all pass. Password login sends the MD5 of the trimmed password. WeChat and QQ
 * results both end in loginThird, and a successful result from either path reaches onLoginResult,
 * which fetches further account info through LoginUtils.requestMoreInfo. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy, so WeChat results arrive only while it
 * exists.
 */
package com.dalretro.lanlinghui.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.login.LoginResult;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.entry.login.request.LoginRequest;
import com.dalretro.lanlinghui.entry.login.request.LoginThirdRequest;
import com.dalretro.lanlinghui.event.WxLoginEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ext.QQLoginExtKt;
import com.dalretro.lanlinghui.ext.ThirdQQ;
import com.dalretro.lanlinghui.ext.ThirdQQInfo;
import com.dalretro.lanlinghui.ext.WxInfo;
import com.dalretro.lanlinghui.ext.WxLoginExtKt;
import com.dalretro.lanlinghui.ext.WxResult;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.dalretro.lanlinghui.utils.EncryptionUtil;
import com.dalretro.lanlinghui.utils.MobileFormatUtil;
import com.dalretro.lanlinghui.utils.SignAboutUtil;
import com.dalretro.lanlinghui.widget.CustomClickSpan;
import com.dalretro.lanlinghui.widget.LocalLinkMovementMethod;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.dalretro.lanlinghui.widget.textwatcher.PhoneTextWatcher;
import com.dalretro.lanlinghui.widget.textwatcher.TextChangeCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.LoginBean;

import io.reactivex.functions.Function;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class AccountPasswordLoginActivity extends BaseActivity {

    /**
     * Consent to the user agreement, persisted through DataSettings. It gates the submit button in
     * checkInput and silently blocks the WeChat and QQ buttons while false.
     */
    private boolean isChecked = false;
    @BindView(R.id.loginRemove)
    ImageView loginRemove;
    @BindView(R.id.passRemove)
    ImageView passRemove;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPass)
    EditText etPass;
    @BindView(R.id.ivSee)
    ImageView ivSee;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.ivWx)
    ImageView ivWx;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.ivCheckBox)
    ImageView ivCheckBox;
    @BindView(R.id.tvRead)
    TextView tvRead;
    @BindView(R.id.tvPolicy)
    TextView tvPolicy;

    /**
     * Holds the result string passed back by PhoneTextWatcher rather than the raw EditText text,
     * and both validation and login read it. It starts empty, so the phone check runs against ""
     * until the user types.
     */
    private String inputPhone = "";
    @BindView(R.id.tvForget)
    TextView tvForget;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_or)
    TextView tvOr;
    @BindView(R.id.ivQq)
    ImageView ivQq;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.vStatus)
    View vStatus;
    @BindView(R.id.smoothCheckBox)
    SmoothCheckBox smoothCheckBox;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * No presenter is used; network calls are made directly through RetrofitManager in login and
     * loginThird.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_login_account_password_login;
    }

    @Override
    public void initData() {
        ImmersionBar.with(this).statusBarView(vStatus).init();
        // The sentence is the lead-in text, then the agreement label, a literal connector
        // character, then the privacy label. The two spans below are located by searching this
        // combined string.
        String read = getString(R.string.read_and_understand) + getString(R.string.llh_agreement_book) + "\u53CA" + getString(R.string.llh_privacy);
        SpannableStringBuilder s = new SpannableStringBuilder(read);
        // Tapping this span opens the user agreement. updateDrawState clears tvRead's highlight
        // colour so a tap leaves no coloured background. getAnsweredColor passes super a fresh
        // TextPaint whose linkColor is color_0b6 instead of the paint being drawn.
        CustomClickSpan customClickSpan = new CustomClickSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                tvRead.setHighlightColor(Color.TRANSPARENT);
            }

            @Override
            protected int getAnsweredColor(TextPaint ds) {
                TextPaint paint = new TextPaint();
                paint.linkColor = ContextCompat.getColor(AccountPasswordLoginActivity.this, R.color.color_0b6);
                return super.getAnsweredColor(paint);
            }

            @Override
            public void onClick(@NonNull View view) {
                ProtocolActivity.start(AccountPasswordLoginActivity.this, ProtocolEnum.USER_AGREEMENT);
            }
        };
        customClickSpan.setAnswered(true);

        // indexOf returns the first occurrence of the label. The label must appear in the built
        // string, or start is -1 and setSpan throws; if the lead-in text also contained the label,
        // the span would land there instead.
        int start = read.indexOf(getString(R.string.llh_agreement_book));
        s.setSpan(customClickSpan, start, start + getString(R.string.llh_agreement_book).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same styling as the agreement span, but opening the privacy agreement.
        CustomClickSpan privacyClickSpan = new CustomClickSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                tvRead.setHighlightColor(Color.TRANSPARENT);
            }

            @Override
            protected int getAnsweredColor(TextPaint ds) {
                TextPaint paint = new TextPaint();
                paint.linkColor = ContextCompat.getColor(AccountPasswordLoginActivity.this, R.color.color_0b6);
                return super.getAnsweredColor(paint);
            }

            @Override
            public void onClick(@NonNull View view) {
                ProtocolActivity.start(AccountPasswordLoginActivity.this, ProtocolEnum.USER_PRIVACY_AGREEMENT);
            }
        };

        privacyClickSpan.setAnswered(true);
        // start is reused for the privacy label, so the same rule holds: the label must be present
        // and its first occurrence is the one linked.
        start = read.indexOf(getString(R.string.llh_privacy));
        s.setSpan(privacyClickSpan, start, start + getString(R.string.llh_privacy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tvRead.setText(s);
        // The spans' onClick handlers are reached through this movement method; plain text alone
        // would show the links without dispatching taps.
        tvRead.setMovementMethod(LocalLinkMovementMethod.getInstance());

        // Restores the last consent choice, so a user who ticked the box once sees it ticked on
        // the next visit.
        isChecked = DataSettings.INSTANCE.getLogin_box_first();
        ivCheckBox.setImageResource(isChecked ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);

        showSoftInputFromWindow(etAccount);
        // Both clear icons start hidden; the text watchers show them once a field has content.
        loginRemove.setVisibility(View.GONE);
        passRemove.setVisibility(View.GONE);

        ivClose.setOnClickListener(view -> {
            finish();
        });

        // The button starts disabled and greyed; the final checkInput call in this method
        // recomputes the real state from the restored checkbox.
        stateButton.setEnabled(false);
        stateButton.setClickable(false);
        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));


        LoginUtils.seeClick(ivSee, etPass);


        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher();
        etAccount.addTextChangedListener(phoneTextWatcher);
        // isPhoneStyle is ignored. Each change stores the watcher's result, toggles the account
        // clear icon on whether that result is empty, then revalidates.
        phoneTextWatcher.setTextChangedCallback(new TextChangeCallback() {
            @Override
            public void afterTextChanged(@NotNull String result, boolean isPhoneStyle) {
                inputPhone = result;
                if (result.length() != 0) {
                    loginRemove.setVisibility(View.VISIBLE);
                } else {
                    loginRemove.setVisibility(View.GONE);
                }
                checkInput();
            }
        });

        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the account watcher: the clear icon follows whether the password is
                // empty, and every edit re-runs checkInput.
                if (editable.length() != 0) {
                    passRemove.setVisibility(View.VISIBLE);
                } else {
                    passRemove.setVisibility(View.GONE);
                }
                checkInput();
            }
        });

        // Each tap flips consent, saves it immediately, swaps the checkbox image and revalidates.
        // Unticking therefore disables a button that was enabled.
        ivCheckBox.setOnClickListener((view) -> {
            isChecked = !isChecked;
            DataSettings.INSTANCE.setLogin_box_first(isChecked);
            ivCheckBox.setImageResource(isChecked ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
            checkInput();
        });

        checkInput();
    }

    /**
     * The checks run in order: consent, then the phone number through MobileFormatUtil, then the
     * password through SignAboutUtil. The first failure disables the button, paints it color_b2d
     * and returns. Only when all three pass is it enabled and painted color_0b6. For example,
     * ticked consent with a valid number and a password that isPassword rejects leaves the button
     * disabled.
     */
    private void checkInput() {
        if (!isChecked) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }
        if (!MobileFormatUtil.isMobileNum(inputPhone)) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }
        if (!SignAboutUtil.isPassword(etPass.getText().toString())) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binding also wires onViewClicked. EventBus registration lets onResultEvent
        // receive WeChat login events; it is paired with unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Launches this screen from any Activity without extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, AccountPasswordLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 10 shows the loading dialog and fetches further
        // account info. The dialog is hidden when that fetch succeeds or fails, and a failure is
        // also routed to the base error handler.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            showLoading(getString(R.string.in_loading));
            LoginUtils.requestMoreInfo(this, () -> {
                hideLoading();
                return Unit.INSTANCE;
            }, (e) -> {
                hideLoading();
                AccountPasswordLoginActivity.super.onError(e);
                return Unit.INSTANCE;
            });
        }
        // The QQ SDK delivers its login outcome through onActivityResult, so the result is
        // forwarded here to iuiListener; without this, the listener's callbacks would not fire.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        }
    }


    @ClickLimit
    @OnClick({R.id.ivQq, R.id.ivWx, R.id.tvForget, R.id.tvCodeLogin, R.id.stateButton, R.id.tvPolicy, R.id.passRemove, R.id.loginRemove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCodeLogin:
                VerificationCodeLoginActivity.start(this);
                finish();
                break;
            case R.id.tvPolicy:
                ProtocolActivity.start(this, ProtocolEnum.USER_AGREEMENT);
                break;
            case R.id.tvForget:
                ForgetPasswordActivity.start(this);
                break;
            // Reachable only after checkInput enabled the button. The password is trimmed and
            // MD5-hashed before sending, and the phone comes from inputPhone with login type
            // "PASSWORD".
            case R.id.stateButton:
                String password = etPass.getText().toString().trim();
                login(inputPhone, "PASSWORD", EncryptionUtil.getMD5(password));
                break;
            case R.id.ivWx:
                // Without consent the tap does nothing, with no toast.
                if (!isChecked) {
                    return;
                }
                // A fresh random id is made for each attempt. It is passed to the WeChat login and
                // compared against the returned state in onResultEvent, so results from other
                // attempts are ignored.
                wxLoginUUID = UUID.randomUUID().toString();
                WxLoginExtKt.loginWx(this, wxLoginUUID);
                break;
            case R.id.ivQq: {
                if (!isChecked) {
                    return;
                }
                QQLoginExtKt.loginQQ(this, iuiListener);
                break;
            }

            case R.id.loginRemove: {
                // Clearing the field fires the watcher, which hides the clear icon and re-runs
                // checkInput, disabling the button.
                etAccount.setText("");
                break;
            }
            case R.id.passRemove: {
                etPass.setText("");
                break;
            }
        }
    }

    /**
     * Receives the QQ SDK login outcome. onComplete parses the response with QQLoginExtKt and
     * continues only when parsing yields a non-null ThirdQQ. Errors go to the base error handler,
     * and both cancel and warning show the cancel-QQ-login toast.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            ThirdQQ thirdQQ = QQLoginExtKt.onComplete(o);
            if (thirdQQ != null) {
                requestQQInfo(thirdQQ);
            }
        }

        @Override
        public void onError(UiError uiError) {
            AccountPasswordLoginActivity.super.onError(new Throwable(uiError.errorMessage));
        }

        @Override
        public void onCancel() {
            showToast(getString(R.string.cancel_qq_login));
        }

        @Override
        public void onWarning(int i) {
            showToast(getString(R.string.cancel_qq_login));
        }
    };


    /**
     * Fetches the QQ profile for the logged-in account. Success builds a LoginThirdRequest of type
     * "QQ" with the openid. Its third argument is left empty, where the WeChat path passes its
     * unionid. Nickname and avatar fall back to "" when no profile info came back. Failure reports
     * the SDK error message, and cancel shows a toast.
     */
    private void requestQQInfo(ThirdQQ thirdQQ) {
        QQLoginExtKt.loginQQInfo(this, thirdQQ, new Function1<ThirdQQ, Unit>() {
            @Override
            public Unit invoke(ThirdQQ loginQQ) {
                ThirdQQInfo info = loginQQ.getThirdQQInfo();
                LoginThirdRequest loginThirdRequest = new LoginThirdRequest(loginQQ.getOpenid(), "QQ", "", info != null ? info.getNickname() : "", info != null ? info.getFigureurl_qq() : "", null, null);
                loginThird(loginThirdRequest);
                return null;
            }
        }, new Function1<UiError, Unit>() {
            @Override
            public Unit invoke(UiError uiError) {
                AccountPasswordLoginActivity.super.onError(new Throwable(uiError.errorMessage));
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ToastUtil.showToast(getString(R.string.cancel_qq_login));
                return null;
            }
        });
    }

    /**
     * Null until the first WeChat tap; it is replaced on each tap, so only the latest attempt's
     * result is accepted.
     */
    private String wxLoginUUID;


    /**
     * Delivered on the main thread, so the UI can be touched directly. Events whose ok flag is
     * false are dropped. Otherwise the result is folded: success proceeds only if its state
     * matches wxLoginUUID and wxInfo is present, and failure goes to the base error handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(WxLoginEvent event) {
        if (event.getOk()) {
            event.getBean().fold(new Function1<WxResult, Object>() {
                @Override
                public Object invoke(WxResult wxResult) {
                    if (TextUtils.equals(wxResult.getState(), wxLoginUUID)) {
                        WxInfo wxInfo = wxResult.getWxInfo();
                        if (wxInfo != null) {
                            LoginThirdRequest loginThirdRequest = new LoginThirdRequest(wxInfo.getOpenid(), "WX", wxInfo.getUnionid(), wxInfo.getNickname(), wxInfo.getHeadimgurl(), null, null);
                            loginThird(loginThirdRequest);
                        }
                    }
                    return null;
                }
            }, new Function1<Throwable, Object>() {
                @Override
                public Object invoke(Throwable throwable) {
                    AccountPasswordLoginActivity.super.onError(throwable);
                    return null;
                }
            });
        }

    }

    /**
     * Shows loading, sends the third-party request and maps the response to a LoginResult with
     * LoginUtils. RxSchedulers.executeFlow is applied with this activity. When CurrentInfoSetting
     * reports a new user, the same request is handed to ThirdBindPhoneActivity to attach a phone
     * number; otherwise the result goes through onLoginResult.
     */
    private void loginThird(LoginThirdRequest request) {
        showLoading(getString(R.string.in_loading));
        RetrofitManager.getRetrofitManager().getLoginService().loginThird(request)
                .map(new Function<BaseResp<LoginBean>, LoginResult>() {
                    @Override
                    public LoginResult apply(BaseResp<LoginBean> t) throws Exception {
                        return LoginUtils.loginResult(t);
                    }
                })
                .compose(RxSchedulers.executeFlow(AccountPasswordLoginActivity.this))
                .subscribe(new LlhFlowableSubscriber<LoginResult>() {
                    @Override
                    public void onNext(LoginResult loginResult) {
                        if (CurrentInfoSetting.INSTANCE.isNewUser()) {
                            ThirdBindPhoneActivity.start(AccountPasswordLoginActivity.this, request);
                        } else {
                            onLoginResult(loginResult);
                        }
                    }
                });
    }


    /**
     * Shows loading, sends the phone, login type, password and the app's channel name, then maps
     * the response to a LoginResult. Unlike loginThird, errors here hide loading and show a
     * network-anomaly toast after the subscriber's default handling.
     */
    public void login(String phone, String loginType, String password) {
        showLoading(getString(R.string.in_loading));
        RetrofitManager.getRetrofitManager().getLoginService().login(new LoginRequest(phone, loginType, password, MyApp.getInstance().getChannelName()))
                .map(new Function<BaseResp<LoginBean>, LoginResult>() {
                    @Override
                    public LoginResult apply(BaseResp<LoginBean> t) throws Exception {
                        // On interruption the thread's interrupt flag is restored before
                        // rethrowing, so the stream fails while the interruption stays visible to
                        // the thread.
                        try {
                            return LoginUtils.loginResult(t);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            throw e;
                        }
                    }
                })
                .compose(RxSchedulers.executeFlow(AccountPasswordLoginActivity.this))
                .subscribe(new LlhFlowableSubscriber<LoginResult>() {
                    @Override
                    public void onNext(LoginResult loginResult) {
                        onLoginResult(loginResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        ToastUtil.showToast(getString(R.string.network_anomaly));
                    }
                });
    }

    /**
     * On success, loading stays visible until requestMoreInfo finishes or fails. On failure,
     * loading is hidden and the error code picks the toast: "100110" shows the account-disabled
     * message, "100112" says a first login must use a verification code, and any other code shows
     * the server's own message.
     */
    private void onLoginResult(LoginResult loginResult) {
        if (loginResult.isSuccess()) {
            LoginUtils.requestMoreInfo(this, () -> {
                hideLoading();
                return Unit.INSTANCE;
            }, (e) -> {
                hideLoading();
                onError(e);
                return Unit.INSTANCE;
            });
        } else {
            hideLoading();
            if (TextUtils.equals(loginResult.getErrorCode(), "100110")) {
                ToastUtil.showToast(getString(R.string.your_account_has_been_disabled_please_contact_customer_service));

            } else if (TextUtils.equals(loginResult.getErrorCode(), "100112")) {
                ToastUtil.showToast(getString(R.string.login_for_the_first_time_with_verification_code));
            } else {
                ToastUtil.showToast(loginResult.getErrorMsg());
            }
        }
    }
}
