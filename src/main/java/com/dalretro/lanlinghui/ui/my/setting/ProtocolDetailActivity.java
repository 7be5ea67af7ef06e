/*
 * Shows one protocol's title and HTML body. start puts the id into the launching intent under
 * "ProtocolId", and initData reads it back, using 0 if it is absent. initData then asks the
 * my-service for that protocol's details and fills the toolbar and WebView from the response. The
 * WebView stays hidden until content has been loaded, and the main handler reveals it after a
 * short delay.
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
import com.dalretro.lanlinghui.entry.my.ProtocolDetailBean;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

/**
 * 协议详情
 */
public class ProtocolDetailActivity extends BaseActivity {

    @BindView(R.id.ttb_protocol_title)
    TitleToolBar ttbProtocolTitle;
    @BindView(R.id.web)
    WebView web;

    /**
     * The extra key must match the one read in initData, and the int id is passed through
     * unchanged.
     */
    public static void start(Context context, int protocolId) {
        Intent intent = new Intent(context, ProtocolDetailActivity.class);
        intent.putExtra("ProtocolId", protocolId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        immersionBar.statusBarColor(R.color.colorWhite)
                .fitsSystemWindows(true)
                .init();
        // The view is hidden before the request and only the delayed runnable below makes it
        // visible, so a response with empty content leaves it hidden for good.
        web.setVisibility(View.GONE);
        int protocolId = getIntent().getIntExtra("ProtocolId", 0);
        RetrofitManager.getRetrofitManager().getMyService()
                .getProtocolDetails(protocolId)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<ProtocolDetailBean>() {
                    @Override
                    public void onNext(ProtocolDetailBean protocolDetailBean) {
                        // A null or empty name falls back to the generic agreement string, so the
                        // title is never left blank.
                        if (TextUtils.isEmpty(protocolDetailBean.getProtocolName())) {
                            ttbProtocolTitle.setTitle(getString(R.string.agreement));
                        } else {
                            ttbProtocolTitle.setTitle(protocolDetailBean.getProtocolName());
                        }

                        if (!TextUtils.isEmpty(protocolDetailBean.getProtocolContent())) {
                            // A null base URL with explicit utf-8 renders the body as inline HTML,
                            // and the view is revealed 100 ms later through the main handler.
                            web.loadDataWithBaseURL(null, protocolDetailBean.getProtocolContent(), "text/html;charset=utf-8", "utf-8", null);
                            mMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    web.setVisibility(View.VISIBLE);
                                }
                            }, 100);
                        }
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_protocol_detail;
    }
}
