/*
 * Base class for portrait MVP screens. onCreate sets the default language, locks the orientation,
 * inflates the subclass layout and binds its views. It then styles the system bars, builds the
 * loading dialog, creates and attaches the presenter, and finally calls initData. The loading
 * dialog and the timed toast are posted to the UI thread, so background callbacks may call them.
 * onError turns request failures into a login redirect, a toast, or closing the screen. onDestroy
 * detaches the presenter and drops the dialog.
 */
package com.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.ui.mvp.BasePresenter;
import com.ui.mvp.BaseView;
import com.ui.utils.MyUtil;

import me.drakeet.support.toast.ToastCompat;

import retrofit2.HttpException;

public abstract class BaseActivity<T extends BasePresenter> extends InternationalizationActivity implements BaseView {

    /**
     * Assigned each time isImmersionBar runs; the styling chain in onCreate builds its own
     * ImmersionBar instead of using this field.
     */
    protected ImmersionBar immersionBar;

    /**
     * Bound to the main looper, so subclasses can post UI work from any thread.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set in onCreate and nulled in onDestroy; the null checks in showLoading and hideLoading rely
     * on this.
     */
    private LoadingDialog loadingDialog;

    /**
     * Null when createPresenter returns null and again after onDestroy.
     */
    public T presenter;

    /**
     * Called once in onCreate, after the layout and dialog exist; returning null skips attach and
     * detach.
     */
    public abstract T createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, so any locale it applies is in place when views inflate.
        MyUtil.setDefaultLanguage(this.getApplicationContext(), "zh");
        initOrientation();
        // A zero or negative id skips setContentView, but ButterKnife.bind below still runs.
        if (getContentViewId() > 0) {
            setContentView(getContentViewId());
        }
        // Binding must follow setContentView so the annotated fields resolve against the inflated
        // views.
        ButterKnife.bind(this);
        if (isImmersionBar()) {
            ImmersionBar.with(this)// 深色图标,nav栏的颜色
                    .titleBarMarginTop(R.id.toolbar) //解决状态栏和布局重叠问题
                    .statusBarDarkFont(true)
                    .navigationBarColor(android.R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }
        // Created before the presenter and initData, so either can call showLoading.
        loadingDialog = new LoadingDialog(this);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Runs last, once views, styling and presenter are ready.
        initData();
    }

    /**
     * Stores a fresh ImmersionBar as a side effect and returns true; override it to return false
     * and skip the bar styling.
     */
    protected boolean isImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        return true;
    }

    /**
     * Override to allow orientations other than portrait.
     */
    protected void initOrientation() {
        //竖屏锁定
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public abstract int getContentViewId();

    public abstract void initData();

    @Override
    public void showLoading(String message) {
        // Defaults to a dialog that neither the back key nor an outside touch can dismiss.
        showLoading(message, false);
    }

    /**
     * If a dialog is already showing, the call returns without replacing its text. isCancel sets
     * both back-key and outside-touch dismissal.
     */
    public void showLoading(String message, final boolean isCancel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing or destroyed (dialog null) activity gets no dialog, so none is
                // attached to a window that is going away.
                if (isFinishing() || loadingDialog == null || loadingDialog.isShowing()) {
                    return;
                }
                loadingDialog.setContent(message);
                loadingDialog.setCancel(isCancel);
                loadingDialog.setCancledOnTouchOutside(isCancel);
                loadingDialog.show();
            }
        });
    }


    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Covers calls that arrive after onDestroy has nulled the dialog.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    public void showToast(int id) {
        showToast(this.getString(id));
    }

    @Override
    public void showToast(final String str) {
        // Goes straight to ToastUtil, with no isFinishing check, unlike the timed variant.
        ToastUtil.showToast(str);
    }

    /**
     * time is passed to ToastCompat as the toast duration; nothing shows once the activity is
     * finishing.
     */
    public void showToast(final String str, int time) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                ToastCompat.makeText(BaseActivity.this, str, time).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching and nulling cuts the presenter's link to this destroyed activity.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // The dialog was set in onCreate, so it is non-null here; it is dismissed before the
        // window goes away.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A null dialog tells later showLoading or hideLoading calls that the activity is
        // destroyed.
        loadingDialog = null;
    }

    protected void setText(int id, String str) {
        // id must name a TextView in the current layout; otherwise findViewById returns null and
        // setText throws.
        TextView tvPrice = findViewById(id);
        tvPrice.setText(str);
    }

    protected void setTextColor(int id, int color) {
        TextView tvPrice = findViewById(id);
        // color is a color resource id, resolved through ContextCompat, not an ARGB value.
        tvPrice.setTextColor(ContextCompat.getColor(this, color));
    }

    protected void showSoftInputFromWindow(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because showSoftInput acts on the focused view.
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, 0);
    }

    protected void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard hides whichever view holds focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void onError(Throwable e) {
        // Checks run in order: a BaseThrowable by its error code, then a Retrofit HttpException by
        // status, then anything else.
        if (e instanceof BaseThrowable) {
            XLog.e("请求错误BaseThrowable：" + e.getMessage());
            BaseThrowable baseThrowable = (BaseThrowable) e;
            if (TextUtils.equals(baseThrowable.getErrorCode(), "100106")) {
                //登录过期
                BaseApplication.getLogOut().logout();
                ARouter.getInstance().build("/login/VerificationCodeLoginActivity")
                        .navigation(this);
            }else if(TextUtils.equals(baseThrowable.getErrorCode(), "000601")){
                //此错误码不提示
            } else {
                // Codes 300203 and 600100 both toast the message and close this screen; any other
                // code only toasts.
                if(TextUtils.equals(baseThrowable.getErrorCode(),"300203")){
                    ToastUtil.showToast(e.getMessage());
                    this.finish();
                }else if(TextUtils.equals(baseThrowable.getErrorCode(),"600100")){
                    ToastUtil.showToast(e.getMessage());
                    this.finish();
                }
                else{
                    //其他错误
                    ToastUtil.showToast(e.getMessage());
                }
            }
        } else if (e instanceof HttpException) {
            XLog.e("请求错误HttpException：" + e.getMessage());
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            // A 401 or 403 opens the login screen with no toast and no logout() call.
            if (code == 401||code == 403) {
                //登录过期
                ARouter.getInstance().build("/login/VerificationCodeLoginActivity")
                        .navigation(this);
            } else {
                //其他错误
                ToastUtil.showToast(e.getMessage());
            }
        } else {
            XLog.e("请求错误其他：" + e.getMessage());
            // Any other throwable shows the generic network_anomaly string, not its raw message.
            ToastUtil.showToast(getString(R.string.network_anomaly));

        }
    }

    private void protectApp(Context context) {
        //启动页面并清除其他页面
        AppManager.finishAllActivity();
        Class< ? > splashCls = null;
        try {
            splashCls = Class.forName("com.dalretro.lanlinghui.ui.SplashActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, splashCls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}
