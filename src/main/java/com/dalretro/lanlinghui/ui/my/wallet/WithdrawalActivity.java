/*
 * Lets the user withdraw an income balance that is held in cents. It shows the balance and checks
 * real-name certification and payment-password setup. It then validates the typed amount against
 * the server minimum and the balance, fetches a fee preview, and lets the user pick a payout
 * account before handing off to the payment-password screen. WeChat and Alipay account binding
 * starts from the payout dialog, and results come back through EventBus or a main-thread Handler.
 * Every step shares the cached Security in mSecurity, which is refreshed after a binding or a
 * password-setup event.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.AuthResult;
import com.dalretro.lanlinghui.entry.Either;
import com.dalretro.lanlinghui.entry.login.request.LoginThirdRequest;
import com.dalretro.lanlinghui.entry.money.AssetsInfoBean;
import com.dalretro.lanlinghui.entry.money.WithdrawInfoBean;
import com.dalretro.lanlinghui.entry.money.WithdrawPreviewBean;
import com.dalretro.lanlinghui.entry.my.Security;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxLoginEvent;
import com.dalretro.lanlinghui.ext.WxInfo;
import com.dalretro.lanlinghui.ext.WxLoginExtKt;
import com.dalretro.lanlinghui.ext.WxResult;
import com.dalretro.lanlinghui.ui.my.info.RealAuthenticationActivity;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.WithdrawPreviewDialog;
import com.dalretro.lanlinghui.widget.dialog.WithdrawalPersonDialog;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现金额
 */
public class WithdrawalActivity extends BaseActivity {

