/*
 * First step of turning youth mode on: it collects a password in a code-entry view. Once the view
 * reports complete input, the text is handed to YouModeOpenTwoActivity for a second, confirming
 * entry. Nothing is sent to the server from this screen.
 */
package com.dalretro.lanlinghui.ui.login.youth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.VerifyCodeView;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;

/**
 * 青少年模式 打开
 */
public class YouModeOpenActivity extends BaseActivity {

    /**
     * YouthModeActivity calls this when youth mode is off.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, YouModeOpenActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;

    @Override
    public int getContentViewId() {
        return R.layout.layout_login_youth_mode_open;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Opens the keyboard on the inner EditText so the code can be typed at once.
        showSoftInputFromWindow(verifyCodeView.getEditText());
        verifyCodeView.getEditText().setHint("");

        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The full inner EditText text becomes the first password.
                String pass = verifyCodeView.getEditText().getText().toString();
                requestYouthPass(pass);
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    /**
     * 说明需要再次输入一次密码才能发起请求
     */
    private void requestYouthPass(String pass) {
        // The first entry is only forwarded as an Intent extra, not checked or sent. This activity
        // is not finished, so it stays beneath the confirmation screen.
        YouModeOpenTwoActivity.start(this, pass);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
