/*
 * Base activity for screens that use a presenter. onCreate registers the activity with AppManager,
 * locks it to portrait, sets and binds the layout, and optionally applies the immersion bar. It
 * then creates the loading dialog and attaches the presenter, and calls initData last. The loading
 * and toast helpers run on the UI thread and do nothing once the activity is finishing. Resources
 * are scaled by AdaptScreenUtils for a 1080 width. onDestroy detaches the presenter, drops the
 * dialog and unregisters the activity, and onError maps failures to a logout or a toast.
 */
package com.dalretro.lanlinghui.base.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.utils.AdaptScreenUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.ui.AppManager;
import com.ui.BaseThrowable;
import com.ui.InternationalizationAppCompatActivity;
import com.ui.LoadingDialog;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.mvp.BaseView;

import me.drakeet.support.toast.ToastCompat;

import retrofit2.HttpException;

public abstract class NightActivity<T extends BasePresenter> extends InternationalizationAppCompatActivity implements BaseView {


    public T presenter;
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //将当前activity添加到activity管理者 AppManager，便于后面处理activity的销毁
        AppManager.addActivity(this);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before ButterKnife.bind and before the immersion bar looks up
        // R.id.toolbar.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        // 默认状态栏为透明的话，将状态栏字体颜色设置为黑色
        if (isImmersionBar()) {
            ImmersionBar.with(this)
                    .titleBarMarginTop(R.id.toolbar)
                    .statusBarDarkFont(true)
                    .navigationBarColor(android.R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }
        loadingDialog = new LoadingDialog(this);
        // The presenter is created after views are bound and may be null, in which case nothing is
        // attached. initData runs last, so it can use both the presenter and the loading dialog.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }

        initData();

    }

    /**
     * Besides answering, this stores an ImmersionBar in immersionBar. A subclass that overrides it
     * to return false skips the setup in onCreate.
     */
    protected boolean isImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        return true;
    }

    public abstract T createPresenter();

    public abstract int getContentViewId();

    public abstract void initData();

    private LoadingDialog loadingDialog;

    @Override
    public void showLoading(String message) {
        showLoading(message, false);
    }

    public void showLoading(String message, boolean isCancelable) {
        // runOnUiThread lets callers on any thread use this. The null check inside skips the
        // request after onDestroy has cleared the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                //Activity结束后不再显示弹窗
                if (!isFinishing() && loadingDialog != null) {
                    // A request made while the dialog is already showing is ignored and keeps the
                    // first message.
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.setContent(message);

                        loadingDialog.setCancel(isCancelable);
                        loadingDialog.setCancledOnTouchOutside(isCancelable);
                        loadingDialog.show();
                    }
                }
            }
        });


    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });


    }

    @Override
    public <life> LifecycleTransformer<life> bindLifecycle() {
        return bindToLifecycle();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public void showToast(String message, int time) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast is skipped once the activity is finishing. ToastCompat is used instead
                // of the platform Toast.
                if (!isFinishing()) {
                    ToastCompat.makeText(NightActivity.this, message, time).show();
                }
            }
        });
    }


    /**
     * Every resource lookup goes through AdaptScreenUtils.adaptWidth with 1080, so dimensions
     * follow that design width.
     */
    @Override
    public Resources getResources() {
        //按1080宽度适配屏幕
        return AdaptScreenUtils.adaptWidth(super.getResources(), 1080);
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

        // The presenter is detached and released so it no longer holds this view.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Clearing the field makes show and hide runnables still queued after destruction skip the
        // dialog.
        loadingDialog = null;
        //从AppManager中移除当前activity
        AppManager.finishActivity(this);
    }


    /**
     * This matches the fragment's mapping except that every BaseThrowable code other than "100106"
     * is shown as a toast, with no silent code.
     */
    protected void onError(Throwable e) {
        if (e instanceof BaseThrowable) {
            BaseThrowable baseThrowable = (BaseThrowable) e;

            if (TextUtils.equals(baseThrowable.getErrorCode(), "100106")) {

                MyApp.getInstance().logout();
                LoginUtils.login(this);

            } else {
                ToastUtil.showToast(e.getMessage());
            }
        } else if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            int statusCode = exception.code();
            if (statusCode == 401 || statusCode == 403) {
                MyApp.getInstance().logout();
                LoginUtils.login(this);
            } else {
                ToastUtil.showToast(e.getMessage());
            }

        } else {
            ToastUtil.showToast(getString(R.string.network_anomaly));
        }

    }
}
