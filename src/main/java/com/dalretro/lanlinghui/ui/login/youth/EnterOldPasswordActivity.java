/*
 * Handles the first step of changing the youth-mode password: the user enters the current password
 * and the server checks it. When the digit input reports a full entry, the text is sent as a
 * YouthPasswordRequest. A true reply opens SetPasswordActivity with the old password and closes
 * this screen. A false reply, a null reply or an error clears the input so the user can try again.
 */
package com.dalretro.lanlinghui.ui.login.youth;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.request.YouthPasswordRequest;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.VerifyCodeView;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

/**
 * 修改青少年模式密码 第一步：输入原密码。
 * The old password is checked by the server; when it is right, {@link SetPasswordActivity} asks
 * for the new one and this screen closes.
 */
public class EnterOldPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EnterOldPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        // Same four views as the open/close screens.
        return R.layout.layout_login_youth_mode_open;
    }

    @Override
    public void initData() {
        // 请输入原密码
        tvTitle.setText(R.string.youth_mode_enter_old_password);
        // 请输入当前使用的4位数字密码
        tvInfo.setText(R.string.youth_mode_enter_old_password_tip);
        // Opens the keyboard on the digit input straight away, so the user can type without
        // tapping.
        showSoftInputFromWindow(verifyCodeView.getEditText());
        verifyCodeView.getEditText().setHint("");
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Reads the entry only once the view reports that it is complete, so a partial
                // entry is never sent.
                checkOldPassword(verifyCodeView.getEditText().getText().toString());
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    /**
     * The password is final so the subscriber below can pass it on to the next screen.
     */
    private void checkOldPassword(final String oldPassword) {
        RetrofitManager.getRetrofitManager().getLoginService()
                .passwordCheck(new YouthPasswordRequest(oldPassword))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean right) {
                        // A null reply counts as a wrong password.
                        if (right != null && right) {
                            SetPasswordActivity.start(EnterOldPasswordActivity.this, oldPassword);
                            // Finishing here means Back from the next step does not return to this
                            // check.
                            finish();
                        } else {
                            // 密码错误，请重新输入
                            ToastUtil.showToast(getString(R.string.youth_mode_password_wrong));
                            // Clearing the entry lets the user type a new password without
                            // deleting the old one.
                            verifyCodeView.getEditText().setText("");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        EnterOldPasswordActivity.this.onError(t);
                        // Also cleared when the request fails, so the next attempt starts empty.
                        verifyCodeView.getEditText().setText("");
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used: the check goes directly through RetrofitManager.
        return null;
    }
}
