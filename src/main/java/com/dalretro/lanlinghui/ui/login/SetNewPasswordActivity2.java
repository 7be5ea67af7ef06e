/*
 * Collects a new password in two fields and submits it, together with the phone number and
 * verification code received from the caller, as a forgot request. Both text watchers call
 * checkInput, which turns the submit button on only when both entries meet
 * SignAboutUtil.isPassword. The click handler re-validates the trimmed text and requires the two
 * entries to match. After a successful response a success popup appears, and two seconds later a
 * runnable dismisses it, returns RESULT_OK and finishes; onDestroy removes that runnable. It uses
 * its own layout and binds no close icon or title views.
 */
package com.dalretro.lanlinghui.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.request.ForgotRequest;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.utils.EncryptionUtil;
import com.dalretro.lanlinghui.utils.SignAboutUtil;
import com.dalretro.lanlinghui.widget.tips.SetPwdSuccessTip;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;

/**
 * 设置页密码2
 * */
public class SetNewPasswordActivity2 extends BaseActivity {
    @BindView(R.id.vStatus)
    View vStatus;
    @BindView(R.id.etPass)
    EditText etPass;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.ivSee)
    ImageView ivSee;
    @BindView(R.id.etPass2)
    EditText etPass2;
    @BindView(R.id.ivSee2)
    ImageView ivSee2;

    private static final String EXTRA_SET_PWD_PHONE = "extra_set_pwd_phone";
    private static final String EXTRA_SET_PWD_VALIDATE_CODE = "extra_set_pwd_validate_code";

    /**
     * Request code 100 lets the caller's onActivityResult pick out the RESULT_OK sent once the
     * password has been reset.
     */
    public static void start(Activity startAty, String phone, String validateCode) {
        Intent intent = new Intent(startAty, SetNewPasswordActivity2.class);
        intent.putExtra(EXTRA_SET_PWD_PHONE,phone);
        intent.putExtra(EXTRA_SET_PWD_VALIDATE_CODE,validateCode);
        startAty.startActivityForResult(intent,SET_NEW_PASSWORD_REQUEST_CODE);
    }

    @Override
    public void initData() {
        ImmersionBar.with(this)
                .statusBarView(vStatus)
                .init();
        showSoftInputFromWindow(etPass);
        // 任一输入框为空时，设置按钮不可用
        stateButton.setEnabled(false);
        // The button starts disabled and grey and stays so until checkInput sees two valid
        // entries.
        stateButton.setClickable(false);
        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));

        // Only afterTextChanged does any work, and it re-evaluates both fields, not just the one
        // that was edited.
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkInput();
            }
        });

        LoginUtils.seeClick(ivSee,etPass);

        etPass2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkInput();
            }
        });

        LoginUtils.seeClick(ivSee2,etPass2);
    }

    /**
     * The enabled state is set only when the first entry and then the second pass isPassword; a
     * failure in either one falls to the same disabled, grey branch.
     */
    private void checkInput() {
        if(SignAboutUtil.isPassword(etPass.getText().toString())){
            if(SignAboutUtil.isPassword(etPass2.getText().toString())){
                stateButton.setEnabled(true);
                stateButton.setClickable(true);
                stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
            }else{
                stateButton.setEnabled(false);
                stateButton.setClickable(false);
                stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            }

        }else{
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_login_set_new_password2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Same value, 100, as in SetNewPasswordActivity, so a caller that launches either screen sees
     * the same request code.
     */
    public static final int SET_NEW_PASSWORD_REQUEST_CODE = 100;

    @OnClick(R.id.stateButton)
    @ClickLimit
    public void onViewClicked() {
        // Trimmed here, so leading or trailing spaces are dropped from the password that is hashed
        // and sent.
        String pass1 = etPass.getText().toString().trim();
        String pass2 = etPass2.getText().toString().trim();
        if (!SignAboutUtil.isPassword(pass1) || !SignAboutUtil.isPassword(pass2)) {
            ToastUtil.showToast(getString(R.string.password_format_is_not_standard_please_re_enter));
            return;
        }
        // Entries that are each well formed but not identical end here with the mismatch toast,
        // and no request is made.
        if(!pass1.equals(pass2)){
            ToastUtil.showToast(getString(R.string.two_pws_no_same));
            return;
        }

        // The phone number and code are read back from the launching intent; the password is sent
        // only as EncryptionUtil.getMD5 of the first entry.
        forget(getIntent().getStringExtra(EXTRA_SET_PWD_PHONE),
                getIntent().getStringExtra(EXTRA_SET_PWD_VALIDATE_CODE),
                EncryptionUtil.getMD5(pass1));
    }

    /**
     * 提交修改
     */
    private void forget(String phone, String verifyCode, String password) {
        // handleResult is applied with this activity; a successful emission shows the tip and
        // schedules the close, and an error goes to the subscriber's handling and then to the
        // activity's onError.
        RetrofitManager.getRetrofitManager().getLoginService()
        .forgot(new ForgotRequest(phone,verifyCode,password))
        .compose(RxSchedulers.handleResult(SetNewPasswordActivity2.this))
        .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        showSetPwdSuccessTip();
                        finishActivity();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        SetNewPasswordActivity2.this.onError(t);
                    }

                });
    }


    /**
     * Posted once per success, it ends the screen with RESULT_OK after hiding the tip.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            hideSetPwdSuccessTip();
            setResult(RESULT_OK);
            finish();
        }
    };

    private void finishActivity(){
        // The 2000 ms delay keeps the tip on screen for two seconds.
        mMainHandler.postDelayed(runnable,2000);
    }


    private SetPwdSuccessTip setPwdSuccessTip;

    /**
     * Builds the XPopup wrapper on first use and shows that same instance on later calls.
     */
    public void showSetPwdSuccessTip() {
       if (setPwdSuccessTip == null){
           setPwdSuccessTip = (SetPwdSuccessTip) new XPopup.Builder(this)
                   .asCustom(new SetPwdSuccessTip(this));
       }
        setPwdSuccessTip.show();
    }

    /**
     * Does nothing when the tip was never created.
     */
    public void hideSetPwdSuccessTip() {
        if (setPwdSuccessTip != null) {
            setPwdSuccessTip.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the delayed close so it does not act on a destroyed activity.
        mMainHandler.removeCallbacks(runnable);
    }
}
