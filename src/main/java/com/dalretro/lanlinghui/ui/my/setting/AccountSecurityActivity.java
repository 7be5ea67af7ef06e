/*
 * Shows the user's account security page. It fetches a Security record from the server and renders
 * the phone, WX and QQ bindings and the personal and enterprise certification from it, then routes
 * taps to the matching screens or dialogs. A bind starts from a confirm dialog; a WX result comes
 * back as an EventBus WxLoginEvent and a QQ result through iuiListener. Both end in loginThird,
 * which posts a bind request and reloads. mSecurity is the state shared by loadData, updateData,
 * the click handler and onActivityResult, and two certification values are also cached in
 * CurrentInfoSetting.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.Either;
import com.dalretro.lanlinghui.entry.login.request.LoginThirdRequest;
import com.dalretro.lanlinghui.entry.login.request.UnboundRequest;
import com.dalretro.lanlinghui.entry.my.CertificationEnterprise;
import com.dalretro.lanlinghui.entry.my.Security;
import com.dalretro.lanlinghui.event.WxLoginEvent;
import com.dalretro.lanlinghui.ext.QQLoginExtKt;
import com.dalretro.lanlinghui.ext.ThirdQQ;
import com.dalretro.lanlinghui.ext.ThirdQQInfo;
import com.dalretro.lanlinghui.ext.WxInfo;
import com.dalretro.lanlinghui.ext.WxLoginExtKt;
import com.dalretro.lanlinghui.ext.WxResult;
import com.dalretro.lanlinghui.ui.my.info.RealAuthenticationActivity;
import com.dalretro.lanlinghui.ui.my.setting.enterprise.EnterpriseCertificationActivity;
import com.dalretro.lanlinghui.ui.my.setting.enterprise.EnterpriseCertificationInfoDetailActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.dialog.ChooseDialog;
import com.dalretro.lanlinghui.widget.dialog.OCRDialog;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.functions.Consumer;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are filled by ButterKnife.bind in onCreate, which runs after super.onCreate.
 */
