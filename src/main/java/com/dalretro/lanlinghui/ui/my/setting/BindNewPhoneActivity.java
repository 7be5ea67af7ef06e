/*
 * Lets the user replace the bound mobile number by entering a new number, requesting a
 * verification code for it, typing the 4-character code, then submitting both together with the
 * old number received from the caller. start launches the screen for a result. initData reads the
 * old number and attaches text watchers that rerun checkInput, which enables the code button and
 * the submit button only while the input is valid. onViewClicked rechecks the input before calling
 * validateCode or bindNewPhone, both of which go through RetrofitManager's login service. A
 * successful rebind returns the new number to the caller and closes the screen, and onDestroy
 * cancels any running countdown.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.request.ReboundRequest;
import com.dalretro.lanlinghui.utils.CountDownTimerUtils;
import com.dalretro.lanlinghui.utils.MobileFormatUtil;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.BaseActivity;
import com.ui.ClickLimit;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;

public class BindNewPhoneActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult. Callers compare it in onActivityResult before
     * reading RESULT_NEW_PHONE from the result intent.
     */
    public static final int BIND_NEW_PHONE_REQUEST_CODE = 0x15;
    public static final String RESULT_NEW_PHONE = "result_new_phone";
    /**
     * Extra key for the old number, read once in initData into oldPhoneCode.
     */
    private static final String BIND_OLD_PHONE_CODE = "bind_old_phone_code";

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
    /**
     * Countdown shown on tvCode after a code is sent. It stays null until the first successful
     * request and is replaced by a new timer on each later one.
     */
    private CountDownTimerUtils countDownTimer;
    @BindView(R.id.stateButton)
    RoundTextView stateButton;
    @BindView(R.id.tvPhoneDes)
    TextView tvPhoneDes;

    /**
     * Old number from the launching intent. It is null if the caller supplied none, and it is
     * passed unchanged into the rebind request.
     */
    private String oldPhoneCode;

    /**
     * Takes an Activity rather than a plain Context because the result is delivered back to act's
     * onActivityResult.
     */
    public static void start(Activity act, String oldPhoneNum) {
        Intent intent = new Intent(act, BindNewPhoneActivity.class);
        intent.putExtra(BIND_OLD_PHONE_CODE, oldPhoneNum);
        act.startActivityForResult(intent, BIND_NEW_PHONE_REQUEST_CODE);
    }

    @Override
    public void initData() {
        oldPhoneCode = getIntent().getStringExtra(BIND_OLD_PHONE_CODE);
        toolbar.setTitle(getString(R.string.bind_new_mobile_phone));
        etAccount.setHint(getString(R.string.input_new_phone_please));
        stateButton.setText(getString(R.string.complete));
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the number field has text.
                if (s.length() == 0) {
                    loginRemove.setVisibility(View.GONE);
                } else {
                    loginRemove.setVisibility(View.VISIBLE);
                }
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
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
        // Runs once up front so both buttons start disabled while the fields are empty.
        checkInput();
    }

    /**
     * Sets the button states from the current text. An invalid number disables both the code
     * button and submit, then returns early. With a valid number the code button is enabled and
     * submit depends only on the code length. Example: a valid number with code "123" leaves
     * submit grey (color_b2d) and unclickable, and typing "1234" enables it and turns it
     * color_0b6.
     */
    private void checkInput() {
        if (!MobileFormatUtil.isMobileNum(etAccount.getText().toString())) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
            tvCode.setEnabled(false);
            return;
        } else {
            tvCode.setEnabled(true);
        }
        // Only the length is checked here, and it must be exactly 4. Whether the code is correct
        // is decided by the server in the rebind call.
        if (etCode.getText().toString().length() != 4) {
            stateButton.setEnabled(false);
            stateButton.setClickable(false);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_b2d));
        } else {
            stateButton.setEnabled(true);
            stateButton.setClickable(true);
            stateButton.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_0b6));
        }

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_my_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler against this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvCode, R.id.stateButton})
    @ClickLimit
    public void onViewClicked(View view) {
        // Both branches revalidate the trimmed input and show a toast instead of sending a request
        // when the check fails.
        switch (view.getId()) {
            case R.id.tvCode:
                String phone = etAccount.getText().toString().trim();
                if (MobileFormatUtil.isMobileNum(phone)) {
                    validateCode(phone);
                } else {
                    ToastUtil.showToast(getString(R.string.wrong_format_of_mobile_phone_number));
                }
                break;
            case R.id.stateButton:
                String newPhoneNum = etAccount.getText().toString().trim();
                if (MobileFormatUtil.isMobileNum(newPhoneNum)) {
                    String vfc = etCode.getText().toString();
                    if (vfc.length() == 4) {
                        // Old number, new number and code are sent together in one ReboundRequest.
                        bindNewPhone(oldPhoneCode, newPhoneNum, vfc);
                    } else {
                        ToastUtil.showToast(getString(R.string.verification_code_error));
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.wrong_format_of_mobile_phone_number));
                }
                break;
        }
    }

    /**
     * 绑定新手机号
     */
    private void bindNewPhone(String oldPhoneCode, String phoneNum, String vfcCode) {
        // On success the new number is placed in the result intent under RESULT_NEW_PHONE, the
        // result is set to RESULT_OK and the activity finishes. On failure the subscriber's own
        // handling runs first, then the activity's onError, and the screen stays open for another
        // try.
        RetrofitManager.getRetrofitManager()
                .getLoginService()
                .rebound(new ReboundRequest(oldPhoneCode, phoneNum, vfcCode))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {

                    @Override
                    public void onNext(Object o) {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_NEW_PHONE, phoneNum);
                        BindNewPhoneActivity.this.setResult(RESULT_OK, intent);
                        BindNewPhoneActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BindNewPhoneActivity.this.onError(t);
                    }
                });
    }

    /**
     * Asks the server to send a code to phoneNum. Only after that succeeds does the 60000 ms
     * countdown start on tvCode, ticking every 1000 ms, which gives 60 one-second steps.
     */
    private void validateCode(String phoneNum) {

        RetrofitManager.getRetrofitManager()
                .getLoginService()
                .validatecode(phoneNum)
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new LlhFlowableSubscriber<Object>() {

                    @Override
                    public void onNext(Object o) {
                        ToastUtil.showToast(BindNewPhoneActivity.this.getString(R.string.verification_code_sent_successfully));
                        countDownTimer = new CountDownTimerUtils(tvCode, 60000L, 1000L);
                        countDownTimer.start();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BindNewPhoneActivity.this.onError(t);

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the timer stops updating tvCode once the screen is
        // gone. The null check covers the case where no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
