// Stand-in for ToastUtils (com.hjq.toast), written from the app's calls in QQLoginExtKt and WxPay:
// ToastUtils.setGravity(Gravity.CENTER) then ToastUtils.show(text). The toast is an android.widget.Toast
// on the application context, which the served utilcodex keeps (Utils.getApp()).
package com.hjq.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int sGravity = -1;
    private static Toast sToast;

    private ToastUtils() {
    }

    /** Gravity for the toasts shown from now on. */
    public static void setGravity(int gravity) {
        sGravity = gravity;
    }

    /** Shows the text as a short toast, replacing a toast still on screen. Empty text shows nothing. */
    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(() -> showNow(text));
        }
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        Toast toast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
        if (sGravity != -1) {
            toast.setGravity(sGravity, 0, 0);
        }
        sToast = toast;
        toast.show();
    }
}
