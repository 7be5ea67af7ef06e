// Stand-in for NetEase Yidun QuickLogin (com.netease.nis.quicklogin.QuickLogin), written from the app's calls
// (getInstance(context, businessId), prefetchMobileNumber): one-key login through the carrier, which is not
// available here, so each prefetch answers onGetMobileNumberError (posted on the main thread), as the app
// handles a carrier failure.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;

public class QuickLogin {
    private static QuickLogin instance;

    private final String businessId;
    private final Handler main = new Handler(Looper.getMainLooper());

    private QuickLogin(String businessId) {
        this.businessId = businessId;
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null || !instance.businessId.equals(businessId)) {
            instance = new QuickLogin(businessId);
        }
        return instance;
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        main.post(() -> listener.onGetMobileNumberError(null, "one-key login is not available"));
    }
}
