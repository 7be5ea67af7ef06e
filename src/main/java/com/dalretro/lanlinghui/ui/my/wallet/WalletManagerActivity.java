/*
 * Shows and edits the user's wallet security settings: payment password status and whether ALI and
 * WX accounts are bound. loadData fetches a Security object into mSecurity and updateData renders
 * it, and row clicks branch on that object to open password screens, start binding, or confirm
 * unbinding. ALI binding fetches an auth string, runs AuthTask on a worker thread and hands the
 * result to mHandler on the main thread, while WX binding sends a random state and waits for a
 * WxLoginEvent from EventBus. Unbinding first needs a verification code the server accepts, and
 * each successful bind or unbind reloads the data.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dalretro.lanlinghui.entry.login.request.UnboundRequest;
import com.dalretro.lanlinghui.entry.my.Security;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.event.WxLoginEvent;
import com.dalretro.lanlinghui.ext.WxInfo;
import com.dalretro.lanlinghui.ext.WxLoginExtKt;
import com.dalretro.lanlinghui.ext.WxResult;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.VerificationCodeDialog;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.utils.MyUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletManagerActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleToolBar titleBar;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.tv_ali)
    TextView tvAli;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_ali_account)
    TextView tvAliAccount;
    @BindView(R.id.tv_wechat_account)
    TextView tvWechatAccount;
    /**
     * Null until the first security() response arrives; onClick ignores taps until then, and
     * updateData assumes it is set.
     */
    private Security mSecurity;//密保信息
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    /**
     * Random state sent with the WX login request; onResultEvent acts only on a WxResult whose
     * state equals it, so results from other requests are dropped.
     */
    private String wxLoginUUID;
    /**
     * Auth code from the most recent ALI authorization that reported success.
     */
    private String auth_code;

    /**
     * Cached code-dialog popups for ALI and WX. While one is null, its show method requests a code
     * and builds a new dialog; otherwise the existing popup is shown again.
     */
    BasePopupView basePopupView;
    BasePopupView wxPopupView;

    /**
     * Replaced on every showDialog2 call, so callbacks that must reach their own dialog capture it
     * separately in currentDialog.
     */
    VerificationCodeDialog codeDialog;


    /**
     * No presenter is used; this screen makes its network calls directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wallet_manager;
    }

    @Override
    public void initData() {
        // Registration here pairs with the unregister in onDestroy; both onResultEvent handlers
        // depend on it.
        EventBus.getDefault().register(this);
        loadData();
    }

    /**
     * Replaces mSecurity and redraws the rows on success. It runs at start, after a payment
     * password is set, and after each bind or unbind, so the labels follow the server state.
     */
    private void loadData() {
        RetrofitManager.getRetrofitManager()
                .getMyService()
                .security()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Security>() {
                    @Override
                    public void onNext(Security security) {
                        mSecurity = security;
                        updateData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the base subscriber handles the error, the activity's own onError
                        // also runs.
                        WalletManagerActivity.this.onError(t);
                    }
                });
    }

    /**
     * Each row is driven by one flag. For example, with aliStatus true, tvAli shows the unbind
     * text and tvAliAccount shows the ALI nickname; with false, the account line is set to GONE so
     * it takes no space.
     */
    private void updateData() {
        if (mSecurity.isPayPasswordStatus()) {
            tvPayment.setText(getString(R.string.already_set));
        } else {
            tvPayment.setText(getString(R.string.go_set_up));
        }

        if (mSecurity.isAliStatus()) {
            tvAli.setText(getString(R.string.unbind));
            tvAliAccount.setVisibility(View.VISIBLE);
            tvAliAccount.setText(mSecurity.getAliNickname());
        } else {
            tvAli.setText(getString(R.string.go_binding));
            tvAliAccount.setVisibility(View.GONE);
        }

        if (mSecurity.isWxStatus()) {
            tvWechat.setText(getString(R.string.unbind));
            tvWechatAccount.setVisibility(View.VISIBLE);
            tvWechatAccount.setText(mSecurity.getWxNickname());
        } else {
            tvWechat.setText(getString(R.string.go_binding));
            tvWechatAccount.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_wechat, R.id.ll_ali, R.id.ll_payment})
    public void onClick(View view) {
        // Every branch below reads a flag from mSecurity, so taps before the first successful load
        // are dropped.
        if (mSecurity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_payment:
                // A set password opens the management screen; otherwise
                // VerifyPaymentPasswordActivity is started with 1.
                if (mSecurity.isPayPasswordStatus()) {
                    PaymentPasswordManagerActivity.start(this);
                } else {
                    VerifyPaymentPasswordActivity.start(this, 1);
                }
                break;
            case R.id.ll_ali:
                // When bound, this asks for confirmation and then unbinds. When not bound, it
                // fetches an auth info string from the server and passes it to getAuthInfo.
                if (mSecurity.isAliStatus()) {
                    showBindThirdPop("ALI", getString(R.string.sure_unbind_ali_account));
                } else {
                    RetrofitManager.getRetrofitManager()
                            .getLoginService()
                            .getAliAuthInfo()
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new LlhFlowableSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    getAuthInfo(s);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    WalletManagerActivity.this.onError(t);
                                }
                            });
                }
                break;
            case R.id.ll_wechat:
                if (mSecurity.isWxStatus()) {
                    showBindThirdPop("WX", getString(R.string.sure_unbind_wx_account));
                } else {
                    // A fresh random state for each attempt lets onResultEvent match the returned
                    // WxLoginEvent to this request.
                    wxLoginUUID = UUID.randomUUID().toString();
                    WxLoginExtKt.loginWx(this, wxLoginUUID);
                }
                break;
        }
    }

    //处理支付宝授权结果回调
    private final int SDK_AUTH_FLAG = 1;
    /**
     * Built during construction on the main thread with the default constructor, so messages
     * posted from the auth worker thread are handled on the main looper, where toasts and new
     * subscriptions run.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_AUTH_FLAG) {
                // msg.obj is the Map returned by authV2 in getAuthInfo, which is why the unchecked
                // cast is needed.
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

                // 判断resultStatus 为9000且result_code
                // 为200则代表授权成功
                if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    ToastUtil.showToast("授权成功");
                    auth_code = authResult.getAuthCode();
                    // Binding is attempted only when an auth code came back, and the open ID from
                    // the same result is sent with it.
                    if (auth_code != null) {
                        LogUtils.e("code received  openId:" + authResult.getAlipayOpenId());
                        bindAliPay(auth_code, authResult.getAlipayOpenId());
                    }
                } else {
                    // A non-success result with an empty auth code is shown as cancelled;
                    // otherwise the code is appended to the failure toast.
                    if (TextUtils.isEmpty(authResult.getAuthCode())) {
                        //授权取消
                        ToastUtil.showToast("授权取消");
                    } else {
                        //其他状态值则为授权失败
                        ToastUtil.showToast("授权失败" +
                                String.format("_authCode:%s", authResult.getAuthCode()));
                    }

                }
            }
        }
    };


    /**
     * Confirms before unbinding. Only the confirm button continues, to the ALI dialog for "ALI"
     * and to the WX dialog for any other type. The local basePopupView shadows the field, so this
     * confirm popup is never cached.
     */
    private void showBindThirdPop(String type, String msg) {
        ChooseDialog dialog = new ChooseDialog(this, msg, getString(R.string.cancel), getString(R.string.determine));
        BasePopupView basePopupView = new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(dialog)
                .show();
        dialog.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View v) {
                basePopupView.dismiss();
            }

            @Override
            public void onDefine(View v) {
                basePopupView.dismiss();
                if (type.equals("ALI")) {
                    showAliDialog("ALI");
                } else {
                    showWxDialog("WX");
                }
            }
        });
    }

    /**
     * On the first call it requests a verification code, then builds the dialog through
     * showDialog2. The timer starts only if that request succeeded, but the dialog still opens on
     * failure so the user can request again. Later calls show the cached basePopupView again
     * without sending a new code.
     */
    private void showAliDialog(String type) {
        if (basePopupView == null) {
            showLoading("");
            RetrofitManager.getRetrofitManager()
                    .getLoginService()
                    .getPwdValidateCode()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            hideLoading();
                            showDialog2(type,true);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            hideLoading();
                            showDialog2(type,false);
                            ToastUtil.showToast(t.getMessage());
                        }
                    });
        } else {
            basePopupView.show();
        }

    }


    /**
     * Follows the same flow as showAliDialog but caches in wxPopupView, so the two types keep
     * separate dialogs.
     */
    private void showWxDialog(String type) {
        if (wxPopupView == null) {
            showLoading("");
            RetrofitManager.getRetrofitManager()
                    .getLoginService()
                    .getPwdValidateCode()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            hideLoading();
                            showDialog2(type,true);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            hideLoading();
                            showDialog2(type,false);
                            ToastUtil.showToast(t.getMessage());
                        }
                    });

        } else {
            wxPopupView.show();
        }

    }





    /**
     * Builds a new code dialog, stores its popup in the field chosen by type, and wires three
     * callbacks. close dismisses that popup, onSure checks the entered code and unbinds on
     * success, and getCode sends another code and restarts the timer. needStartTimer is true when
     * the caller's code request has already succeeded.
     */
    private void showDialog2(String type,boolean needStartTimer) {
        codeDialog = new VerificationCodeDialog(this);
        // Final local, so getCode restarts the timer of the dialog that asked, even after
        // codeDialog is replaced by a later call.
        final VerificationCodeDialog currentDialog = codeDialog;

        if (type.equals("ALI")) {
            basePopupView = new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(codeDialog);
        } else {
            wxPopupView = new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(codeDialog);
        }

        codeDialog.setCallBackListener(new VerificationCodeDialog.CallBackListener() {
            @Override
            public void close() {
                if (type.equals("ALI")) {
                    basePopupView.dismiss();
                } else {
                    wxPopupView.dismiss();
                }
            }

            @Override
            public void onSure(String pwd) {
                showLoading("");
                // The entered code goes to checkPayPwdCode as the validCode field of a request
                // body built from this map.
                HashMap<String, String> map = new HashMap();
                map.put("validCode", pwd);
                RetrofitManager.getRetrofitManager()
                        .getLoginService()
                        .checkPayPwdCode(MyUtil.getRequestBody(map))
                        .compose(RxSchedulers.handleResult(WalletManagerActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                hideLoading();
                                // Unbinding runs only after the server accepts the code; a
                                // rejected code leaves the dialog open and shows the error
                                // message.
                                thirdUnbound(type);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                hideLoading();
                                ToastUtil.showToast(t.getMessage());
                            }
                        });
            }

            @Override
            public void getCode() {
                showLoading("");
                RetrofitManager.getRetrofitManager()
                        .getLoginService()
                        .getPwdValidateCode()
                        .compose(RxSchedulers.handleResult(WalletManagerActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                hideLoading();
                                ToastUtil.showToast(getString(R.string.verification_code_sent_successfully));
                                currentDialog.startTimer();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                hideLoading();
                                ToastUtil.showToast(t.getMessage());
                            }
                        });
            }
        });
        if (type.equals("ALI")) {
            basePopupView.show();
        } else {
            wxPopupView.show();
        }
        // Started after show, and only when a code was just sent, so the resend countdown follows
        // a real send.
        if(needStartTimer){
            codeDialog.startTimer();
        }

    }


    /**
     * Handles the WX login result; events whose ok flag is false are ignored. For an ok event,
     * fold is given one function for a WxResult and one for a Throwable. A result leads to binding
     * only if its state equals wxLoginUUID and it carries a WxInfo, whose openid, unionid,
     * nickname and head image URL fill the bind request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(WxLoginEvent event) {
        if (event.getOk()) {
            ((Either) event.getBean()).fold(new Function1<WxResult, Object>() {
                @Override
                public Object invoke(WxResult wxResult) {
                    if (TextUtils.equals(wxResult.getState(), wxLoginUUID)) {
                        WxInfo wxInfo = wxResult.getWxInfo();
                        if (wxInfo != null) {
                            LoginThirdRequest loginThirdRequest = new LoginThirdRequest(wxInfo.getOpenid(), "WX",
                                    wxInfo.getUnionid(), wxInfo.getNickname(), wxInfo.getHeadimgurl(), null, null);
                            loginThird(loginThirdRequest);
                        }
                    }
                    return null;
                }

            }, new Function1<Throwable, Object>() {
                @Override
                public Object invoke(Throwable throwable) {
                    WalletManagerActivity.this.onError(throwable);
                    return null;
                }
            });
        }

    }

    /**
     * Reloads the data when the payment password was set on another screen, so the payment row
     * switches to the already-set text. Other event codes do nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(EventBean bean) {
        switch (bean.getCode()) {
            case EventConstant.SetupPaymentPasswordSuccess: {
                loadData();
            }
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, WalletManagerActivity.class);
        context.startActivity(starter);
    }

    /**
     * authV2 returns its result synchronously, so it runs on a new thread. The resulting Map is
     * posted to mHandler tagged SDK_AUTH_FLAG, and handling continues on the main thread.
     */
    private void getAuthInfo(String authInfo) {
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(WalletManagerActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    private void bindAliPay(String code, String openId) {
        // The ALI request uses the three-argument form with open ID, type and auth code, and is
        // then sent through the same bind call as WX.
        LoginThirdRequest loginThirdRequest = new LoginThirdRequest(openId, "ALI", code);
        loginThird(loginThirdRequest);
    }

    /**
     * Sends the request to thirdBind. On success it shows a toast and reloads, so the row switches
     * to the unbind text and shows the account nickname.
     */
    private void loginThird(LoginThirdRequest loginThirdRequest) {
        RetrofitManager.getRetrofitManager()
                .getLoginService()
                .thirdBind(loginThirdRequest)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showToast(getString(R.string.bind_success));
                        loadData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        WalletManagerActivity.this.onError(t);
                    }
                });
    }

    /**
     * UnboundRequest carries only the type string passed down from the confirm flow, "ALI" or
     * "WX".
     */
    private void thirdUnbound(String type) {
        RetrofitManager.getRetrofitManager()
                .getLoginService()
                .thirdUnbound(new UnboundRequest(type))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Both cached code popups are dismissed because either one may be the
                        // popup currently open.
                        if (null != basePopupView) {
                            basePopupView.dismiss();
                        }
                        if (null != wxPopupView) {
                            wxPopupView.dismiss();
                        }
                        ToastUtil.showToast(getString(R.string.already_unbind));
                        loadData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (null != basePopupView) {
                            basePopupView.dismiss();
                        }
                        WalletManagerActivity.this.onError(t);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
