/*
 * Startup screen that decides when the app moves on and to which screen. On first start it shows a
 * privacy agreement that must be accepted, or the screen closes. After that, or on later starts,
 * gotoMainActivity prepares state on a background thread: it logs into IM if needed and loads
 * activity flags from the server. It then waits on a CountDownLatch for at most 2000 ms and posts
 * to a main-thread Handler. The Handler opens the career choice or main screen, handles a
 * live-room link and finishes. A flag keeps this sequence from starting twice.
 */
package com.dalretro.lanlinghui.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.entry.home.TaskActivityBean;
import com.dalretro.lanlinghui.entry.login.StartData;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.login.ChoosingInterestedCareerActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.utils.DispatcherExecutor;
import com.dalretro.lanlinghui.utils.LiveUtils;
import com.dalretro.lanlinghui.utils.YDUtils;
import com.dalretro.lanlinghui.widget.dialog.AgreementPrivacyDialog;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMManager;
import com.ui.AppManager;
import com.ui.BaseActivity;
import com.ui.mvp.BasePresenter;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, CancelAdapt {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the status is already in place while the base class's
        // creation runs.
        AppManager.INSTANCE.setAppStatus(1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the routing logic lives directly in this activity.
        return null;
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initData() {
        // Routing starts straight away, without first checking the permissions in
        // REQUIRED_PERMISSION_LIST; on the first start only once the privacy agreement is accepted.
        if (DataSettings.INSTANCE.getRead_agreement_privacy()) {
            gotoMainActivity();
        } else {
            showAgreementPrivacy();
        }
    }

    /**
     * 隐私协议：同意后记下并继续启动（同意前不做的一键登录预取号此时开始），退出则关闭应用。
     */
    private void showAgreementPrivacy() {
        AgreementPrivacyDialog dialog = new AgreementPrivacyDialog(this);
        dialog.setListener(new AgreementPrivacyDialog.Listener() {
            @Override
            public void onExit() {
                // Declining closes the splash without storing anything, so the agreement is shown
                // again on the next start.
                finish();
            }

            @Override
            public void onAgree() {
                // Persisted before gotoMainActivity because the worker thread reads this flag to
                // choose the latch size, 3 here rather than 2.
                DataSettings.INSTANCE.setRead_agreement_privacy(true);
                if (!CurrentInfoSetting.INSTANCE.isLogin()) {
                    YDUtils.getInstance(MyApp.getInstance()).prefetchMobileNumber();
                }
                gotoMainActivity();
            }
        });
        // Neither the back key nor a tap outside closes it, so the user must choose one of the
        // dialog's two actions.
        new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(dialog).show();
    }

    /**
     * Request code handed to EasyPermissions; the callbacks below treat every code the same.
     */
    private static final int SDCARD_REQUEST_CODE = 1;

    private static final String[] REQUIRED_PERMISSION_LIST = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CONTACTS,
    };


    /**
     * 检测权限信息
     *
     * @param requestPermission 为 true 时直接申请权限，否则弹窗引导到系统设置
     */
    private void checkPermissions(boolean requestPermission) {
        // If every permission in the list is already held, no prompt is shown and startup
        // continues at once.
        if (!EasyPermissions.hasPermissions(this, REQUIRED_PERMISSION_LIST)) {
            if (requestPermission) {
                EasyPermissions.requestPermissions(this, getString(R.string.in_order_to_ensure_the_normal_permission_of_the_program), SDCARD_REQUEST_CODE, REQUIRED_PERMISSION_LIST);
            } else {
                showSystemSettingGrantDialog();
            }
        } else {
            gotoMainActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted and
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String permission : perms) {
            stringBuilder.append(permission).append(",");
        }

        for (String permission : REQUIRED_PERMISSION_LIST) {
            if (!perms.contains(permission)) {
                break;
            }
        }
        // Startup continues no matter which permissions were granted.
        gotoMainActivity();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denial does not block startup; the splash proceeds exactly as when permissions are
        // granted.
        gotoMainActivity();
    }

    /**
     * 显示调整系统设置 权限 窗口
     */
    private void showSystemSettingGrantDialog() {
        // The dialog cannot be cancelled, so the user must either open this app's details page in
        // system settings, via a package URI built from its own package name, or end the whole
        // process.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.the_program_needs_to_use_read_device_information_and_sd_card_permissions))
                .setPositiveButton(getString(R.string.open_system_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //按钮事件
                        isWaitingGrantPermission = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.exit_the_program), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the process outright rather than only finishing this activity.
                        System.exit(0);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                })
                .setCancelable(false)
                .show();
    }


    private boolean isWaitingGrantPermission = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any navigation message still queued, so it does not start screens or call finish
        // on an activity that is already destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    private void gotoMainActivity() {
        // Guards against a second call, for example from a permission callback that arrives after
        // the dialog flow has already started. The handler clears the flag once navigation is
        // done.
        if (!isPrepareToMainActivity) {
            isPrepareToMainActivity = true;
            // The blocking latch wait runs on a CPU executor thread so the UI thread stays free
            // while network calls complete.
            DispatcherExecutor.getCPUExecutor().execute(new Runnable() {
                @Override
                public void run() {

                    CountDownLatch latch;
                    // The count depends on the agreement flag. With the agreement accepted it is
                    // 3, otherwise 2. In this method the start-data path releases two counts on
                    // success (its result plus the follow-up or its skip) or one on error. A count
                    // still outstanding, such as the third one, is either released elsewhere or
                    // waited out until the timeout.
                    if (DataSettings.INSTANCE.getRead_agreement_privacy()) {
                        latch = new CountDownLatch(3);
                        if (CurrentInfoSetting.INSTANCE.isLogin()) {
                            CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
                            if (currentInfo != null) {
                                LoginUtils.setLiveInfo();
                                // The IM login runs only when the SDK is not already logged in;
                                // the latch is handed to LoginUtils.loginIm along with the stored
                                // account and signature data.
                                if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                                    LoginUtils.loginIm(currentInfo.getImId(), currentInfo.getSig(), currentInfo.getAccountId(), latch);
                                }
                            }
                        }
                    } else {
                        latch = new CountDownLatch(2);
                    }
                    RetrofitManager.getRetrofitManager()
                            .getLoginService()
                            .startData(MyApp.activityTest)
                            .compose(
                                    RxSchedulers.handleResult(SplashActivity.this)
                            )
                            .subscribe(new LlhFlowableSubscriber<StartData>() {
                                @Override
                                public void onNext(StartData startData) {
                                    latch.countDown();
                                    // The server flags are copied onto the application instance so
                                    // they outlive this activity.
                                    MyApp.getInstance().isActivity = startData.isActivityStatus();
                                    MyApp.getInstance().isInviteActivity = startData.isInviteFriendsActivityStatus();
                                    MyApp.getInstance().isPublishActivityStatus = startData.isPublishActivityStatus();
                                    MyApp.getInstance().isNewUserActivityStatus = startData.isNewAccountActivityStatus();
                                    // 查询活动是否已经达成
                                    if (MyApp.getInstance().isActivity && CurrentInfoSetting.INSTANCE.isLogin()) {
                                        RetrofitManager.getRetrofitManager().getHomeService().taskActivity()
                                                .compose(RxSchedulers.handleResult(
                                                        SplashActivity.this))
                                                .subscribe(new LlhFlowableSubscriber<TaskActivityBean>() {
                                                    @Override
                                                    public void onNext(TaskActivityBean taskActivityBean) {
                                                        // The comparison is on the constant, so a null
                                                        // status yields false; the flag is true only for
                                                        // exactly "REACHED".
                                                        MyApp.getInstance().isActivityFinish = "REACHED".equals(taskActivityBean.getActivity2().getActivityStatus());
                                                        XLog.d("计数减1");
                                                        latch.countDown();
                                                    }

                                                    @Override
                                                    public void onError(Throwable throwable) {
                                                        super.onError(throwable);
                                                        XLog.d("计数减1");
                                                        // Errors release the count just like success does,
                                                        // so a failed query cannot stall the wait beyond its
                                                        // normal end.
                                                        latch.countDown();
                                                    }
                                                });
                                    } else {
                                        latch.countDown();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    super.onError(throwable);
                                    // A failed start-data call releases only one count, because
                                    // the follow-up query is never made.
                                    latch.countDown();
                                }
                            });
                    try {
                        // The boolean result is ignored. Navigation happens as soon as all counts
                        // are released or 2000 ms pass, whichever comes first.
                        latch.await(2000, TimeUnit.MILLISECONDS);
                        handler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupted wait still navigates, so startup never stops on the
                        // splash screen.
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        }
    }

    private boolean isPrepareToMainActivity;

    /**
     * Bound to the main looper, so navigation sent from the worker thread runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // First-time users go to the career selection screen; everyone else goes to
                    // the main screen.
                    if (CurrentInfoSetting.INSTANCE.isFirstLogin()) {
                        ChoosingInterestedCareerActivity.start(SplashActivity.this);
                    } else {
                        MainActivity.start(SplashActivity.this);
                    }
                    // 直播间链接（llhui://live?id=…）打开的启动：进入该直播间
                    LiveUtils.checkLive(SplashActivity.this, getIntent(), getIntent().getScheme());
                    finish();
                    isPrepareToMainActivity = false;
                    break;
            }
        }
    };
}
