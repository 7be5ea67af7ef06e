/*
 * Shows a cooperation agreement fetched from the server as HTML in a web view and lets the user
 * sign it. initData wires a retry on the empty view and a scroll listener, configures the web
 * view, then calls loadData; a successful load stores the SigningDetailBean and bindData renders
 * the HTML and sets the checkbox row and button by sign status. The checkbox can only be ticked
 * after the content was scrolled to its bottom or fits on screen, and signing posts the agreement
 * id and token only when the status is WAIT_SIGN and the box is ticked.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.my.SigningDetailBean;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.scroll.ScrollChangeWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

import java.util.HashMap;

/**
 * 合作/推广协议
 */
public class CooperationAgreementActivity extends BaseActivity {

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.webView)
    ScrollChangeWebView webView;
    @BindView(R.id.tv_sign)
    RoundTextView tvSign;
    @BindView(R.id.ll_btm)
    LinearLayout llBtm;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.iv_checkbox)
    ImageView ivCheckbox;
    @BindView(R.id.tv_checkbox)
    TextView tvCheckbox;
    @BindView(R.id.ll_checkbox)
    LinearLayout llCheckbox;


    /**
     * Null until the first successful load; the sign click checks it before use.
     */
    private SigningDetailBean detailBean;
    private boolean isCheck = false;//是否勾选
    private boolean isScrollEnd = false;//是否滑动到底部

    public static void start(Context context) {
        Intent intent = new Intent(context, CooperationAgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_cooperation_agreement;
    }

    @Override
    public void initData() {
        // Tapping the empty view, shown as a network error when loading fails, runs loadData again
        // as a retry.
        emptyView.setOnClickListener(new EmptyView.ClickListener() {
            @Override
            public void goPublish(View view) {

            }

            @Override
            public void onClick(View view) {
                loadData();
            }
        });

        webView.setOnCustomScrollChangeListener(new ScrollChangeWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                //如果webview的内容长度 - 当前的显示的高度 < 10 判定用户滑动到了底部
                float webViewContentHeight = webView.getContentHeight() * webView.getScale();
                // Bottom edge of the visible area in content pixels: view height plus the vertical
                // scroll offset t.
                float webViewCurrentHeight = (webView.getHeight() + t);
                XLog.d("webViewContentHeight:" + webViewContentHeight + "/webViewCurrentHeight:" + webViewCurrentHeight + "/getHeight:" + webView.getHeight() + "/ScrollY:" + t);
                // Example: content height 1000 at scale 2 gives 2000; a view 800 high scrolled to
                // t = 1195 shows up to 1995, so the gap of 5 is under 10 and the end counts as
                // reached. Once set, isScrollEnd is never reset in this class, and the label color
                // here only reflects whether the box is ticked.
                if ((webViewContentHeight - webViewCurrentHeight) < 10) {
                    isScrollEnd = true;
                    if (isCheck) {
                        tvCheckbox.setTextColor(ContextCompat.getColor(CooperationAgreementActivity.this, R.color.color_0b6));
                    } else {
                        tvCheckbox.setTextColor(ContextCompat.getColor(CooperationAgreementActivity.this, R.color.color33));
                    }
                }
            }
        });

        // Settings and the page client are installed before the first load so the agreement HTML
        // renders with them.
        initWebViewSettings();
        loadData();
    }


    private void loadData() {
        // Each call refetches the agreement; on success the toolbar shows its name only when it is
        // non-empty, otherwise it keeps its current title.
        RetrofitManager.getRetrofitManager().getMyService().getSigningDetail(CurrentInfoSetting.INSTANCE.getToken())
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<SigningDetailBean>() {
                    @Override
                    public void onNext(SigningDetailBean signingDetailBean) {
                        // The empty view is hidden on every success, so a retry after an error
                        // brings the content back.
                        emptyView.setVisibility(View.GONE);
                        detailBean = signingDetailBean;
                        if (!TextUtils.isEmpty(detailBean.getAgreementName())) {
                            titleToolBar.setTitle(detailBean.getAgreementName());
                        }

                        // bindData reads detailBean, so it must run after the field is assigned.
                        bindData();

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Failure leaves detailBean unchanged and shows the network error state,
                        // whose click retries.
                        emptyView.errorNetWork();
                    }
                });
    }

    private void initWebViewSettings() {
        // JavaScript, DOM storage, file access and zoom are enabled for the agreement HTML; zoom
        // also changes getScale, which the bottom detection multiplies in.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 使用js。
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        if (mDensity > 240) {
            settings.setDefaultFontSize(36);
        }
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);// 设置能够放大缩小
        settings.setBuiltInZoomControls(true);// 支持缩放


        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setSupportMultipleWindows(true);

        settings.setAppCacheEnabled(true);// 设置开启缓存
        settings.setDomStorageEnabled(true);// 设置DOM storage API功能
        settings.setGeolocationEnabled(true);// 设置地理位置服务
        settings.setAppCacheMaxSize(Long.MAX_VALUE);// 设置最大的缓存
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);// 设置插件按需启用

        settings.setCacheMode(2);// 不使用缓存

        settings.setMixedContentMode(0);// 允许混合内容

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Content shorter than the view cannot be scrolled, so the scroll listener would
                // never see the bottom; the end is marked as reached here instead. The height > 0
                // test skips pages that report no content height yet.
                if (webView.getContentHeight() > 0 && webView.getContentHeight() * webView.getScale() < webView.getHeight()) {
                    isScrollEnd = true;
                    if (isCheck) {
                        tvCheckbox.setTextColor(ContextCompat.getColor(CooperationAgreementActivity.this, R.color.color_0b6));
                    } else {
                        tvCheckbox.setTextColor(ContextCompat.getColor(CooperationAgreementActivity.this, R.color.color33));
                    }
                }
            }

            // 证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
    }


    private void bindData() {
        // With a null base URL the HTML comes straight from the string in the bean.
        webView.loadDataWithBaseURL(null, detailBean.getAgreementContent(), "text/html;charset=utf-8", "utf-8", null);


        // A status other than the four listed leaves the checkbox row and the button text
        // unchanged.
        switch (detailBean.getSignStatus()) {
            case "WAIT_SIGN"://待签署
                llCheckbox.setVisibility(View.VISIBLE);
                tvSign.setText("确认签订");
                break;
            case "SIGN"://已签署
                llCheckbox.setVisibility(View.GONE);
                tvSign.setText("已签订");
                break;
            case "EXPIRED"://已过期
                llCheckbox.setVisibility(View.GONE);
                tvSign.setText("已逾期");
                break;
            case "STOP_SIGN"://中止签署
                llCheckbox.setVisibility(View.GONE);
                tvSign.setText("中止签订");
                break;
        }

    }

    /**
     * Both the sign button and the checkbox row route here; the view id picks the branch.
     */
    @OnClick({R.id.tv_sign, R.id.ll_checkbox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_checkbox:
                //选中
                if (isScrollEnd) {
                    // Toggling also recolors the label and the sign button background: color_0b6
                    // when ticked, color_50_0b6 when not.
                    isCheck = !isCheck;
                    if (isCheck) {
                        ivCheckbox.setImageResource(R.drawable.yd_checkbox_checked);
                        tvCheckbox.setTextColor(ContextCompat.getColor(CooperationAgreementActivity.this, R.color.color_0b6));
                        tvSign.getDelegate().setBackgroundColor(ContextCompat.getColor(CooperationAgreementActivity.this, R.color.color_0b6));
                    } else {
                        ivCheckbox.setImageResource(R.drawable.yd_checkbox_unchecked);
                        tvCheckbox.setTextColor(ContextCompat.getColor(CooperationAgreementActivity.this, R.color.color33));
                        tvSign.getDelegate().setBackgroundColor(ContextCompat.getColor(CooperationAgreementActivity.this, R.color.color_50_0b6));
                    }
                }
                break;
            case R.id.tv_sign:
                //签署协议
                if (detailBean != null && TextUtils.equals("WAIT_SIGN", detailBean.getSignStatus())) {
                    if (isCheck) {
                        // The loading indicator is hidden again in both onNext and onError.
                        showLoading("");
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("agreementId", detailBean.getAgreementId());
                        map.put("token", CurrentInfoSetting.INSTANCE.getToken());

                        RetrofitManager.getRetrofitManager().getMyService().signingCooperationAgreement(MyUtil.getRequestBodyObject(map))
                                .compose(RxSchedulers.handleResult(this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object s) {
                                        hideLoading();
                                        // On success the result screen opens with the agreement
                                        // name and a fixed message, then this screen closes.
                                        OptionSuccessActivity.start(CooperationAgreementActivity.this, detailBean.getAgreementName(), "恭喜您签订成功！");
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        hideLoading();
                                        // The error also reaches the activity's own onError after
                                        // the subscriber's default handling.
                                        CooperationAgreementActivity.this.onError(t);
                                    }
                                });
                    }
                }
                break;
        }
    }
}