    @BindView(R.id.et_amount)
    EditText etAmount;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_sure)
    RoundTextView tvSure;

    private WithdrawalPersonDialog personDialog;
    /**
     * Balance in cents. It is shown in yuan by dividing by 100 to two decimals, so 12345 is
     * displayed as "123.45".
     */
    private int balance;
    /**
     * Minimum withdrawal, in the same units as the typed amount. It stays at 1 until the
     * withdrawInfo reply in loadData replaces it.
     */
    private BigDecimal minWithdraw = BigDecimal.valueOf(1);
    /**
     * Selects which AssetsInfoBean income field feeds the balance (1 to 4), and is also forwarded
     * to the payment-password screen. Any other value leaves balance unchanged on asset refreshes.
     */
    private int type;

    /**
     * Stays null until a security request returns. checkPayPasswordBeforeWithdraw dereferences it,
     * so each caller fetches it first when it is null.
     */
    Security mSecurity;

    /**
     * The balance is passed in cents. A value of 0 or less makes initData load it from the server
     * according to type.
     */
    public static void start(Context context, int balance, int type) {
        Intent intent = new Intent(context, WithdrawalActivity.class);
        intent.putExtra("balance", balance);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter; every request goes straight through RetrofitManager.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initData() {
        // Registration must come before any flow that can post a WxLoginEvent or EventBean. It is
        // paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        balance = getIntent().getIntExtra("balance", 0);
        type = getIntent().getIntExtra("type", 0);
        etAmount.addTextChangedListener(textWatcher);
        // A positive extra is used as given; otherwise the balance is requested for the chosen
        // type.
        if (balance > 0) {
            BigDecimal bigDecimal = new BigDecimal(balance);
            // Whole cents divide exactly at scale 2, so HALF_UP never changes the value; for
            // example, 5 becomes "0.05".
            String s1 = bigDecimal.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString();
            tvBalance.setText(String.format(getString(R.string.str_can_withdrawal_amount_xx), s1));
        } else {
            RetrofitManager.getRetrofitManager().getMoneyService().getAssetsInfo()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<AssetsInfoBean>() {
                        @Override
                        public void onNext(AssetsInfoBean assetsInfoBean) {
                            // For a type outside 1 to 4 the current balance, 0 on this path, is
                            // still formatted and shown as "0.00".
                            if (type == 1) {
                                balance = assetsInfoBean.getLiveIncome();
                            } else if (type == 2) {
                                balance = assetsInfoBean.getVideoIncome();
                            } else if (type == 3) {
                                balance = assetsInfoBean.getFaqsIncome();
                            } else if (type == 4) {
                                balance = assetsInfoBean.getActivityIncome();
                            }

                            BigDecimal bigDecimal = new BigDecimal(balance);
                            String s1 = bigDecimal.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP)
                                    .toPlainString();
                            tvBalance.setText(String.format(getString(R.string.str_can_withdrawal_amount_xx), s1));
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        }
        // Checks run in a fixed order: certification, then security status, then payment password,
        // and finally amount validation inside withdrawal().
        tvSure.setOnClickListener(v -> {
            if (CurrentInfoSetting.INSTANCE.isCertificateStatus()) {
                if (mSecurity != null) {
                    checkPayPasswordBeforeWithdraw();
                } else {
                    // Reached when the click comes before loadData's security reply; the flow
                    // continues only if this fetch succeeds.
                    RetrofitManager.getRetrofitManager().getMyService().security().
                            compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Security>() {
                                @Override
                                public void onNext(Security security) {
                                    mSecurity = security;
                                    checkPayPasswordBeforeWithdraw();
                                }
                            });
                }
            } else {
                // An uncertified user gets a choice dialog. Confirming opens real-name
                // authentication; cancelling only dismisses it.
                ChooseDialog chooseDialog = new ChooseDialog(this,
                        getString(R.string.assets_withdraw_need_authenticate),
                        getString(R.string.cancel),
                        getString(R.string.go_authenticate));
                chooseDialog.setLeftBtnColor(R.color.color_0b6);
                BasePopupView view = new XPopup.Builder(this)
                        .hasShadowBg(true)
                        .asCustom(chooseDialog)
                        .show();
                chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                    @Override
                    public void onCancel(View v) {
                        view.dismiss();
                    }

                    @Override
                    public void onDefine(View v) {
                        view.dismiss();
                        RealAuthenticationActivity.start(WithdrawalActivity.this);
                    }
                });
            }
        });

        // The click handler is installed before this runs, so an early click can find mSecurity
        // null and take the fetch branch above.
        loadData();
    }

    /**
     * Refreshes the minimum amount, the tip text and the security status. It runs at start and
     * again after the payment password is set, so the next click sees the new status.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager().getMoneyService().withdrawInfo()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<WithdrawInfoBean>() {
                    @Override
                    public void onNext(WithdrawInfoBean withdrawInfoBean) {
                        minWithdraw = withdrawInfoBean.getMinAmount();
                        tvTip.setText(withdrawInfoBean.getRemarks());
                    }
                });

        RetrofitManager.getRetrofitManager().getMyService().security().
                compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Security>() {
                    @Override
                    public void onNext(Security security) {
                        mSecurity = security;
                    }
                });
    }

    /**
     * Requires a non-null mSecurity. If a payment password exists, amount validation follows;
     * otherwise a dialog offers VerifyPaymentPasswordActivity in mode 1, whose success returns
     * later as SetupPaymentPasswordSuccess.
     */
    final void checkPayPasswordBeforeWithdraw() {
        if (mSecurity.isPayPasswordStatus()) {
            withdrawal();
        } else {
            ChooseDialog chooseDialog = new ChooseDialog(this,
                    getString(R.string.assets_withdraw_need_setup_pay_password),
                    getString(R.string.cancel),
                    getString(R.string.go_set_up));
            chooseDialog.setLeftBtnColor(R.color.color_0b6);
            BasePopupView view = new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(chooseDialog)
                    .show();
            chooseDialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
                @Override
                public void onCancel(View v) {
                    view.dismiss();
                }

                @Override
                public void onDefine(View v) {
                    view.dismiss();
                    VerifyPaymentPasswordActivity.start(WithdrawalActivity.this, 1);
                }
            });
        }
    }

    private void withdrawal() {
        // Empty input does nothing, and text that fails to parse returns without any message.
        String trim = etAmount.getText().toString().trim();
        BigDecimal bigDecimal = new BigDecimal(balance);
        // Balance in yuan as a double, for comparison with the typed amount. A balance of 500
        // gives 5.0, so "5.01" is rejected and "5" passes.
        double balanceYuan = bigDecimal.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        if (!TextUtils.isEmpty(trim)) {
            double amount;
            try {
                amount = Double.parseDouble(trim);
            } catch (NumberFormatException e) {
                return;
            }
            // The minimum is checked before the balance. With a balance of 0.50 and a minimum of
            // 1, the input "0.8" gets the minimum message.
            if (amount < minWithdraw.doubleValue()) {
                ToastUtil.showToast(String.format(getString(R.string.str_withdrawal_amount_dy0), minWithdraw.toPlainString()));
            } else if (amount > balanceYuan) {
                ToastUtil.showToast(getString(R.string.withdraw_money_must_less_than_balance));
            } else {
                if (mSecurity != null) {
                    showPreviewDialog(amount);
                } else {
                    // The loading indicator stays up until the security reply or an error arrives,
                    // and both paths hide it.
                    showLoading("");
                    RetrofitManager.getRetrofitManager().getMyService().security()
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<Security>() {
                                @Override
                                public void onNext(Security security) {
                                    hideLoading();
                                    mSecurity = security;
                                    showPreviewDialog(amount);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    super.onError(throwable);
                                    hideLoading();
                                    WithdrawalActivity.this.onError(throwable);
                                }
                            });
                }

            }
        }
    }

    /**
     * Converts yuan to cents with Math.round instead of a cast: 0.29 * 100 is 28.999999999999996
     * as a double, and a cast would send 28. On success it shows the preview dialog, whose
     * callback moves on to account selection.
     */
    private void showPreviewDialog(double amount) {
        showLoading("");
        RetrofitManager.getRetrofitManager().getMoneyService()
                .getWithdrawPreviewInfo((int) Math.round(amount * 100))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<WithdrawPreviewBean>() {
                    @Override
                    public void onNext(WithdrawPreviewBean withdrawPreviewBean) {
                        hideLoading();
                        WithdrawPreviewDialog withdrawPreviewDialog = new WithdrawPreviewDialog(WithdrawalActivity.this, withdrawPreviewBean);
                        withdrawPreviewDialog.setCallBack(() -> showWithdrawalDialog(amount));
                        new XPopup.Builder(WithdrawalActivity.this)
                                .hasShadowBg(true)
                                .dismissOnTouchOutside(true)
                                .asCustom(withdrawPreviewDialog)
                                .show();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideLoading();
                        WithdrawalActivity.this.onError(throwable);
                    }
                });
    }

    /**
     * Built from the current mSecurity and kept in personDialog, so loginThird can refresh it
     * after a binding without rebuilding it.
     */
    private void showWithdrawalDialog(double amount) {
        personDialog = new WithdrawalPersonDialog(this, mSecurity);
        personDialog.setListener(new WithdrawalPersonDialog.onWithdrawal() {
            @Override
            public void withdrawal(String withdrawalType) {
                personDialog.dismiss();
                // The dialog is dismissed before leaving, and the amount goes on in cents, rounded
                // the same way as in showPreviewDialog.
                WithdrawalActivity.this.personWithdrawal(withdrawalType, (int) Math.round(amount * 100));
            }

            @Override
            public void bindAli() {
                WithdrawalActivity.this.bindAli();
            }

            @Override
            public void bindWx() {
                WithdrawalActivity.this.bindWx();
            }
        });
        new XPopup.Builder(this)
                .asCustom(personDialog)
                .show();
    }

    private void personWithdrawal(String withdrawalType, int amount) {
        // The last step on this screen: the payment-password screen receives the income type, the
        // chosen payout type and the amount in cents.
        InputPayPasswordActivity.start(this, this.type, withdrawalType, amount);
    }

    /**
     * State token of the latest WeChat login request. A reply carrying any other state is ignored.
     */
    private String wxLoginUUID;

    private void bindWx() {
        // A new random state for each attempt means a stale or unrelated login reply cannot
        // trigger a binding here.
        wxLoginUUID = UUID.randomUUID().toString();
        WxLoginExtKt.loginWx(this, wxLoginUUID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(WxLoginEvent event) {
        // Events that are not ok are dropped. For an ok event, the Either's first branch carries
        // the WxResult and the second a Throwable, which is passed to onError.
        if (event.getOk()) {
            ((Either) event.getBean()).fold(
                    (Function1<WxResult, Object>) result -> {
                        if (TextUtils.equals(result.getState(), wxLoginUUID)) {
                            WxInfo wxInfo = result.getWxInfo();
                            // A matching result without WxInfo binds nothing.
                            if (wxInfo != null) {
                                // Binds as "WX" with openid, unionid, nickname and avatar URL; the
                                // last two arguments stay null.
                                LoginThirdRequest thirdRequest = new LoginThirdRequest(
                                        wxInfo.getOpenid(),
                                        "WX",
                                        wxInfo.getUnionid(),
                                        wxInfo.getNickname(),
                                        wxInfo.getHeadimgurl(),
                                        null,
                                        null
                                );
                                loginThird(thirdRequest);
                            }
                        }
                        return null;
                    },
                    (Function1<Throwable, Object>) throwable -> {
                        onError(throwable);
                        return null;
                    }
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(EventBean bean) {
        // Only the payment-password setup event is handled; every other code is ignored.
        switch (bean.getCode()) {
            case EventConstant.SetupPaymentPasswordSuccess:
                // reload data
                loadData();
                break;
            default:
                break;
        }
    }

    private void bindAli() {
        // The server supplies the auth info string, which getAuthInfo then passes to the Alipay
        // SDK.
        RetrofitManager.getRetrofitManager().getLoginService().getAliAuthInfo()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        getAuthInfo(s);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        WithdrawalActivity.this.onError(throwable);
                    }
                });
    }

    /**
     * Message code that links the auth thread's result to mHandler.
     */
    private final int SDK_AUTH_FLAG = 1;

    /**
     * Tied to the looper of the thread that constructs the activity, so the auth result is handled
     * there rather than on the auth thread.
     */
    private final Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus "9000" with result_code "200" means the authorization succeeded
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showToast("授权成功");
                        String auth_code = authResult.getAuthCode();
                        // Binding runs only when an auth code came back; a success without a code
                        // shows the toast and stops.
                        if (auth_code != null) {
                            LogUtils.e("openId:" + authResult.getAlipayOpenId());
                            bindAliPay(auth_code, authResult.getAlipayOpenId());
                        }
                    } else {
                        // 其他状态值则为授权失败
                        if (TextUtils.isEmpty(authResult.getAuthCode())) {
                            // An empty auth code is treated as a cancel; otherwise the failure
                            // toast includes the returned code.
                            ToastUtil.showToast("授权取消");
                        } else {
                            ToastUtil.showToast(String.format("授权失败_authCode:%s", authResult.getAuthCode()));
                        }
                    }
                    break;

                }
                default:
                    break;
            }
        }
    };

    private void getAuthInfo(String authInfo) {
        // authV2 blocks until it finishes, so the result is sent back to mHandler as a Message
        // tagged SDK_AUTH_FLAG.
        Runnable authRunnable = () -> {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(WithdrawalActivity.this);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(authInfo, true);

            Message msg = new Message();
            msg.what = SDK_AUTH_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    private void bindAliPay(String authCode, String openId) {
        // Alipay binding sends openId, "ALI" and the auth code.
        LoginThirdRequest bean = new LoginThirdRequest(openId, "ALI", authCode);
        loginThird(bean);

    }

    /**
     * Shared by WeChat and Alipay binding. After a successful bind, security is fetched again so
     * an open payout dialog shows the newly bound account; a bind failure goes to the activity's
     * onError.
     */
    private void loginThird(LoginThirdRequest bean) {
        RetrofitManager.getRetrofitManager().getLoginService().thirdBind(bean)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showToast(getString(R.string.bind_success));
                        RetrofitManager.getRetrofitManager()
                                .getMyService()
                                .security()
                                .compose(RxSchedulers.handleResult(WithdrawalActivity.this))
                                .subscribe(new LlhFlowableSubscriber<Security>() {
                                    @Override
                                    public void onNext(Security security) {
                                        mSecurity = security;
                                        if (personDialog != null) {
                                            personDialog.refreshData(mSecurity);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        WithdrawalActivity.this.onError(throwable);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows initData, which has already loaded the data. Only later
        // resumes, such as returning from password entry, reload the balance for the current type.
        if (!isFirstCome) {
            RetrofitManager.getRetrofitManager().getMoneyService().getAssetsInfo()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<AssetsInfoBean>() {
                        @Override
                        public void onNext(AssetsInfoBean assetsInfoBean) {
                            if (type == 1) {
                                balance = assetsInfoBean.getLiveIncome();
                            } else if (type == 2) {
                                balance = assetsInfoBean.getVideoIncome();
                            } else if (type == 3) {
                                balance = assetsInfoBean.getFaqsIncome();
                            } else if (type == 4) {
                                balance = assetsInfoBean.getActivityIncome();
                            }

                            BigDecimal bigDecimal = new BigDecimal(balance);
                            String s1 = bigDecimal.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP)
                                    .toPlainString();
                            tvBalance.setText(String.format(getString(R.string.str_can_withdrawal_amount_xx), s1));
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        }
        // Cleared after the check, so every later resume triggers a refresh.
        isFirstCome = false;
    }

    private boolean isFirstCome = true;

    /**
     * Only recolours the confirm button; the button stays clickable either way, and validation
     * happens on click.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                tvSure.getDelegate().setBackgroundColor(ContextCompat.getColor(WithdrawalActivity.this, R.color.color_0b6));
            } else {
                tvSure.getDelegate().setBackgroundColor(ContextCompat.getColor(WithdrawalActivity.this, R.color.color_b2d));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);


    }
}
