/*
 * A retryWhen handler for RxJava that maps each upstream error either to a delayed signal, which
 * makes the stream resubscribe, or to an error, which ends the stream. Only IOExceptions are
 * retried, up to maxConnectCount times. The retry counter lives in the instance, so one instance's
 * budget covers every error it sees.
 */
package com.dalretro.lanlinghui.base.net;

import com.elvishew.xlog.XLog;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Flowable<? extends Throwable>, Flowable<?>> {
    private String TAG = "RetryWithDelay";
    //    重试次数
    private final int maxConnectCount;
    //    当前重试次数
    private int currentRetryCount;
    //    等待重试时间
    private int waitRetryTime ;

    public RetryWithDelay(int maxConnectCount, int waitRetryTime) {
        this.maxConnectCount = maxConnectCount;
        this.waitRetryTime = waitRetryTime;
    }

    @Override
    public Flowable<?> apply(Flowable<? extends Throwable> flowable) {
        return flowable.flatMap(new Function<Throwable, Flowable<?>>() {
            @Override
            public Flowable<?> apply(Throwable throwable) throws Exception {
                //打印异常信息
                XLog.d(TAG, "发生异常 = " + throwable.toString());
                // Errors other than IOException are passed through unchanged, so they reach the
                // subscriber at once.
                if ((throwable instanceof IOException)) {
                    XLog.d(TAG,"属于IO异常，需重试");
//                     设置等待时间
                    if (currentRetryCount < maxConnectCount) {
                        currentRetryCount++;
                        XLog.d(TAG,"重试次数 = "+currentRetryCount);
                        // The wait grows with each attempt: retry 1 waits 2000 ms, retry 2 waits
                        // 3000 ms, and so on.
                        waitRetryTime =1000+currentRetryCount*1000;
                        XLog.d(TAG, "等待时间 =" +waitRetryTime);
                        return Flowable.just(1).delay(waitRetryTime,
                                TimeUnit.MILLISECONDS);
                    } else {
//                        若重试次数已超过设置重试次数，则不再重试
                        return Flowable.error(new Throwable("重试次数已超过设置次数 = "
                                +currentRetryCount +"，即 不再重试"));
                    }
                }else {
//                     若发生的异常不属于I/O异常，则不需要重试
                    return Flowable.error(throwable);
                }
            }
        });
    }
}
