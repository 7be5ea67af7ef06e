/*
 * Keeps a phone-number prefetch for one-tap login running until the user is logged in, and
 * performs the one-tap login itself. Two polling loops alternate: a normal loop every 120 seconds
 * and, after a failed prefetch, a retry loop every 6 seconds. A success in the retry loop cancels
 * that loop and restarts the normal one 120 seconds later. Each success stores the token in
 * MyApp.oneKeyLoginToken and sets isPrefetch. The type field records which loop started last so
 * that getCurrentSubscription can return its subscription.
 */
package com.dalretro.lanlinghui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elvishew.xlog.XLog;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.LoginResult;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.dalretro.lanlinghui.ui.login.VerificationCodeLoginActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ui.ToastUtil;
import com.ui.utils.MyUtil;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public class YDUtils {

    private static YDUtils ydUtils;

    /**
     * Lazily creates one shared instance under a lock on RetrofitManager.class; only the first
     * caller's context reaches the constructor.
     */
    public static YDUtils getInstance(Context context) {
        if (ydUtils == null) {
            synchronized (RetrofitManager.class) {
                if (ydUtils == null) {
                    ydUtils = new YDUtils(context);
                }
            }
        }
        return ydUtils;
    }

    private final QuickLogin quickLogin;
    /**
     * Both subscriptions are captured in doOnSubscribe, so they are set before the first tick.
     * Each start replaces the stored one, so only the latest loop of each kind can be cancelled
     * through these fields.
     */
    public Subscription subscription;
    public Subscription errorSubscription;
    /**
     * 0 when the normal loop was started last, 1 when the retry loop was.
     */
    private int type;

    public YDUtils(Context context) {
        quickLogin = QuickLogin.getInstance(context, "YOUR_QUICKLOGIN_BUSINESS_ID");
    }

    public void prefetchMobileNumber() {
        XLog.d("预取号开始");
        type = 0;
        // The first tick fires immediately, then one every 120 seconds.
        Flowable.interval(0, 120, TimeUnit.SECONDS)
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        YDUtils.this.subscription = subscription;
                    }
                })
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {

                        // Login is checked on every tick, so the loop stops by the next tick after
                        // the user logs in, and the prefetch flag is cleared.
                        if (CurrentInfoSetting.INSTANCE.isLogin()) {
                            XLog.d("预取号停止");
                            YDUtils.this.subscription.cancel();
                            MyApp.getInstance().isPrefetch = false;
                            return;
                        }
                        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
                            @Override
                            public void onGetMobileNumberSuccess(String s, String s1) {
                                XLog.d("预取号成功onGetMobileNumberSuccess：" + s1);
                                MyApp.getInstance().isPrefetch = true;
                                MyApp.getInstance().oneKeyLoginToken = s;
                            }

                            @Override
                            public void onGetMobileNumberError(String s, String s1) {
                                XLog.d("预取号失败onGetMobileNumberError：" + s1);
                                MyApp.getInstance().isPrefetch = false;
                                // The normal loop is cancelled before the retry loop starts, so
                                // only one loop polls at a time.
                                YDUtils.this.subscription.cancel();
                                prefetchMobileNumberWhenError();
                            }
                        });
                    }
                });
    }

    public void prefetchMobileNumberWhenError() {
        type = 1;
        // The retry loop also fires immediately, then every 6 seconds until a prefetch succeeds or
        // the user logs in.
        Flowable.interval(0, 6, TimeUnit.SECONDS)
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription errorSubscription) throws Exception {
                        YDUtils.this.errorSubscription = errorSubscription;
                    }
                })
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (CurrentInfoSetting.INSTANCE.isLogin()) {
                            XLog.d("预取号停止");
                            YDUtils.this.errorSubscription.cancel();
                            MyApp.getInstance().isPrefetch = false;
                            return;
                        }
                        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
                            @Override
                            public void onGetMobileNumberSuccess(String s, String s1) {
                                XLog.d("预取号成功onGetMobileNumberSuccess：" + s1);
                                MyApp.getInstance().isPrefetch = true;
                                MyApp.getInstance().oneKeyLoginToken = s;
                                //取消正在预取号
                                YDUtils.this.errorSubscription.cancel();
                                // The restart is posted to the looper of the thread running this
                                // callback.
                                Handler handler = new Handler(Looper.myLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        prefetchMobileNumber();
                                    }
                                }, 120000);
                            }

                            @Override
                            public void onGetMobileNumberError(String s, String s1) {
                                // A failure here leaves the retry loop running, so it simply tries
                                // again on the next 6-second tick.
                                XLog.d("预取号失败onGetMobileNumberError：" + s1);
                                MyApp.getInstance().isPrefetch = false;
                            }
                        });
                    }
                });
    }

    /**
     * 一键登录：运营商授权页同意后，用取得的 token 登录本机号码；授权页选其他方式、取号失败或登录失败时打开验证码登录页。
     */
    public void oneKeyLogin(final RxAppCompatActivity activity) {
        quickLogin.onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String token, String accessCode) {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", token);
                // The SDK's accessCode is sent under the key "accessToken", next to the token.
                params.put("accessToken", accessCode);
                RetrofitManager.getRetrofitManager().getLoginService().oneKeyLogin(MyUtil.getRequestBody(params))
                        .map(resp -> LoginUtils.loginResult(resp))
                        .compose(RxSchedulers.executeFlow(activity))
                        .subscribe(new LlhFlowableSubscriber<LoginResult>() {
                            @Override
                            public void onNext(LoginResult loginResult) {
                                if (loginResult.isSuccess()) {
                                    // After a successful login, failures in requestMoreInfo are
                                    // only shown as a toast; they do not open the code login page.
                                    LoginUtils.requestMoreInfo(activity, () -> {
                                    }, throwable -> ToastUtil.showToast(throwable.getMessage()));
                                } else {
                                    ToastUtil.showToast(loginResult.getErrorMsg());
                                    VerificationCodeLoginActivity.start(activity);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // The base subscriber's error handling runs first, then the user
                                // is sent to the code login page.
                                super.onError(t);
                                VerificationCodeLoginActivity.start(activity);
                            }
                        });
            }

            @Override
            public void onGetTokenError(String token, String message) {
                XLog.d("一键登录取号失败：" + message);
                VerificationCodeLoginActivity.start(activity);
            }
        });
    }

    /**
     * Returns the subscription of whichever loop started last, even if it has already been
     * cancelled; it is null if that loop never started.
     */
    public Subscription getCurrentSubscription(){
        if (type == 0) {
            return subscription;
        }else {
            return errorSubscription;
        }
    }

    /**
     * Cancels both loops, but leaves the fields set and does not change the prefetch flag.
     */
    public void stopSubscription(){
        if (subscription != null) {
            subscription.cancel();
        }
        if (errorSubscription != null) {
            errorSubscription.cancel();
        }
    }

}
