/*
 * newInstance puts the URL into the intent and starts the screen, adding a new-task flag when the
 * caller is not an activity. initData wires the toolbar and the WebView clients before it loads
 * the URL, so the link routing and title updates already apply to the first page. openOutside
 * decides, for each navigation, whether it stays in the view. onBackPressed and the toolbar's back
 * arrow share the page-history rule.
 */
package com.dalretro.lanlinghui.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

/**
 * 网页 (activity pages, banners, pushed links).
 * Loads the URL given under "agent_web_url"; the page's own title becomes the bar title. http(s)
 * links stay in the page, other schemes are handed to the system. Back goes back in the page
 * history first.
 */
public class AgentWebActivity extends BaseActivity {

    /**
     * newInstance writes this key and initData reads it.
     */
    public static final String AGENT_WEB_URL = "agent_web_url";

    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.agentWebView)
    WebView agentWebView;

    public static void newInstance(Context context, String url) {
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra(AGENT_WEB_URL, url);
        // Starting an activity from a non-activity context, such as the application, fails without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_agent_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        // The toolbar's arrow goes through onBackPressed, so it also steps back through page
        // history first.
        titleToolBar.setListener(v -> onBackPressed());
        WebSettings settings = agentWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        agentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the view load http(s) links itself, and returning true
                // marks the link as handled outside.
                return openOutside(request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        agentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles that start with "http" are skipped, which covers a page that reports its
                // URL in place of a title, so the bar keeps its previous text.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    titleToolBar.setTitle(title);
                }
            }
        });
        String url = getIntent().getStringExtra(AGENT_WEB_URL);
        if (!TextUtils.isEmpty(url)) {
            // A missing or empty URL leaves a blank page.
            agentWebView.loadUrl(url);
        }
    }

    /**
     * Non-web links (tel:, app schemes ...) go to whatever app handles them.
     */
    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {
            // No app for this link: stay on the page.
        }
        // It returns true even when no app could open the link, so the view never tries to load a
        // scheme it cannot show.
        return true;
    }

    @Override
    public void onBackPressed() {
        if (agentWebView.canGoBack()) {
            agentWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the view destroyed before super.onDestroy, so the WebView is
        // released while the activity still exists.
        agentWebView.stopLoading();
        agentWebView.destroy();
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen runs without a presenter.
        return null;
    }
}
