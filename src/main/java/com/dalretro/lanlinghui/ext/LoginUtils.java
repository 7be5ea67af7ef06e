package com.dalretro.lanlinghui.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.db.TimMessageMonitor;
import com.dalretro.lanlinghui.entry.login.LoginResult;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.pushservice.UMPushManager;
import com.dalretro.lanlinghui.ui.login.ChoosingInterestedCareerActivity;
import com.dalretro.lanlinghui.ui.login.VerificationCodeLoginActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.utils.YDUtils;
import com.dalretro.txlive.TCLive;
import com.dalretro.txlive.mlvb.commondef.LoginInfo;
import com.elvishew.xlog.XLog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ui.AppManager;
import com.ui.setting.CurrentInfo;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.Homepage;
import com.ui.setting.LoginBean;
import com.ui.setting.MyInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Login helpers shared by the screens: opening the login screen, checking the session, finishing
 * a login (storing the account, signing in to IM, loading the profile) and the password eye.
 */
public class LoginUtils {

    /**
     * IM error: the user signature has expired, so the stored account is no longer usable.
     */
    private static final int IM_ERR_USER_SIG_EXPIRED = 6206;

    /**
     * How long a login waits for the IM sign-in before going on without it.
     */
    private static final long IM_LOGIN_WAIT_SECONDS = 10;

