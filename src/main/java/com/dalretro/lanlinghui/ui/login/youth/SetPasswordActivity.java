/*
 * Handles the second step of changing the youth-mode password: the user types the new password
 * twice on one screen. firstPassword records the step. While it is null, a full entry becomes the
 * first value. After that, an equal entry is sent with the old password as a
 * YouthPasswordPutRequest, and an unequal entry resets to the first step. A successful request
 * closes the screen. A failed request also resets to the first step and keeps the old password for
 * the next try.
 */
package com.dalretro.lanlinghui.ui.login.youth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.request.YouthPasswordPutRequest;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.VerifyCodeView;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

/**
 * 修改青少年模式密码 第二步：输入新密码并再次确认。
 * The new password is typed twice on this one screen; when both match it is sent together with
 * the old one.
 */
public class SetPasswordActivity extends BaseActivity {

    /**
     * Intent key shared by start and initData.
     */
    private static final String OLD_PASSWORD = "OLD_PASSWORD";

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;

    /**
     * Read from the intent and sent unchanged with the new password. It is null if the screen is
     * opened without the extra.
     */
    private String oldPassword;
    /**
     * The first entry of the new password; null while it is being typed the first time.
     */
    private String firstPassword;

    public static void start(Activity activity, String oldPassword) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra(OLD_PASSWORD, oldPassword);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_login_youth_mode_open;
    }

    @Override
    public void initData() {
        oldPassword = getIntent().getStringExtra(OLD_PASSWORD);
        // Sets the first-step texts and clears the input before the listener is attached.
        showFirstStep();
        showSoftInputFromWindow(verifyCodeView.getEditText());
        verifyCodeView.getEditText().setHint("");
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String pass = verifyCodeView.getEditText().getText().toString();
                if (firstPassword == null) {
                    // Example: after "1234" is entered, it is stored, the title asks for the new
                    // password again, and the input is cleared for the second entry. tvInfo keeps
                    // the first step's text.
                    firstPassword = pass;
                    // 请再次输入新密码
                    tvTitle.setText(R.string.youth_mode_enter_new_password_again);
                    verifyCodeView.getEditText().setText("");
                } else if (TextUtils.equals(firstPassword, pass)) {
                    submit(pass);
                } else {
                    ToastUtil.showToast(getString(R.string.the_two_passwords_are_inconsistent));
                    // After a mismatch, both entries must be typed again, not just the second.
                    showFirstStep();
                }
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    /**
     * Used at start, after a mismatch and after a failed submit. Resetting firstPassword is what
     * returns the listener to its first branch.
     */
    private void showFirstStep() {
        firstPassword = null;
        // 请设置新密码
        tvTitle.setText(R.string.youth_mode_set_new_password);
        // 新密码用于关闭青少年模式及解除时间锁
        tvInfo.setText(R.string.youth_mode_set_new_password_tip);
        verifyCodeView.getEditText().setText("");
    }

    private void submit(String newPassword) {
        RetrofitManager.getRetrofitManager().getLoginService()
                .youthModePassword(new YouthPasswordPutRequest(oldPassword, newPassword))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // 密码修改成功
                        ToastUtil.showToast(getString(R.string.youth_mode_password_changed));
                        // Closes the screen after success, which ends the two-step change.
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        SetPasswordActivity.this.onError(t);
                        // A failed submit starts the entry over, and the old password from the
                        // previous step is kept.
                        showFirstStep();
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used: the change is sent directly through RetrofitManager.
        return null;
    }
}
