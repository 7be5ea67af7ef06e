/*
 * Second step of turning youth mode on. It receives the first password as an Intent extra and asks
 * for it again in the same layout. Only when both entries match does it send the youthMode
 * request. On success it opens YouthModeManager locally, posts a YouModelEvent and finishes. One
 * server error code is treated like success, and other BaseThrowable errors are shown as a toast.
 */
package com.dalretro.lanlinghui.ui.login.youth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.entry.login.request.YouthPasswordRequest;
import com.dalretro.lanlinghui.event.YouModelEvent;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.VerifyCodeView;
import com.ui.BaseActivity;
import com.ui.BaseThrowable;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明需要 开启两次才行过
 */
public class YouModeOpenTwoActivity extends BaseActivity {

    /**
     * Intent extra key shared by start() and initData().
     */
    private static final String FIRST_PASS = "FIRST_PASS";

    public static void start(Activity activity, String pass) {
        Intent intent = new Intent(activity, YouModeOpenTwoActivity.class);
        // The first entry travels in the Intent, so it must be read from getIntent() in
        // initData().
        intent.putExtra(FIRST_PASS, pass);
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

    /**
     * 第一次输入的密码
     */
    private String firstPass;

    @Override
    public int getContentViewId() {
        // Reuses the open layout from YouModeOpenActivity, so both steps look alike.
        return R.layout.layout_login_youth_mode_open;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        showSoftInputFromWindow(verifyCodeView.getEditText());
        // If the extra is absent, firstPass is null. A typed string from toString() is never null,
        // so the check below then always fails.
        firstPass = getIntent().getStringExtra(FIRST_PASS);
        verifyCodeView.getEditText().setHint("");
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String pass = verifyCodeView.getEditText().getText().toString();
                // The second entry is compared with firstPass before any request is made.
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
        // TextUtils.equals compares content and handles null. For example, first "1234" and second
        // "1243" shows the toast and returns with no request.
        if (!TextUtils.equals(firstPass, pass)) {
            ToastUtil.showToast(getString(R.string.the_two_passwords_are_inconsistent));
            return;
        }

        // Same request as in YouModeCloseActivity. The server call toggles the mode, and the local
        // manager call below picks the direction.
        RetrofitManager.getRetrofitManager()
                .getLoginService()
                .youthMode(new YouthPasswordRequest(pass))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Local state turns on only after the server accepts the request.
                        YouthModeManager.getInstance().manualOpen();
                        EventBus.getDefault().post(new YouModelEvent());
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only BaseThrowable failures reach a branch. Other throwable types show
                        // nothing, and the screen stays open.
                        if (throwable instanceof BaseThrowable) {
                            BaseThrowable baseThrowable = (BaseThrowable) throwable;
                            // For error code "100130", the you_have_turned_on_youth_mode text is
                            // shown and the mode is opened locally as on success. Unlike success,
                            // this path sets RESULT_OK and posts no YouModelEvent.
                            if (TextUtils.equals(baseThrowable.getErrorCode(), "100130")) {
                                ToastUtil.showToast(getString(R.string.you_have_turned_on_youth_mode));
                                YouthModeManager.getInstance().manualOpen();
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                // Any other coded error shows the server's message, and the screen
                                // stays open for another try.
                                ToastUtil.showToast(baseThrowable.getMessage());
                            }

                        }
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
