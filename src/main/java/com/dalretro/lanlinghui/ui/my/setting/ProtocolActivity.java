/*
 * Shows one agreement text fetched from the server in a WebView. start passes the protocol type's
 * introduce string as an extra. initData reads it back, requests the protocol, sets the toolbar
 * title and loads the returned HTML body. The WebView is revealed shortly after loading starts.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.Protocol;
import com.dalretro.lanlinghui.entry.login.ProtocolEnum;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

public class ProtocolActivity extends BaseActivity {
    /**
     * Intent extra key shared by start and initData.
     */
    private static final String PROTOCOL_TYPE = "protocol_type";

    @BindView(R.id.ttb_protocol_title)
    TitleToolBar ttbProtocolTitle;
   @BindView(R.id.web)
   WebView web;

    public static void start(Context context, ProtocolEnum type) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        // The server request later uses this string, not the enum value itself.
        intent.putExtra(PROTOCOL_TYPE, type.getIntroduce());
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initData() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        final String mProtocolData = getIntent().getStringExtra(PROTOCOL_TYPE);
        // Hidden until content arrives, so nothing is shown if the request fails or returns empty
        // content.
        web.setVisibility(View.GONE);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setDisplayZoomControls(false);
        RetrofitManager.getRetrofitManager().getCommonService()
                .protocol(mProtocolData)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Protocol>() {
                    @Override
                    public void onNext(Protocol bean) {
                        // An empty name falls back to a generic agreement title.
                        if (TextUtils.isEmpty(bean.getProtocolName())) {
                            ttbProtocolTitle.setTitle(getString(R.string.agreement));
                        } else {
                            ttbProtocolTitle.setTitle(bean.getProtocolName());
                        }
                        if (!TextUtils.isEmpty(bean.getProtocolContent())) {
                            // The fragment is wrapped into a full page and loaded with no base URL
                            // or history URL.
                            web.loadDataWithBaseURL(null, getHtmlData(bean.getProtocolContent()), "text/html;charset=utf-8", "utf-8", null);
                            // The WebView is made visible 100 ms after loading starts, posted
                            // through the main handler.
                            mMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    web.setVisibility(View.VISIBLE);
                                }
                            }, 100);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ProtocolActivity.this.onError(t);
                    }
                });
    }

    private String getHtmlData(String bodyHTML) {
        // Example: '<p>Hi</p>' becomes '<html><body><p>Hi</p></body></html>'.
        return "<html><body>" + bodyHTML + "</body></html>";
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
