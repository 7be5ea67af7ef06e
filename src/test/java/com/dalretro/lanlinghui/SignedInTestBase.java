package com.dalretro.lanlinghui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.login.request.LoginRequest;
import com.dalretro.lanlinghui.net.service.LoginService;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.LoginBean;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Signs accounts in through the app's LoginService against the backend stand-in (a code the
 * stand-in issued for a number logs it in) and stores them as the app's login does
 * (saveCurrentInfoFromLogin, then the home page and profile); runs the paused main looper until a
 * screen reaches an expected state; closes the screens a test opened.
 */
public abstract class SignedInTestBase extends BackendTestBase {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Creates, starts and resumes the screen with the intent (closed again after the test). */
    protected static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup();
    }

    /** The view of the screen's page (fragment) of the type. */
    protected static View page(FragmentActivity host, Class<? extends Fragment> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Opens the screen as its start(context) does: a plain intent for its class. */
    protected static <T extends Activity> T launch(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).get();
    }

    /** Opens the screen with the intent another screen started it with. */
    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return open(screen, intent).get();
    }

    /**
     * Runs what is left on the main looper (ButterKnife turns clicks back on through it, also
     * after a failed test) and destroys the screens, so that nothing of them (EventBus
     * subscriptions, AppManager's stack) reaches the next test in this JVM.
     */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException ignored) {
                // the test's own failure is what counts
            }
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already paused, stopped or destroyed by the app itself
            }
        }
        opened.clear();
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException ignored) {
            // as above
        }
    }

    /** Logs the number in at the stand-in (creating the account on first use); stores nothing. */
    protected static LoginBean account(String phone) {
        LoginService login = RetrofitManager.getRetrofitManager().getLoginService();
        login.validatecode(phone).blockingFirst();
        String code = backend.lastCode(phone);
        return login.login(new LoginRequest(phone, "VALIDATE_CODE", code, "test")).blockingFirst().resultData;
    }

    /** Logs the number in and makes it the app's current account, as LoginUtils does. */
    protected static LoginBean signIn(String phone) {
        LoginBean bean = account(phone);
        CurrentInfoSetting.INSTANCE.saveCurrentInfoFromLogin(bean);
        CurrentInfoSetting.INSTANCE.saveCurrentInfoFromBean(
                RetrofitManager.getRetrofitManager().getLoginService().homepage().blockingFirst().resultData,
                RetrofitManager.getRetrofitManager().getMyService().info().blockingFirst().resultData);
        return bean;
    }

    /** Runs the main looper (and its clock, for popup animations) until the condition holds. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + AppSteps.WAIT_MILLIS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for: " + what);
    }

    /**
     * Clicks the view, then runs the main looper once: ButterKnife's click listeners ignore a
     * second click until the main looper has run after the first.
     */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started (it must have started one). */
    protected static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity started from " + activity.getClass().getSimpleName());
        }
        return next;
    }

    /** True when a shown TextView under root has exactly this text. */
    protected static boolean showsText(View root, String text) {
        return findText(root, text) != null;
    }

    /** The shown TextView under root with exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap on the middle of the view, through its window: it lands on what is shown there. */
    protected static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger dragged from the list's lower edge (or the screen's) to near the screen's top (up),
     * or from the list's top to near the screen's foot.
     */
    protected static void drag(Activity screen, View list, boolean up) {
        View window = decor(screen);
        // a frame, as a device draws one: the pager slides to the tapped tab only as frames are drawn
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = window.getWidth() / 2f;
        float low = Math.min(at[1] + list.getHeight(), window.getHeight()) - 20;
        float high = Math.max(at[1], 0) + 20;
        float from = up ? low : high;
        float to = up ? window.getHeight() * 0.2f : window.getHeight() - 20;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, to, 0));
    }

    protected static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The screen's tab strip, once the screen has set it up (a profile does so on its answer). */
    protected static CommonNavigator tabStrip(Activity screen) {
        MagicIndicator strip = screen.findViewById(R.id.magicIndicator);
        await("the tab strip", () -> strip.getNavigator() != null);
        return (CommonNavigator) strip.getNavigator();
    }
}
