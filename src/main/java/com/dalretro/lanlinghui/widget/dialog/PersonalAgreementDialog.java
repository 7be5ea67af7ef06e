/*
 * Renders an HTML fragment in a WebView inside a centred popup, which closes when its button is
 * tapped. The fragment is fixed at construction and loaded once, in onCreate.
 */
package com.dalretro.lanlinghui.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalretro.lanlinghui.R;

public class PersonalAgreementDialog<Event> extends CenterPopupView {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final String content;

    public PersonalAgreementDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.stateButton).setOnClickListener(view -> dismiss());
        WebView tvContent = findViewById(R.id.tvContent);
        // UTF-8 is declared both in the MIME type and in the encoding argument, so non-ASCII text
        // is decoded as UTF-8.
        tvContent.loadDataWithBaseURL(null, getHtmlData(content), "text/html;charset=utf-8", "utf-8", null);
        tvContent.setVisibility(VISIBLE);
    }

    /**
     * The fragment is concatenated without escaping, so any markup in it is rendered. A null
     * fragment becomes the literal text "null".
     */
    private String getHtmlData(String bodyHtml) {
        return "<html><body>" + bodyHtml + "</body></html>";
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_login_personal_agreement;
    }
}
