package com.dalretro.lanlinghui.ui.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.utils.CountDownTimerUtils;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;

/**
 * 验证当前绑定的手机号：the first step of changing the password or the bound number. The SMS code
 * goes to the bound number; once the backend confirms it, the subclass opens its next step.
 */
public abstract class VerifyBoundPhoneActivity extends BaseActivity {

    private static final String PHONE = "phone";

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.loginRemove)
    ImageView loginRemove;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    private CountDownTimerUtils countDownTimer;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.tvPhoneDes)
    TextView tvPhoneDes;

    /**
     * The bound phone number; the SMS code goes to it.
     */
    protected String phone;

    static Intent intent(Activity activity, Class<? extends VerifyBoundPhoneActivity> screen, String phone) {
        return new Intent(activity, screen).putExtra(PHONE, phone);
    }

    /**
     * The toolbar title of this flow.
     */
    protected abstract int getTitleId();

    /**
     * Opens the next step with the confirmed code.
     */
    protected abstract void openNextStep(String code);

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_bind_phone;
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra(PHONE);
        toolbar.setTitle(getString(getTitleId()));
        // The bound number is shown, not edited.
        etAccount.setText(phone);
        etAccount.setEnabled(false);
        loginRemove.setVisibility(View.GONE);
        stateButton.setText(getString(R.string.next_step));
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        checkInput();
    }

    private void checkInput() {
        boolean ok = etCode.getText().toString().length() == 4;
        stateButton.setEnabled(ok);
        stateButton.setClickable(ok);
        stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, ok ? R.color.color_0b6 : R.color.color_b2d));
    }

    @OnClick({R.id.tvCode, R.id.stateButton})
    @ClickLimit
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvCode) {
            validateCode();
        } else if (id == R.id.stateButton) {
            String input = etCode.getText().toString().trim();
            if (input.length() != 4) {
                ToastUtil.showToast(getString(R.string.verification_code_error));
                return;
            }
            checkCode(input);
        }
    }

    private void validateCode() {
        RetrofitManager.getRetrofitManager().getLoginService()
                .validatecode(phone)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showToast(getString(R.string.verification_code_sent_successfully));
                        countDownTimer = new CountDownTimerUtils(tvCode, 60 * 1000, 1000);
                        countDownTimer.start();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        VerifyBoundPhoneActivity.this.onError(t);
                    }
                });
    }

    /**
     * The code is checked against the bound number before the next step opens.
     */
    private void checkCode(final String input) {
        RetrofitManager.getRetrofitManager().getMyService()
                .checkValidateCode(phone, input)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean right) {
                        if (right != null && right) {
                            openNextStep(input);
                        } else {
                            ToastUtil.showToast(getString(R.string.verification_code_error));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        VerifyBoundPhoneActivity.this.onError(t);
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
