package com.dalretro.lanlinghui.ext;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import me.drakeet.support.toast.ToastCompat;

/**
 * Short toast on a given context, used by the WeChat callback screens and image saving.
 */
public class ToastUtil {

    public static void toast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        ToastCompat.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
