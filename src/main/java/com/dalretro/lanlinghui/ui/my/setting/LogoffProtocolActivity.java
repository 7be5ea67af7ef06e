/*
 * Account-deletion agreement screen: it fetches the agreement text from the server, shows it in a
 * WebView, and lets the user submit a deletion request once a checkbox is ticked. Tapping the
 * submit button requests a verification code, and on success a code dialog opens. The dialog's
 * callbacks either resend the code or send the entered code to delete the account; after a
 * deletion, the result screen opens and this one finishes. The popup is built once and reused on
 * later taps, and onDestroy cancels the dialog's timer.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.Protocol;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.VerificationCodeDialog;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.utils.MyUtil;

import java.util.HashMap;

public class LogoffProtocolActivity extends BaseActivity {
    @BindView(R.id.ttb_protocol_title)
    TitleToolBar ttbProtocolTitle;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.ll_btm)
    LinearLayout llBtm;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_logoff)
    RoundTextView tvLogoff;


    public static void start(Context context) {
        Intent intent = new Intent(context, LogoffProtocolActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_logoff_protocol;
    }

    @Override
    public void initData() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        ttbProtocolTitle.setTitle(getString(R.string.str_log_off_account));
        // Ticking the checkbox enables the button and switches its background; unticking disables
        // it and sets the other color.
        cb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                tvLogoff.setClickable(true);
                tvLogoff.setEnabled(true);
                tvLogoff.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            } else {
                tvLogoff.setClickable(false);
                tvLogoff.setEnabled(false);
                tvLogoff.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            }
        });

        // Starts the code request, or reopens the existing dialog if one has already been built.
        tvLogoff.setOnClickListener(view -> {
            showVerificationCodeDialog();
        });


        // This string is passed to the protocol endpoint to select which agreement text it
        // returns.
        String introduce = ProtocolEnum.BLUE_LOG_OFF_POLICY.getIntroduce();
        // The WebView stays hidden until non-empty content arrives, and the bottom bar is made
        // visible only when a page finishes loading.
        web.setVisibility(View.GONE);
        web.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                llBtm.setVisibility(View.VISIBLE);
            }
        });
        RetrofitManager.getRetrofitManager().getCommonService()
                .protocol(introduce)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Protocol>() {

                    @Override
                    public void onNext(Protocol protocol) {
                        // Empty or null content leaves the WebView hidden, so no page loads and
                        // this code does not reveal the bottom bar.
                        if (!TextUtils.isEmpty(protocol.getProtocolContent())) {
                            web.setVisibility(View.VISIBLE);
                            // Loads the wrapped fragment as a full document with UTF-8 encoding
                            // and a null base URL.
                            web.loadDataWithBaseURL(null, getHtmlData(protocol.getProtocolContent()), "text/html;charset=utf-8", "utf-8", null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Passes the failure to the activity's own onError after the subscriber's
                        // default handling.
                        LogoffProtocolActivity.this.onError(t);

                    }
                });

    }

    /**
     * Wraps a body fragment: "<p>x</p>" becomes "<html><body><p>x</p></body></html>"; the input is
     * not escaped.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><body>";
        return head + bodyHTML + "</body></html>";
    }

    /**
     * Null until the first code request succeeds; whether it is set decides between requesting a
     * code and simply reshowing the dialog.
     */
    BasePopupView basePopupView;
    /**
     * Kept so startTimer can be called after a resend and its timer can be cancelled in onDestroy.
     */
    VerificationCodeDialog codeDialog;

    private void showVerificationCodeDialog() {
        // On the first tap a code is sent before the dialog exists, and the dialog is built only
        // if that request succeeds; a failure leaves basePopupView null, so the next tap tries
        // again.
        if (basePopupView == null) {
            showLoading("");
            RetrofitManager.getRetrofitManager().getCommonService()
                    .getLogoffCode()
                    .compose(RxSchedulers.handleResult(this))
                    .subscribe(new LlhFlowableSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            hideLoading();
                            showDialog();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            hideLoading();
                            ToastUtil.showToast(t.getMessage());
                        }
                    });
        } else {
            // Later taps reshow the dialog without sending a new code; resending goes through the
            // dialog's getCode callback.
            basePopupView.show();
        }

    }

    private void showDialog() {
        // Called only from the first successful code request in showVerificationCodeDialog; it
        // builds the dialog and popup and wires their callbacks.
        codeDialog = new VerificationCodeDialog(this);
        basePopupView = new XPopup.Builder(LogoffProtocolActivity.this).hasShadowBg(true)
                .asCustom(codeDialog);
        basePopupView.show();
        codeDialog.setCallBackListener(new VerificationCodeDialog.CallBackListener() {
            @Override
            public void close() {
                basePopupView.dismiss();
            }

            @Override
            public void onSure(String s) {
                // Sends the entered code as the validCode field of the request body.
                showLoading(getString(R.string.str_submiting));
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("validCode", s);
                RetrofitManager.getRetrofitManager().getCommonService()
                        .deleteAccount(MyUtil.getRequestBody(stringStringHashMap))
                        .compose(RxSchedulers.handleResult(LogoffProtocolActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                hideLoading();
                                // On success the popup is dismissed, then the result screen opens
                                // and this activity finishes, so Back does not lead here again.
                                basePopupView.dismiss();
                                ToastUtil.showToast(getString(R.string.str_logoff_apply_submit_success));
                                LogoffResultActivity.start(LogoffProtocolActivity.this);
                                finish();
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
                showLoading(getString(R.string.get_verification_code));
                RetrofitManager.getRetrofitManager().getCommonService()
                        .getLogoffCode()
                        .compose(RxSchedulers.handleResult(LogoffProtocolActivity.this))
                        .subscribe(new LlhFlowableSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                hideLoading();
                                ToastUtil.showToast(getString(R.string.verification_code_sent_successfully));
                                // The countdown restarts only after the server confirms the
                                // resend.
                                codeDialog.startTimer();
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // codeDialog exists only if the dialog was built; its timer is cancelled so it stops with
        // the activity.
        if (codeDialog != null) {
            codeDialog.getTimer().cancel();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
