/*
 * Screen that turns youth mode off after the user types the youth-mode password into a code-entry
 * view. When the view reports complete input, the text goes to the login service's youthMode
 * request. On success, YouthModeManager is closed manually, a YouModelEvent is posted on the
 * default EventBus, and the activity finishes. Failures go to BaseActivity's onError and the
 * screen stays open.
 */
package com.dalretro.lanlinghui.ui.login.youth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.ui.mvp.BasePresenter;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 青少年模式的关闭
 */
public class YouModeCloseActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;

    /**
     * Plain launch with no extras and no result expected. YouthModeActivity calls it when youth
     * mode is on.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, YouModeCloseActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_login_youth_mode_close;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through YouModeCloseActivity_ViewBinding. They are null
        // before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Opens the soft keyboard on the code view's inner EditText so typing can start at once.
        showSoftInputFromWindow(verifyCodeView.getEditText());
        verifyCodeView.getEditText().setHint("");

        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The whole text of the inner EditText at the moment of completion is taken as the
                // password.
                String pass = verifyCodeView.getEditText().getText().toString();
                requestYouthPass(pass);
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    private void requestYouthPass(String pass) {
        // The same youthMode call and YouthPasswordRequest body also serve opening in
        // YouModeOpenTwoActivity. Only the local follow-up differs: manualClose here, manualOpen
        // there.
        RetrofitManager.getRetrofitManager().getLoginService()
                .youthMode(new YouthPasswordRequest(pass))
                .compose(RxSchedulers.handleResult(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Local state changes only after the server accepts the request. A failed
                        // call leaves YouthModeManager untouched.
                        YouthModeManager.getInstance().manualClose();
                        EventBus.getDefault().post(new YouModelEvent());
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The activity is not finished on error, so the user can type the code
                        // again.
                        onError(throwable);
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
