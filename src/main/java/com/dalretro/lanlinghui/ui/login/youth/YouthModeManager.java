/*
 * Tracks youth-mode usage time and lock state in one shared instance, and saves the on/off flag
 * through CurrentInfoSetting. Callers set the starting state with manualOpen, manualClose or
 * lockStatus. startTime then runs a chain of one-second timers on the main thread. Each tick adds
 * to mTotalTime and reports to the server every 60 seconds. At 2400 seconds the chain stops, the
 * lock is set and the password-reset screen opens. stopTime or manualClose disposes the pending
 * tick, while reset and manualOpen clear the counters without touching the timer.
 */
package com.dalretro.lanlinghui.ui.login.youth;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.base.net.RxSchedulers;
import com.dalretro.lanlinghui.base.rxjava.LlhFlowableSubscriber;
import com.dalretro.lanlinghui.entry.login.StartData;
import com.dalretro.lanlinghui.net.BaseResp;
import com.dalretro.lanlinghui.ui.login.EnterYouthResetPasswordActivity;
import com.ui.setting.CurrentInfoSetting;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class YouthModeManager {

    /**
     * Elapsed seconds: each tick adds 1, and lockStatus may seed it from the server's total.
     */
    private volatile long mTotalTime;

    private volatile boolean mLockStatus;

    private static final int NODE_SPACING = 60;

    /**
     * 2400 seconds, i.e. 40 minutes of counted time before the lock.
     */
    private static final int END_POINT = 40 * 60;

    private Disposable mDisposable;

    private static volatile YouthModeManager instance;

    public static YouthModeManager getInstance() {
        // Double-checked locking: the volatile field lets threads that skip the synchronized block
        // see a fully built instance.
        if (instance == null) {
            synchronized (YouthModeManager.class) {
                if (instance == null) {
                    instance = new YouthModeManager();
                }
            }
        }
        return instance;
    }

    private YouthModeManager() {

    }

    public void manualOpen() {
        CurrentInfoSetting.INSTANCE.saveYouthMode(true);
        this.mLockStatus = false;
        this.mTotalTime = 0L;
    }

    public void manualClose() {
        CurrentInfoSetting.INSTANCE.saveYouthMode(false);
        this.mLockStatus = false;
        this.mTotalTime = 0L;
        this.cancel();
    }

    public void lockStatus(StartData.YouthModeBean bean) {
        // Restores state sent by the server; a total already at or above 2400 makes the next tick
        // lock at once.
        CurrentInfoSetting.INSTANCE.saveYouthMode(bean.isYouthModeStatus());
        this.mLockStatus = bean.isLockStatus();
        this.mTotalTime = bean.getTotalTime();
    }

    public void reset() {
        this.mLockStatus = false;
        this.mTotalTime = 0L;
    }

    public boolean currentLockStatus() {
        return this.mLockStatus;
    }

    // One-second tick that re-arms itself until END_POINT seconds are reached, then locks
    public void startTime() {
        // Each timer emits once and completes, so the callback re-arms by calling startTime again,
        // which replaces mDisposable with the new pending tick for cancel to dispose.
        mDisposable = Flowable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mTotalTime += 1;
                        if (mTotalTime < END_POINT) {
                            startTime();
                            // The timer is re-armed before the server report so counting goes on.
                            // Because the check sits inside the below-2400 branch, reports go out
                            // at 60, 120, … 2340, 39 in all.
                            if (mTotalTime % NODE_SPACING == 0) {
                                sendTimeNode();
                            }
                        } else {
                            stopTime();
                            mLockStatus = true;
                            EnterYouthResetPasswordActivity.start(MyApp.getInstance().getApplicationContext());
                        }
                    }
                });
    }

    public void stopTime() {
        cancel();
    }

    private void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void sendTimeNode() {
        RetrofitManager.getRetrofitManager()
                .getLoginService()
                .youthModeRefresh()
                .compose(RxSchedulers.rxFSchedulerHelper())
                .subscribe(new LlhFlowableSubscriber<BaseResp>() {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        XLog.e("YouthManager 一分钟到达，给服务器发送 （测试5s）");
                    }
                });
    }
}
