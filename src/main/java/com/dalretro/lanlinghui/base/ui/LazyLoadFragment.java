/*
 * Base fragment that loads its data once, either right after the view is created or, in lazy mode
 * (the default), on the first onResume. The root view is inflated once and reused whenever the
 * view is recreated. A loading dialog is created with the view, and its show and hide requests are
 * posted to the main thread. Errors are mapped to a forced logout and login screen, a silent
 * ignore, or a toast. Rx streams are bound to DESTROY, and a download-progress dialog works the
 * same way as in the video activity.
 */
package com.dalretro.lanlinghui.base.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.utils.MyLifecycleTransformer;
import com.dalretro.lanlinghui.widget.dialog.DownloadDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.ui.BaseThrowable;
import com.ui.LoadingDialog;
import com.ui.ToastUtil;
import com.ui.setting.CurrentInfoSetting;

import retrofit2.HttpException;

/**
 * 所有Fragment的基类，处理懒加载
 */

public abstract class LazyLoadFragment extends RxFragment implements MyLifecycleTransformer {

    /**
     * Subclasses set this to false before onViewCreated to load as soon as the view exists instead
     * of on resume.
     */
    protected boolean isLazyLoad = true;
    /**
     * Cleared after the first lazy load and never set again here, so later resumes do not reload.
     */
    protected boolean isNeedLoad = true;
    protected View mRootView = null;

    /**
     * Posting to the main looper lets showLoading and hideLoading be called from any thread.
     */
    protected Handler loadHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //如果不是懒加载模式，则直接加载数据
        if (!isLazyLoad) {
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在懒加载模式下，如果需要加载数据，则加载
        if (isNeedLoad && isLazyLoad) {
            requestData();
            isNeedLoad = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If a root view is cached, inflation and initData are skipped, so initData runs only once
        // per cached view.
        if (mRootView != null) {
            return mRootView;
        }
        // initRootView also assigns mRootView itself and creates loadingDialog, so the dialog
        // exists after the first onCreateView.
        mRootView = initRootView(inflater, container, savedInstanceState);
        initData();
        return mRootView;
    }

    protected View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView(mRootView);
        loadingDialog = new LoadingDialog(requireContext());
        return mRootView;
    }

    /**
     * 初始化View控件
     */
    protected void initView(View mRootView) {
        ButterKnife.bind(this, mRootView);
    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * 获取需要展示的布局的id
     */
    protected abstract int getLayoutId();


    /**
     * 加载数据：非懒加载模式在onViewCreated中调用，懒加载模式在首次onResume中调用
     *
     * @see #onViewCreated(View, Bundle)
     */
    protected abstract void requestData();

    /**
     * A BaseThrowable with code "100106" logs out and opens login, code "000601" is ignored, and
     * any other code shows its message. An HTTP 401 or 403 also logs out and opens login, and
     * other statuses show the message. Anything else shows the network_anomaly string.
     */
    public void onError(Throwable e) {
        if (e instanceof BaseThrowable) {
            BaseThrowable baseThrowable = (BaseThrowable) e;
            if (TextUtils.equals(baseThrowable.getErrorCode(), "100106")) {
                MyApp.getInstance().logout();
                LoginUtils.login(requireContext());
            } else if (!TextUtils.equals(baseThrowable.getErrorCode(), "000601")) {
                ToastUtil.showToast(e.getMessage());
            }
        } else if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            int statusCode = exception.code();
            if (statusCode == 401 || statusCode == 403) {
                MyApp.getInstance().logout();
                LoginUtils.login(requireContext());
            } else {
                ToastUtil.showToast(e.getMessage());
            }
        } else {
            ToastUtil.showToast(getString(R.string.network_anomaly));
        }

    }

    private LoadingDialog loadingDialog;

    public void showLoading(String message) {
        showLoading(message, false);
    }

    public void showLoading(String message, boolean isCancelable) {

        // The catch covers only the post call. Exceptions inside run happen later on the main
        // thread and are not caught here.
        try {
            loadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A call made while the dialog is showing is ignored, so the first message and
                    // cancel setting stay.
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.setContent(message);

                        loadingDialog.setCancel(isCancelable);
                        loadingDialog.setCancledOnTouchOutside(isCancelable);
                        loadingDialog.show();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void hideLoading() {
        try {
            loadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // The dialog is dismissed before the superclass teardown so it does not outlive the
        // fragment.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 判断是否需要跳转登录
     */
    public boolean isLogin() {
        // Opens the login screen when logged out, then returns the flag read again rather than the
        // first result.
        if (!CurrentInfoSetting.INSTANCE.isLogin()) {
            LoginUtils.login(requireContext());
        }
        return CurrentInfoSetting.INSTANCE.isLogin();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Streams composed with this are disposed when the fragment reaches DESTROY.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    public DownloadDialog downloadDialog;

    /**
     * Each call creates and shows a new dialog. Dismissing it below 100 progress toasts
     * backstage_downloading.
     */
    public void showDownloadDialog() {
        downloadDialog = new DownloadDialog(requireContext());
        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (downloadDialog.getProgress() < 100) {
                    ToastUtil.showToast(getString(R.string.backstage_downloading));
                }
            }
        });
        downloadDialog.show();
    }

    public void hideDownloadDialog() {
        if ((downloadDialog != null) && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    public void setDownloadProgress(int progress) {
        if (downloadDialog != null) {
            downloadDialog.setProgress(progress);
        }
    }

}
