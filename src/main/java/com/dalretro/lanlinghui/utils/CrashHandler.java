/*
 * Keeps the default uncaught-exception handler that exists when the class loads. On each crash it
 * logs the message and builds a report from the full stack trace, every nested cause and a
 * timestamp. It uploads the report on an IO thread while the crashing thread blocks, then hands
 * the throwable to the kept handler. Nothing here installs the singleton as the default handler,
 * so the caller must do that.
 */
package com.dalretro.lanlinghui.utils;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.net.BaseResp;
import com.ui.utils.MyUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Uncaught-exception handler. It logs the throwable and posts its stack trace with a timestamp to
 * the crash-report service, then passes the throwable on to the previous default handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly at class load, so the constructor records the default handler as it was
     * before this instance could be installed.
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        XLog.e("异常拦截：" + e.getMessage());
        if (TextUtils.equals("https://api.example", "https://api.example")) {
            // Wall-clock time to the second, sent as collapseTime next to the trace text.
            String mTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            HashMap<String, Object> requestParam = new HashMap<>();
            // 获取崩溃信息
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            Throwable cause = e.getCause();
            // 循环着把所有的异常信息写入writer中
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            String result = stringWriter.toString();
            requestParam.put("collapseContent", result);
            requestParam.put("collapseTime", mTime);
            // The upload is waited for, at most 3 s, so that it is sent before the previous handler
            // ends the process. Only success is logged.
            RetrofitManager.getRetrofitManager().getMyService().crashReport(MyUtil.getRequestBodyObject(requestParam))
                    .subscribeOn(Schedulers.io())
                    .timeout(3, TimeUnit.SECONDS)
                    .blockingSubscribe(new Consumer<BaseResp>() {
                        @Override
                        public void accept(BaseResp baseResp) {
                            XLog.d("异常信息上报成功");
                        }
                    }, new Consumer<Throwable>() {
                        // Failures, including the 3 s timeout, are swallowed so that the throwable
                        // still reaches the previous handler below.
                        @Override
                        public void accept(Throwable throwable) {
                        }
                    });
        }
        // Passing the throwable on lets the earlier handler do its usual crash handling, and the
        // self check prevents endless recursion. With no earlier handler the method just returns
        // and the thread ends.
        if (mDefaultHandler != null && mDefaultHandler != this) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
