package com.dalretro.lanlinghui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretro.backend.BackendServer;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.login.request.LoginRequest;
import com.dalretro.lanlinghui.net.service.LoginService;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.LoginBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Steps the screen tests share: running Robolectric's paused main looper until the app's
 * answers have arrived, reading what a view shows, and signing in through the app's LoginService.
 */
public final class AppSteps {

    /** How long, in real time, a wait lasts before it gives up: long enough on a loaded core. */
    static final long WAIT_MILLIS = 30_000;

    private AppSteps() {
    }

    /** Idles the main looper (with short sleeps for the io threads) until check gives non-null / true. */
    public static <T> T idleUntil(String what, Callable<T> check) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The next activity that activity started (waiting for it). */
    public static Intent nextStarted(Activity activity) throws Exception {
        return idleUntil("an activity started by " + activity.getClass().getSimpleName(),
                () -> shadowOf(activity).getNextStartedActivity());
    }

    /** Accepts the privacy agreement that the first start shows on the launcher screen, as a user does. */
    public static void agreePrivacy(Activity splash) throws Exception {
        AppSteps.<View>idleUntil("the privacy agreement", () -> splash.getWindow().getDecorView().findViewById(R.id.tv_agree)).performClick();
    }

    /** The texts of the visible TextViews under view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Signs phone in with the code the stand-in issued and saves the login as the app does. */
    public static LoginBean signIn(BackendServer backend, String phone) {
        LoginService login = RetrofitManager.getRetrofitManager().getLoginService();
        assertTrue(login.validatecode(phone).blockingFirst().resultStatus);
        LoginBean bean = login.login(new LoginRequest(phone, "VALIDATE_CODE", backend.lastCode(phone), "test"))
                .blockingFirst().resultData;
        assertNotNull(bean);
        CurrentInfoSetting.INSTANCE.saveCurrentInfoFromLogin(bean);
        return bean;
    }
}
