package com.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import me.drakeet.support.toast.ToastCompat;

/**
 * App-wide toasts on the application context. Callable from any thread: the toast is posted to
 * the main thread. Empty text shows nothing. A new toast replaces the one still on screen.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    public static void showToast(String message) {
        show(message, Toast.LENGTH_SHORT, false);
    }

    public static void showLongToast(String message) {
        show(message, Toast.LENGTH_LONG, false);
    }

    /**
     * Shown in the middle of the screen instead of near the bottom.
     */
    public static void showCenterToast(String message) {
        show(message, Toast.LENGTH_SHORT, true);
    }

    private static void show(final String message, final int duration, final boolean center) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        final Context context = BaseApplication.getApplication();
        if (context == null) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                }
                ToastCompat toast = ToastCompat.makeText(context, message, duration);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                current = toast;
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