    /**
     * Opens the login screen (one-key login first when the device's number was prefetched). After a
     * successful login the user comes back to the screen they were on.
     */
    public static void login(Context context) {
        // 已预取到本机号码时先走一键登录
        if (context instanceof RxAppCompatActivity && MyApp.getInstance().isPrefetch) {
            YDUtils.getInstance(context).oneKeyLogin((RxAppCompatActivity) context);
        } else if (context instanceof Activity) {
            VerificationCodeLoginActivity.start((Activity) context);
        } else {
            AppManager.LOGIN_SUCCESS_FINISH_ALL = false;
            Intent intent = new Intent(context, VerificationCodeLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Whether a user is signed in. When not, the login screen is opened and false is returned, so
     * callers simply stop.
     */
    public static boolean isLogin(Context context) {
        if (CurrentInfoSetting.INSTANCE.isLogin()) {
            return true;
        }
        login(context);
        return false;
    }

    /**
     * Makes ivSee toggle whether etPass shows its text; the icon follows (selected = visible).
     * The password starts hidden.
     */
    public static void seeClick(final ImageView ivSee, final EditText etPass) {
        ivSee.setSelected(false);
        ivSee.setImageResource(R.mipmap.ic_eye_close);
        etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean visible = !ivSee.isSelected();
                ivSee.setSelected(visible);
                ivSee.setImageResource(visible ? R.mipmap.ic_eye_open : R.mipmap.ic_eye_close);
                etPass.setTransformationMethod(visible
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                etPass.setSelection(etPass.getText().length());
            }
        });
    }

    /**
     * Turns a login answer into a LoginResult. On success the account is stored and IM is signed
     * in; this waits (up to 10 s) for the IM sign-in, so it must run off the main thread.
     */
    public static LoginResult loginResult(BaseResp<LoginBean> resp) throws InterruptedException {
        if (resp == null || resp.resultStatus == null || !resp.resultStatus || resp.resultData == null) {
            return new LoginResult(resp == null ? "" : resp.errorCode, resp == null ? "" : resp.errorMessage);
        }
        LoginBean loginBean = resp.resultData;
        CurrentInfoSetting.INSTANCE.saveCurrentInfoFromLogin(loginBean);
        CountDownLatch latch = new CountDownLatch(1);
        loginIm(loginBean.getImId(), loginBean.getSig(), loginBean.getAccountId(), latch);
        latch.await(IM_LOGIN_WAIT_SECONDS, TimeUnit.SECONDS);
        LoginResult result = new LoginResult();
        result.setYouthMode(loginBean.isYouthMode());
        return result;
    }

    /**
     * Signs in to IM with the account's IM id and signature. On success the IM user is remembered
     * and the app starts listening for messages; an expired signature clears the stored account.
     * latch is counted down when the attempt ends either way.
     */
    public static void loginIm(final String imId, String sig, final int accountId, final CountDownLatch latch) {
        TUIKit.login(imId, sig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                SharedPreferences settings = TUIKit.getAppContext().getSharedPreferences("Last_User", Context.MODE_PRIVATE);
                settings.edit().putString("last_user", V2TIMManager.getInstance().getLoginUser()).apply();
                TimMessageMonitor.Companion.getINSTANCE().addMsgListener();
                XLog.d("IM login ok for account " + accountId);
                latch.countDown();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                XLog.e("IM login failed for account " + accountId + ": " + errCode + " " + errMsg);
                if (errCode == IM_ERR_USER_SIG_EXPIRED) {
                    DataSettings.INSTANCE.clearAccount();
                    CurrentInfoSetting.INSTANCE.clearAccount();
                    TCLive.instance().setLoginInfo(null);
                }
                latch.countDown();
            }
        });
    }

    /**
     * Fills the live module's login info from the stored account (nothing when signed out).
     */
    public static void setLiveInfo() {
        CurrentInfo currentInfo = CurrentInfoSetting.INSTANCE.getCurrentInfo();
        if (currentInfo == null) {
            return;
        }
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.accountId = currentInfo.getAccountId();
        loginInfo.userName = currentInfo.getNickname();
        loginInfo.userAvatar = currentInfo.getAvatar();
        loginInfo.userImId = currentInfo.getImId();
        TCLive.instance().setLoginInfo(loginInfo);
    }

    /**
     * Kotlin-callback form of {@link #requestMoreInfo(RxAppCompatActivity, Action, Consumer)}.
     */
    public static void requestMoreInfo(RxAppCompatActivity activity, final Function0<Unit> success,
                                       final Function1<Throwable, Unit> error) {
        requestMoreInfo(activity, new Action() {
            @Override
            public void run() {
                success.invoke();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                error.invoke(throwable);
            }
        });
    }

    /**
     * Last step of a login: loads the user's home page and profile, stores them, fills the live
     * login info, tells the login observers, tags the device for push and uploads its push token.
     * Then a first login goes on to picking interests; otherwise the login screens close
     * (returning to the screen that asked for the login), or, when the login was forced (session
     * expired or kicked out), the app restarts at the main screen. success or error runs on the
     * main thread when the loading ends.
     */
    public static void requestMoreInfo(final RxAppCompatActivity activity, final Action success,
                                       final Consumer<Throwable> error) {
        Flowable<Homepage> homepage = RetrofitManager.getRetrofitManager().getLoginService().homepage()
                .compose(RxSchedulers.handleResult(activity));
        Flowable<MyInfo> info = RetrofitManager.getRetrofitManager().getMyService().info()
                .compose(RxSchedulers.handleResult(activity));
        Flowable.zip(homepage, info, new BiFunction<Homepage, MyInfo, Boolean>() {
            @Override
            public Boolean apply(Homepage home, MyInfo myInfo) {
                CurrentInfoSetting.INSTANCE.saveCurrentInfoFromBean(home, myInfo);
                return true;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean ok) throws Exception {
                setLiveInfo();
                LoginSubject.INSTANCE.notifyObserver(true);
                UMPushManager.getInstance().pushTag(false);
                UMPushManager.getInstance().uploadToken();
                success.run();
                leaveLogin(activity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                error.accept(throwable);
            }
        });
    }

    private static void leaveLogin(Activity activity) {
        if (CurrentInfoSetting.INSTANCE.isFirstLogin()) {
            ChoosingInterestedCareerActivity.start(activity);
            closeLoginScreens();
        } else if (AppManager.LOGIN_SUCCESS_FINISH_ALL) {
            AppManager.finishAllActivity();
            MainActivity.start(activity);
        } else {
            closeLoginScreens();
        }
        AppManager.LOGIN_SUCCESS_FINISH_ALL = true;
    }

    /**
     * Finishes the login screens on top of the stack (code login, password login, code entry ...).
     */
    private static void closeLoginScreens() {
        String loginPackage = VerificationCodeLoginActivity.class.getPackage().getName();
        Activity top = AppManager.currentActivity();
        while (top != null && top.getClass().getPackage() != null
                && loginPackage.equals(top.getClass().getPackage().getName())
                && !(top instanceof ChoosingInterestedCareerActivity)) {
            AppManager.finishActivity(top);
            top = AppManager.currentActivity();
        }
    }
}
