/*
 * Collects a new payment password twice through a code-input widget and sends it to the server
 * once both entries match. initData reads the "Type" extra (default 1) and registers a listener
 * whose onFinished drives a two-step flow held in step and firstPass. The first entry is stored
 * and the widget cleared for the confirmation. A matching second entry is MD5-hashed into a
 * "payPassword" body field and posted through the login service; a mismatch clears the widget and
 * waits for another confirmation. On success it shows a toast, posts a SetupPaymentPasswordSuccess
 * event on the default EventBus and finishes.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.utils.EncryptionUtil;
import com.dalretro.lanlinghui.widget.verify.CodeInputLayout;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.utils.MyUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：设置支付密码
 */
public class SetupPaymentPasswordActivity extends BaseActivity {

    /**
     * Passes the mode as the "Type" int extra; initData falls back to 1 when the extra is absent.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SetupPaymentPasswordActivity.class);
        intent.putExtra("Type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.code_input)
    CodeInputLayout codeInput;

    /**
     * Holds the first entry between the two steps; the second entry is compared against it, and it
     * is the value that gets hashed and sent.
     */
    private String firstPass = "";
    /**
     * Is 1 while the first entry is awaited and 2 afterwards; nothing in this class sets it back
     * to 1.
     */
    private int step = 1;
    //1.设置密码 2.忘记密码
    private int type;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setup_payment_password;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("Type", 1);

        codeInput.setPwdChangeListener(new CodeInputLayout.pwdChangeListener() {
            @Override
            public void onFinished(String inputCode) {
                if (step == 1) {
                    firstPass = inputCode;
                    tvTitle.setText(R.string.input_payment_password_again);
                    tvTip.setText(R.string.setup_payment_tip2);
                    // Clearing the widget lets the same input field take the confirmation entry.
                    codeInput.removeAllPwd();
                    step = 2;
                } else {
                    if (inputCode.equals(firstPass)) {
                        //二次密码输入相同请求接口
                        showLoading("");
                        HashMap<String, String> map = new HashMap<>();
                        // Only the MD5 digest goes into the request map; the plain text is not put
                        // in it.
                        map.put("payPassword", EncryptionUtil.getMD5(firstPass));

                        RetrofitManager.getRetrofitManager().getLoginService().changePayPassword(MyUtil.getRequestBody(map))
                                .compose(RxSchedulers.handleResult(SetupPaymentPasswordActivity.this))
                                .subscribe(new LlhFlowableSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object object) {
                                        ToastUtil.showToast(getString(R.string.setup_payment_password_success));
                                        // Posted before finish() so EventBus subscribers hear of
                                        // the new password even as this screen closes.
                                        EventBus.getDefault().post(new EventBean(EventConstant.SetupPaymentPasswordSuccess));
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        // Runs the subscriber's default error handling first, then
                                        // the activity's own onError.
                                        SetupPaymentPasswordActivity.this.onError(t);
                                    }
                                });
                    } else {
                        // On a mismatch step stays 2 and firstPass is kept, so the next entry is
                        // again checked against the first one.
                        codeInput.removeAllPwd();
                        ToastUtil.showToast(getString(R.string.setup_payment_password_diff));
                    }
                }
            }

            @Override
            public void onChange(String value) {

            }

            @Override
            public void onNull() {

            }
        });
    }

}