public class AccountSecurityActivity extends BaseActivity {
    @BindView(R.id.titleToolBar)
    TitleToolBar setTitle;
    @BindView(R.id.phone)
    LinearLayout phone;
    @BindView(R.id.wx)
    LinearLayout wx;
    @BindView(R.id.qq)
    LinearLayout qq;
    @BindView(R.id.realAuthentication)
    LinearLayout realAuthentication;
    @BindView(R.id.pass)
    LinearLayout pass;
    @BindView(R.id.paymentPassword)
    LinearLayout paymentPassword;
    @BindView(R.id.enterpriseCertification)
    LinearLayout enterpriseCertification;
    @BindView(R.id.llAppeal)
    LinearLayout llAppeal;
    @BindView(R.id.realAuthenticationStatus)
    TextView realAuthenticationStatus;
    @BindView(R.id.enterpriseCertificationStatus)
    TextView enterpriseCertificationStatus;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.paymentPasswordStatus)
    TextView paymentPasswordStatus;
    @BindView(R.id.realAuthenticationImage)
    ImageView realAuthenticationImage;
    @BindView(R.id.tv_wx_account)
    TextView tvWxAccount;
    @BindView(R.id.tvWx)
    TextView tvWx;
    @BindView(R.id.tv_qq_account)
    TextView tvQQAccount;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    /**
     * Starts as an empty Security so the click handler has an object to read before the first
     * response arrives. loadData replaces it wholesale, while onActivityResult patches only its
     * phone number.
     */
    private Security mSecurity = new Security();

    /**
     * Plain launch with no extras; every result this screen handles comes from activities it
     * starts itself.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountSecurityActivity.class));
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter: all network calls are made directly from this activity.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_account_security;
    }

    @Override
    public void initData() {
        // The initial load is the same loadData used after each bind, unbind or certification
        // result, so each of those re-reads the whole record.
        loadData();
    }

    private void loadData() {

        // Fetches the full Security record through RxSchedulers.handleResult with this activity,
        // stores it and redraws every row. On an error, the subscriber's default handling runs
        // first and then the activity's onError.
        RetrofitManager.getRetrofitManager().getMyService()
                .security()
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Security>() {
                    @Override
                    public void onNext(Security security) {
                        // Must be replaced before redrawing, because updateData reads only
                        // mSecurity and never the callback argument.
                        mSecurity = security;
                        updateData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AccountSecurityActivity.this.onError(e);
                    }
                });
    }

    private void updateData() {
        String phone = mSecurity.getPhoneNumber();
        // mask the middle digits of the phone number
        if (phone != null && phone.length() >= 7) {
            // Example: 13812345678 becomes 138****5678, and a seven-digit value 1234567 becomes
            // 123**** because substring(7) is empty. Null or shorter numbers show blank text.
            StringBuilder sb = new StringBuilder();
            sb.append(phone.substring(0, 3));
            sb.append("****");
            sb.append(phone.substring(7));
            tvPhone.setText(sb.toString());
        } else {
            tvPhone.setText("");
        }

        // A bound account shows its nickname and the unbind label. An unbound one hides the
        // nickname with INVISIBLE, which keeps its space in the layout, and offers binding. The
        // click handler reads the same flags to choose between bind and unbind.
        if (mSecurity.isWxStatus()) {
//            已绑定
            tvWxAccount.setVisibility(View.VISIBLE);
            tvWxAccount.setText(mSecurity.getWxNickname());
            tvWx.setText(getString(R.string.unbind));
        } else {
//            未绑定
            tvWxAccount.setVisibility(View.INVISIBLE);
            tvWx.setText(getString(R.string.go_binding));
        }

        if (mSecurity.isQqStatus()) {
//            已绑定
            tvQQAccount.setVisibility(View.VISIBLE);
            tvQQAccount.setText(mSecurity.getQqNickname());
            tvQQ.setText(getString(R.string.unbind));
        } else {
// 未绑定
            tvQQAccount.setVisibility(View.INVISIBLE);
            tvQQ.setText(getString(R.string.go_binding));
        }

        // Both branches use the same color; only the label and the badge image differ.
        if (mSecurity.isPersonallyCertificationStatus()) {
            realAuthenticationStatus.setText(getString(R.string.certified));
            realAuthenticationStatus.setTextColor(ContextCompat.getColor(this, R.color.color_0b6));
            realAuthenticationImage.setVisibility(View.VISIBLE);
        } else {
            realAuthenticationStatus.setText(getString(R.string.go_certified));
            realAuthenticationStatus.setTextColor(ContextCompat.getColor(this, R.color.color_0b6));
            realAuthenticationImage.setVisibility(View.GONE);
        }
        // Cached so the enterprise certification click can check personal certification without
        // another request.
        CurrentInfoSetting.INSTANCE.saveCertificateStatus(mSecurity.isPersonallyCertificationStatus());

        //ENTERPRISE 审核中		WAIT_CHECK
        //ENTERPRISE 审核通过	PASS
        //ENTERPRISE 审核驳回	REJECT
        //ENTERPRISE 审核过期	EXPIRED
        //ENTERPRISE 禁用		DISABLED
        if (!TextUtils.isEmpty(mSecurity.getEnterpriseCertificationStatus())) {
            // Status strings are matched exactly and case-sensitively. Any unknown value falls to
            // default and shows not certified, the same as the empty or null branch.
            switch (mSecurity.getEnterpriseCertificationStatus()) {
                case "WAIT_CHECK":  //审核中
                    enterpriseCertificationStatus.setText(R.string.under_review);
                    enterpriseCertificationStatus.setTextColor(ContextCompat.getColor(this, R.color.colorFB7B00));
                    break;
                case "PASS":
                    // The passed label and gray color are set right after subscribing. When the
                    // enterprise info response arrives, its nickname replaces the label text and
                    // the gray color stays. On failure the response goes to onError and the passed
                    // label remains.
                    RetrofitManager.getRetrofitManager().getMyService()
                            .certificationEnterpriseInfo()
                            .compose(RxSchedulers.handleResult(this))
                            .subscribe(new Consumer<CertificationEnterprise>() {
                                @Override
                                public void accept(CertificationEnterprise enterprise) throws Exception {
                                    enterpriseCertificationStatus.setText(enterprise.enterpriseNickname);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) throws Exception {
                                    onError(e);
                                }
                            });
                    // 审核通过
                    enterpriseCertificationStatus.setText(getString(R.string.certification_passed));
                    enterpriseCertificationStatus.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
                    break;
                case "REJECT":
                    enterpriseCertificationStatus.setText(getString(R.string.audit_failure_freezing));
                    enterpriseCertificationStatus.setTextColor(ContextCompat.getColor(this, R.color.colorFB0000));
                    // Two days in milliseconds is 172,800,000, which fits in int, and it is added
                    // to the reject time and compared with System.currentTimeMillis. Example: a
                    // rejection 1,000,000 ms ago leaves 171,800,000 ms; divided by 1000 that is
                    // 171,800, which is above zero, so the freezing label stays.
                    long auditTime = (mSecurity.getEnterpriseCertificationRejectTime() + 24 * 60 * 60 * 1000 * 2) - System.currentTimeMillis();
                    long auditDays = auditTime / 1000;
                    // The check is positive only while at least 1000 ms of the two-day window
                    // remain; after that the row shows not certified in gray.
                    if (auditDays > 0) {
                        enterpriseCertificationStatus.setText(getString(R.string.audit_failure_freezing));
                        enterpriseCertificationStatus.setTextColor(ContextCompat.getColor(this, R.color.colorFB0000));
                    } else {
                        enterpriseCertificationStatus.setText(getString(R.string.not_certified));
                        enterpriseCertificationStatus.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
                    }
                    break;
                case "EXPIRED":
                    enterpriseCertificationStatus.setText(getString(R.string.certification_expired));
                    enterpriseCertificationStatus.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
                    break;
                case "DISABLED":
                    enterpriseCertificationStatus.setText(R.string.on_disabled);
                    enterpriseCertificationStatus.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
                    break;
                default:
                    enterpriseCertificationStatus.setText(getString(R.string.not_certified));
                    enterpriseCertificationStatus.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
            }
        } else {
            // 未认证
            enterpriseCertificationStatus.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
            enterpriseCertificationStatus.setText(getString(R.string.not_certified));
        }

        // Saved even when null, empty or unknown, so the enterprise click compares against exactly
        // what the server sent.
        CurrentInfoSetting.INSTANCE.saveEnterpriseCertificationStatus(mSecurity.getEnterpriseCertificationStatus());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lets onResultEvent receive WX login results. It is paired with the
        // unregister in onDestroy, so the bus keeps no reference to this activity once it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each request code is checked on its own. A phone change is patched locally, while either
     * certification result triggers a full reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ModifyTelephoneActivity.MODIFY_TELEPHONE_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            // Takes the new number from the result_new_phone extra and redraws. The masked number
            // and the phone checks for WX, QQ and password then use it without a server round
            // trip.
            mSecurity.setPhoneNumber(data.getStringExtra("result_new_phone"));
            updateData();
        }
        if (requestCode == EnterpriseCertificationActivity.ENTERPRISE_CERTIFICATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            loadData();
        }
        if (requestCode == RealAuthenticationActivity.REAL_AUTHENTICATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            loadData();
        }
        /**
         * QQ
         */
        if (requestCode == Constants.REQUEST_LOGIN) {
            // Passes the QQ login result to the Tencent SDK together with iuiListener, which is
            // where the QQ bind flow continues.
            com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);

        }
    }

    /**
     * A single handler serves every row and dispatches on the view id.
     */
    @OnClick({R.id.phone, R.id.qq, R.id.realAuthentication,
            R.id.wx, R.id.pass, R.id.paymentPassword, R.id.llAppeal, R.id.enterpriseCertification})
    @ClickLimit
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone:
                ModifyTelephoneActivity.start(AccountSecurityActivity.this, mSecurity.getPhoneNumber());
                break;
            case R.id.wx:
                // WX, QQ and password changes need a bound phone number first; an empty or null
                // number only shows a toast.
                if (TextUtils.isEmpty(mSecurity.getPhoneNumber())) {
                    ToastUtil.showToast(getString(R.string.please_bind_mobile_phone_number_first));
                    return;
                }
                // The flag passed to the dialog picks binding (true) or unbinding (false). On
                // unbind, the type string is the value sent to the server.
                if (!mSecurity.isWxStatus()) {
                    showBindThirdPop(true, "WX", getString(R.string.are_you_sure_you_want_to_bind_wechat_account));

                } else {
                    showBindThirdPop(false, "WX", "确定要解绑当前微信账号？");
                }

                break;
            case R.id.qq:
                if (TextUtils.isEmpty(mSecurity.getPhoneNumber())) {
                    ToastUtil.showToast(getString(R.string.please_bind_mobile_phone_number_first));
                    return;
                }
                if (!mSecurity.isQqStatus()) {
                    showBindThirdPop(true, "QQ", getString(R.string.are_you_sure_you_want_to_bind_qq_account));

                } else {
                    showBindThirdPop(false, "QQ", "确定要解绑当前QQ账号？");
                }
                break;
            case R.id.realAuthentication:
                RealAuthenticationActivity.start(this);
                break;
            case R.id.enterpriseCertification:
                // Reads the status cached by updateData, not mSecurity. PASS or DISABLED opens the
                // detail page. Any other status opens the application page only if personal
                // certification is cached as true; otherwise a dialog offers to start real-name
                // authentication.
                if ("PASS".equals(CurrentInfoSetting.INSTANCE.getEnterpriseCertificationStatus())
                        || "DISABLED".equals(CurrentInfoSetting.INSTANCE.getEnterpriseCertificationStatus())) {
                    EnterpriseCertificationInfoDetailActivity.start(this);
                } else {
                    if (CurrentInfoSetting.INSTANCE.isCertificateStatus()) {
                        EnterpriseCertificationActivity.start(this);
                    } else {
                        OCRDialog view1 = new OCRDialog(this);
                        view1.setContent(getString(R.string.your_account_has_not_been_authenticated_by_real_name));
                        new XPopup.Builder(AccountSecurityActivity.this).asCustom(view1).show();
                        view1.setOcrListener(new OCRDialog.OCRListener() {
                            @Override
                            public void onGo() {
                                RealAuthenticationActivity.start(AccountSecurityActivity.this);
                            }
                        });
                    }
                }

                break;
            case R.id.llAppeal:
                // The appeal page opens only when the freeze status is exactly FREEZE; anything
                // else, null included, shows the account-normal toast.
                if ("FREEZE".equals(mSecurity.getFreezeStatus())) {

                    AccountAppealActivity.start(this);
                } else {
                    ToastUtil.showToast(getString(R.string.account_normal_tip));
                }


                break;
            case R.id.pass:
                if (TextUtils.isEmpty(mSecurity.getPhoneNumber())) {
                    ToastUtil.showToast(getString(R.string.please_bind_mobile_phone_number_first));
                    return;
                }

                // The current phone number is passed to the password page.
                ModifyPasswordActivity.start(this, mSecurity.getPhoneNumber());
                break;
            default:
        }
    }

    /**
     * Shows a confirm dialog over a shadow background, and cancel only dismisses it. On confirm
     * with flag true, WX starts a login tagged with a fresh random UUID, and QQ starts a login
     * that reports to iuiListener. With flag false, the type goes to thirdUnbound. A type other
     * than WX or QQ with flag true does nothing.
     */
    private void showBindThirdPop(boolean flag, String type, String content) {
        ChooseDialog view = new ChooseDialog(AccountSecurityActivity.this, content,
                getString(R.string.cancel), getString(R.string.determine));
        BasePopupView build = new XPopup.Builder(AccountSecurityActivity.this)
                .hasShadowBg(true)
                .asCustom(view).show();
        view.setOnChooseDialogListener(new ChooseDialog.OnChooseDialogListener() {
            @Override
            public void onCancel(View view) {
                build.dismiss();
            }

            @Override
            public void onDefine(View view) {
                build.dismiss();
                if (flag) {
                    if (TextUtils.equals(type, "WX")) {
                        // Stored before the login starts so that onResultEvent accepts only a
                        // WxResult whose state equals it. A later bind attempt replaces it, and
                        // results from the older attempt are then dropped.
                        wxLoginUUID = UUID.randomUUID().toString();
                        WxLoginExtKt.loginWx(AccountSecurityActivity.this, wxLoginUUID);
                    } else if (TextUtils.equals(type, "QQ")) {
                        QQLoginExtKt.loginQQ(AccountSecurityActivity.this, iuiListener);
                    }
                } else {
                    thirdUnbound(type);
                }
            }
        });
    }

    /**
     * Receives QQ login results, both from loginQQ and from the forwarding in onActivityResult. If
     * the completed value parses to null, processing stops with no message. A warning shows the
     * same cancel toast as a cancel.
     */
    private final IUiListener iuiListener = new IUiListener() {
        @Override
        public void onComplete(Object value) {

            ThirdQQ qq = QQLoginExtKt.onComplete(value);
            if (qq != null) {
                requestQQInfo(qq);
            }
        }

        @Override
        public void onError(UiError e) {
            // Calls the base class onError with the SDK's error message wrapped in a Throwable.
            AccountSecurityActivity.super.onError(new Throwable(e.errorMessage));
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
     * Fetches the QQ profile for the logged-in user and turns it into a bind request. Failures go
     * to the base onError, and a cancel shows the cancel toast; each callback returns null as its
     * Kotlin Unit result.
     */
    private void requestQQInfo(ThirdQQ qq) {
        QQLoginExtKt.loginQQInfo(this, qq, new Function1<ThirdQQ, Unit>() {
            @Override
            public Unit invoke(ThirdQQ qq) {
                //获取qq信息，回调给我们自己的服务器接口
                ThirdQQInfo thirdQQInfo = qq.getThirdQQInfo();
                // The union id is always an empty string for QQ. A missing profile still sends the
                // openid, with an empty nickname and avatar.
                LoginThirdRequest loginThirdRequest = new LoginThirdRequest(qq.getOpenid(), "QQ",
                        "", null != thirdQQInfo ? thirdQQInfo.getNickname() : "", null != thirdQQInfo ? thirdQQInfo.getFigureurl_qq() : "", null, null);
                loginThird(loginThirdRequest);
                return null;
            }
        }, new Function1<UiError, Unit>() {
            @Override
            public Unit invoke(UiError uiError) {
                AccountSecurityActivity.super.onError(new Throwable(uiError.errorMessage));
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
     * Holds the state tag of the WX bind in progress; it is null until a bind starts.
     */
    private String wxLoginUUID;

    /**
     * Runs on the main thread, so the views and requests below are touched from the UI thread.
     * Events whose getOk is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(WxLoginEvent event) {
        if (event.getOk()) {
            ((Either) event.getBean()).fold(new Function1<WxResult, Object>() {
                @Override
                public Object invoke(WxResult wxResult) {

                    // The first function handles a WxResult and the second a Throwable. A result
                    // whose state differs from the stored tag is dropped, as is one with no
                    // WxInfo.
                    if (TextUtils.equals(wxResult.getState(), wxLoginUUID)) {
                        WxInfo wxInfo = wxResult.getWxInfo();
                        if (wxInfo != null) {
                            // A matching result sends the openid, unionid, nickname and avatar URL
                            // to the bind endpoint.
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
                    onError(throwable);
                    return null;
                }
            });
        }


    }

    /**
     * Posts the bind request. On success the whole record is reloaded, so the row switches to the
     * unbind label with the nickname from the server; errors reach the activity's onError.
     */
    private void loginThird(LoginThirdRequest loginThirdRequest) {
        RetrofitManager.getRetrofitManager().getLoginService()
                .thirdBind(loginThirdRequest)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        loadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AccountSecurityActivity.this.onError(e);
                    }
                });
    }

    /**
     * Sends only the type string, WX or QQ, as the unbind request. On success the record is
     * reloaded, so the row returns to the bind label.
     */
    private void thirdUnbound(String type) {
        RetrofitManager.getRetrofitManager().getLoginService()
                .thirdUnbound(new UnboundRequest(type))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        loadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AccountSecurityActivity.this.onError(e);
                    }
                });
    }
}
