/*
 * Turns a request error into a user-facing reaction. Error code 100106 and HTTP 401 or 403 log the
 * user out and open login, and other errors of either kind show their message as a toast. Any
 * other throwable shows a generic network-error string.
 */
package com.dalretro.lanlinghui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ext.LoginUtils;
import com.ui.BaseThrowable;
import com.ui.ToastUtil;

import retrofit2.HttpException;

public class ErrorUtils {
    public static void error(Context context, Throwable e) {
                if (e instanceof BaseThrowable) {
                    BaseThrowable baseThrowable = (BaseThrowable) e;
                    // 100106 forces a new login, 000601 is silent, and any other code toasts the
                    // exception message.
                    if (TextUtils.equals(baseThrowable.getErrorCode(), "100106")) {
                        MyApp.getInstance().logout();
                        LoginUtils.login(context);
                    } else if (!TextUtils.equals(baseThrowable.getErrorCode(), "000601")) {
                        ToastUtil.showToast(e.getMessage());
                    }
                } else if (e instanceof HttpException) {
                    int statusCode = ((HttpException) e).code();
                    if (statusCode == 401 || statusCode == 403) { //权限不够 重新登录
                        MyApp.getInstance().logout();
                        LoginUtils.login(context);
                    } else {
                        ToastUtil.showToast(e.getMessage());
                    }
                } else {
                    // Every other throwable, such as an IO failure, gets the same generic message.
                    ToastUtil.showToast(context.getString(R.string.network_anomaly));
                }
    }
}
