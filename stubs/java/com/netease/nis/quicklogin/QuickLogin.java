// Stand-in for NetEase Yidun QuickLogin (com.netease.nis.quicklogin.QuickLogin), written from the app's calls
// (getInstance(context, businessId), prefetchMobileNumber, onePass): one-key login with the number the
// carrier reports for this device's SIM. There is no carrier here: the number is the setting (Java system
// property) quicklogin.mobileNumber; without it, or when it is not a mobile number, a prefetch answers
// onGetMobileNumberError as the app handles a carrier failure. A prefetch answers the token and the masked
// number; onePass shows the SDK's authorization page (QuickLoginActivity) and, when the user taps its login
// button, answers the token and an access code that names the number (Base64 of
// "number:businessId:issuedAtMillis"), which the app's server stand-in reads as the carrier's check would.
// Answers are posted on the main thread.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class QuickLogin {
    /** The setting that plays the carrier: this device's mobile number. */
    public static final String MOBILE_NUMBER_PROPERTY = "quicklogin.mobileNumber";

    private static QuickLogin instance;

    private final Context context;
    private final String businessId;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The token of the last successful prefetch, null before one. */
    private String token;
    private String number;
    private QuickLoginTokenListener pending;

    private QuickLogin(Context context, String businessId) {
        this.context = context.getApplicationContext();
        this.businessId = businessId;
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null || !instance.businessId.equals(businessId) || instance.context != context.getApplicationContext()) {
            instance = new QuickLogin(context, businessId);
        }
        return instance;
    }

    /** The instance whose onePass opened the authorization page. */
    static synchronized QuickLogin current() {
        return instance;
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        final String mobile = System.getProperty(MOBILE_NUMBER_PROPERTY, "").trim();
        if (!mobile.matches("1\\d{10}")) {
            main.post(() -> listener.onGetMobileNumberError(null, "one-key login is not available"));
            return;
        }
        number = mobile;
        token = UUID.randomUUID().toString().replace("-", "");
        final String prefetched = token;
        main.post(() -> listener.onGetMobileNumberSuccess(prefetched, mobile.substring(0, 3) + "****" + mobile.substring(7)));
    }

    /** Shows the authorization page; the listener hears the user's choice there. */
    public void onePass(final QuickLoginTokenListener listener) {
        if (token == null) {
            final String none = token;
            main.post(() -> listener.onGetTokenError(none, "the number was not prefetched"));
            return;
        }
        pending = listener;
        Intent intent = new Intent(context, QuickLoginActivity.class)
                .putExtra(QuickLoginActivity.EXTRA_MASKED_NUMBER, number.substring(0, 3) + "****" + number.substring(7))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** From the authorization page: the user tapped login (true) or chose another way (false). */
    void onAuthorized(boolean login) {
        QuickLoginTokenListener listener = pending;
        pending = null;
        if (listener == null) {
            return;
        }
        if (login) {
            String code = number + ":" + businessId + ":" + System.currentTimeMillis();
            listener.onGetTokenSuccess(token, Base64.encodeToString(code.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        } else {
            listener.onGetTokenError(token, "the user chose another way to sign in");
        }
    }
}
