/*
 * Drives the phone-number login screen. A text watcher keeps inputPhone current, and checkInput
 * enables the submit button only when the agreement box is ticked and MobileFormatUtil accepts the
 * number; submitting calls validatecode and, on success, opens EnterVerificationCodeActivity with
 * that number. The QQ and Wx icons start third-party logins: QQ results return through
 * onActivityResult and iuiListener, and Wx results return through a main-thread EventBus
 * subscription. On success, both build a LoginThirdRequest for loginThird, which sends a new user
 * to ThirdBindPhoneActivity and passes other results to onLoginResult. EventBus registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.dalretro.lanlinghui.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.Either;
import com.dalretro.lanlinghui.entry.login.LoginResult;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.entry.login.request.LoginThirdRequest;
import com.dalretro.lanlinghui.event.SwitchHome;
import com.dalretro.lanlinghui.event.WxLoginEvent;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ext.QQLoginExtKt;
import com.dalretro.lanlinghui.ext.ThirdQQ;
import com.dalretro.lanlinghui.ext.ThirdQQInfo;
import com.dalretro.lanlinghui.ext.WxInfo;
import com.dalretro.lanlinghui.ext.WxLoginExtKt;
import com.dalretro.lanlinghui.ext.WxResult;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.setting.ProtocolActivity;
import com.dalretro.lanlinghui.utils.MobileFormatUtil;
import com.dalretro.lanlinghui.widget.CustomClickSpan;
import com.dalretro.lanlinghui.widget.LocalLinkMovementMethod;
import com.dalretro.lanlinghui.widget.textwatcher.PhoneTextWatcher;
import com.dalretro.lanlinghui.widget.textwatcher.TextChangeCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.AppManager;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

import java.util.UUID;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class VerificationCodeLoginActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.tvRead)
    TextView tvRead;
    @BindView(R.id.tvPolicy)
    TextView tvPolicy;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tv_or)
    TextView tvOr;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.ivWx)
    ImageView ivWx;
    @BindView(R.id.ivQq)
    ImageView ivQq;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.vStatus)
    View vStatus;
    @BindView(R.id.loginRemove)
    ImageView loginRemove;
    @BindView(R.id.ivCheckBox)
    ImageView ivCheckBox;

    /**
     * Mirrors the agreement check box. It is loaded from DataSettings in initData, and it gates
     * the submit button through checkInput and the Wx and QQ clicks in onViewClicked.
     */
    private boolean isChecked = false;
    /**
     * Latest number reported by the text watcher. checkInput validates it and the submit click
     * sends it to validateCode, so both always see the same value.
     */
    private String inputPhone = "";
    /**
     * Both overloads clear AppManager.LOGIN_SUCCESS_FINISH_ALL before launching; one takes an
     * Activity and the other any Context.
     */
    public static void start(Activity activity) {
        AppManager.LOGIN_SUCCESS_FINISH_ALL = false;
        activity.startActivity(new Intent(activity, VerificationCodeLoginActivity.class));
    }

    public static void start(Context context) {
        AppManager.LOGIN_SUCCESS_FINISH_ALL = false;
        context.startActivity(new Intent(context, VerificationCodeLoginActivity.class));
    }

    @Override
    public void initData() {
        ImmersionBar.with(this)
                .statusBarView(vStatus)
                .init();
        // The two link texts are concatenated into title, so indexOf below finds their start
        // offsets, and each span covers that start plus the text's length.
        String title = getString(R.string.read_and_understand) + getString(R.string.llh_agreement_book) + "及" + getString(R.string.llh_privacy);
        SpannableStringBuilder commentSpan = new SpannableStringBuilder(title);
        // Clickable span for the user agreement. The highlight colour is reset to transparent on
        // each draw, so a tap leaves no coloured background. The answered colour is read from a
        // fresh TextPaint whose linkColor is color_0b6.
        CustomClickSpan agreementClickSpan = new CustomClickSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                tvRead.setHighlightColor(Color.TRANSPARENT);
            }

            @Override
            protected int getAnsweredColor(TextPaint textPaint) {
                TextPaint linkTextPaint = new TextPaint();
                linkTextPaint.linkColor = ContextCompat.getColor(VerificationCodeLoginActivity.this, R.color.color_0b6);
                return super.getAnsweredColor(linkTextPaint);
            }

            @Override
            public void onClick(@NonNull View widget) {
                ProtocolActivity.start(VerificationCodeLoginActivity.this, ProtocolEnum.USER_AGREEMENT);
            }
        };
        agreementClickSpan.setAnswered(true);
        int agreementStart = title.indexOf(getString(R.string.llh_agreement_book));
        commentSpan.setSpan(agreementClickSpan, agreementStart, agreementStart + getString(R.string.llh_agreement_book).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Same setup as the agreement span, except that it opens the privacy agreement.
        CustomClickSpan privacyClickSpan = new CustomClickSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                tvRead.setHighlightColor(Color.TRANSPARENT);
            }

            @Override
            protected int getAnsweredColor(TextPaint textPaint) {
                TextPaint linkTextPaint = new TextPaint();
                linkTextPaint.linkColor = ContextCompat.getColor(VerificationCodeLoginActivity.this, R.color.color_0b6);
                return super.getAnsweredColor(linkTextPaint);
            }

            @Override
            public void onClick(@NonNull View widget) {
                ProtocolActivity.start(VerificationCodeLoginActivity.this, ProtocolEnum.USER_PRIVACY_AGREEMENT);
            }
        };
        privacyClickSpan.setAnswered(true);
        int privacyStart = title.indexOf(getString(R.string.llh_privacy));
        commentSpan.setSpan(privacyClickSpan, privacyStart, privacyStart + getString(R.string.llh_privacy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRead.setText(commentSpan);
        // ClickableSpans in a TextView only receive taps when a link-style movement method is set.
        tvRead.setMovementMethod(LocalLinkMovementMethod.getInstance());

        // Restores the saved state of the box, so it appears as it was last left.
        isChecked = DataSettings.INSTANCE.getLogin_box_first();
        ivCheckBox.setImageResource(isChecked ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);

        // The extras decide what happens before finishing: "message" posts SwitchHome and
        // "to_main" opens MainActivity. When both are true, both actions run.
        ivClose.setOnClickListener(v -> {
            if (getIntent().getBooleanExtra("message", false)) {
                EventBus.getDefault().post(new SwitchHome());
            }
            if (getIntent().getBooleanExtra("to_main", false)) {
                MainActivity.startNew(VerificationCodeLoginActivity.this);
            }
            finish();
        });
        showSoftInputFromWindow(etAccount);
        // Starts with the clear icon hidden and the button disabled in grey color_b2d. The
        // checkInput call at the end of initData then applies the real state.
        loginRemove.setVisibility(View.GONE);
        stateButton.setEnabled(false);
        stateButton.setClickable(false);
        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher();
        etAccount.addTextChangedListener(phoneTextWatcher);
        // On each change the watcher stores the content and shows the clear icon only for
        // non-empty text. It then re-runs checkInput, so the button follows every edit.
        phoneTextWatcher.setTextChangedCallback(new TextChangeCallback() {
            @Override
            public void afterTextChanged(@NotNull String content, boolean full) {
                inputPhone = content;
                if (content.length() != 0) {
                    loginRemove.setVisibility(View.VISIBLE);
                } else {
                    loginRemove.setVisibility(View.GONE);
                }
                checkInput();
            }
        });
        ivCheckBox.setOnClickListener(v -> {
            // Stores the new state, so later launches start as the box was left.
            isChecked = !isChecked;
            DataSettings.INSTANCE.setLogin_box_first(isChecked);
            ivCheckBox.setImageResource(isChecked ? R.mipmap.checkbox_check : R.mipmap.checkbox_uncheck);
            checkInput();
        });
        // Needed once at start because a box restored as ticked would otherwise leave the button
        // in its initial disabled look regardless of input.
        checkInput();

    }

    /**
     * Both conditions must hold: a ticked box and a number accepted by isMobileNum. Failing either
     * disables the button and paints it color_b2d. Passing both enables it and paints it
     * color_0b6. For example, with a valid number but an unticked box, the first branch returns
     * early.
     */
    private void checkInput() {
        if (!isChecked) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            return;
        }
        boolean phoneIsValid = MobileFormatUtil.isMobileNum(inputPhone);
        if (!phoneIsValid) {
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
    public BasePresenter createPresenter() {
        // No presenter is used; this activity makes its network calls directly.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_login_verification_code_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handler, then registers so WxLoginEvent deliveries
        // reach onResultEvent.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10 with RESULT_OK, a loading dialog is shown while
        // LoginUtils.requestMoreInfo runs. The dialog is hidden on completion and also on error,
        // before onError reports the failure.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            showLoading(getString(R.string.in_loading));
            LoginUtils.requestMoreInfo(this,
                    () -> hideLoading(),
                    throwable -> {
                        hideLoading();
                        onError(throwable);
                    });
        }
        // Request code of the QQ login flow
        if (requestCode == Constants.REQUEST_LOGIN) {
            // Hands the result to the Tencent SDK, which reports the outcome through iuiListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        }
    }

    /**
     * Receives the QQ authorization result. On completion, QQLoginExtKt.onComplete extracts a
     * ThirdQQ, and only a non-null one proceeds to requestQQInfo. Errors go to the activity's
     * onError, while cancel and warning both show the cancel toast.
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
            // The qualified super call reaches the activity's inherited onError rather than this
            // listener's own onError.
            VerificationCodeLoginActivity.super.onError(new Throwable(uiError.errorMessage));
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
     * Loads the QQ profile and builds a LoginThirdRequest of type "QQ" with the openid, an empty
     * third argument, and the nickname and avatar URL. Empty strings replace the nickname and
     * avatar when no ThirdQQInfo came back. Each lambda returns null to satisfy the Kotlin
     * function type it implements.
     */
    private void requestQQInfo(ThirdQQ thirdQQ) {
        QQLoginExtKt.loginQQInfo(this, thirdQQ,
                thirdQQ1 -> {
                    ThirdQQInfo thirdInfo = thirdQQ1.getThirdQQInfo();
                    LoginThirdRequest request = new LoginThirdRequest(thirdQQ1.getOpenid(),
                            "QQ",
                            "",
                            thirdInfo != null ? thirdInfo.getNickname() : "",
                            thirdInfo != null ? thirdInfo.getFigureurl_qq() : "",
                            null,
                            null);
                    loginThird(request);
                    return null;
                },
                uiError -> {
                    VerificationCodeLoginActivity.super.onError(new Throwable(uiError.errorMessage));
                    return null;
                },
                () -> {
                    ToastUtil.showToast(getString(R.string.cancel_qq_login));
                    return null;
                }
        );
    }

    /**
     * Random state token for the current Wx attempt. onResultEvent only acts on results whose
     * state equals it, so results from other requests are ignored.
     */
    private String wxLoginUUID;

    /**
     * Handles only events whose getOk is true. Folding the Either leads to one of two branches.
     * The success branch checks the state token and, when WxInfo is present, logs in with the
     * openid, unionid, nickname and avatar. The error branch reports the throwable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(WxLoginEvent event) {
        if (event.getOk()) {
            ((Either) event.getBean()).fold((Function1<WxResult, Object>) wxResult -> {
                if (TextUtils.equals(wxResult.getState(), wxLoginUUID)) {
                    WxInfo wxInfo = wxResult.getWxInfo();
                    if (wxInfo != null) {
                        LoginThirdRequest request = new LoginThirdRequest(wxInfo.getOpenid(),
                                "WX",
                                wxInfo.getUnionid(),
                                wxInfo.getNickname(),
                                wxInfo.getHeadimgurl(),
                                null,
                                null);
                        loginThird(request);
                    }
                }
                return null;
            }, (Function1<Throwable, Object>) throwable -> {
                VerificationCodeLoginActivity.this.onError(throwable);
                return null;
            });
        }
    }

    /**
     * Dispatches the bound clicks by view id. Wx and QQ refuse to start while the box is unticked.
     * The submit button needs no such check here, because checkInput keeps it disabled in that
     * state.
     */
    @OnClick({R.id.ivWx, R.id.ivQq, R.id.tvPolicy, R.id.stateButton, R.id.loginRemove, R.id.tvAccount})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivWx:
                if (!isChecked) {
                    ToastUtil.showToast(getString(R.string.please_agree_user_privacy_agreement_policy));
                    return;
                }
                // A new token for each attempt lets onResultEvent match only this request's
                // result.
                wxLoginUUID = UUID.randomUUID().toString();
                WxLoginExtKt.loginWx(this, wxLoginUUID);
                break;
            case R.id.ivQq:
                if (!isChecked) {
                    ToastUtil.showToast(getString(R.string.please_agree_user_privacy_agreement_policy));
                    return;
                }
                QQLoginExtKt.loginQQ(this, iuiListener);
                break;
            case R.id.tvPolicy:
                ProtocolActivity.start(this, ProtocolEnum.USER_AGREEMENT);
                break;
            case R.id.loginRemove:
                // Clearing the field goes through the same text watcher path, which updates the
                // clear icon and the button state.
                etAccount.setText("");
                break;
            case R.id.stateButton:
                validateCode(inputPhone);
                break;
            case R.id.tvAccount:
                AccountPasswordLoginActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to send a code to phone, with handleResult(this) processing the response. On
     * success, the code entry screen opens with the same number. An error goes both to the
     * subscriber's own handling and to the activity's onError.
     */
    private void validateCode(final String phone) {
        RetrofitManager.getRetrofitManager().getLoginService().validatecode(phone)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        EnterVerificationCodeActivity.start(VerificationCodeLoginActivity.this, phone);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        VerificationCodeLoginActivity.this.onError(t);
                    }
                });
    }

    /**
     * Shows loading, sends the request, and converts the response with LoginUtils.loginResult.
     * When CurrentInfoSetting reports a new user, loading is hidden and the same request is
     * forwarded to ThirdBindPhoneActivity so a phone can be bound. Otherwise onLoginResult decides
     * what happens next.
     */
    private void loginThird(LoginThirdRequest thirdRequest) {
        showLoading(getString(R.string.in_loading));
        RetrofitManager.getRetrofitManager().getLoginService().loginThird(thirdRequest)
                .map(loginBeanBaseResp -> LoginUtils.loginResult(loginBeanBaseResp))
                .compose(RxSchedulers.executeFlow(this))
                .subscribe(new LlhFlowableSubscriber<LoginResult>() {
                    @Override
                    public void onNext(LoginResult loginResult) {
                        if (CurrentInfoSetting.INSTANCE.isNewUser()) {
                            hideLoading();
                            ThirdBindPhoneActivity.start(VerificationCodeLoginActivity.this, thirdRequest);
                        } else {
                            onLoginResult(loginResult);
                        }
                    }
                });
    }

    /**
     * On success, requestMoreInfo loads further data and hides loading whether it completes or
     * fails. On failure, loading is hidden at once. Error codes "100110" and "100112" each map to
     * their own string resource, and any other code shows the message returned by the server.
     */
    private void onLoginResult(LoginResult it) {
        if (it.isSuccess()) {
            LoginUtils.requestMoreInfo(this,
                    () -> hideLoading(),
                    throwable -> {
                        hideLoading();
                        VerificationCodeLoginActivity.this.onError(throwable);
                    });
        } else {
            hideLoading();
            if (TextUtils.equals(it.getErrorCode(), "100110")) {
                ToastUtil.showToast(getString(R.string.your_account_has_been_disabled_please_contact_customer_service));
            } else {
                if (TextUtils.equals(it.getErrorCode(), "100112")) {
                    ToastUtil.showToast(getString(R.string.login_for_the_first_time_with_verification_code));
                } else {
                    ToastUtil.showToast(it.getErrorMsg());
                }
            }
        }
    }
}
