/*
 * Tests turning youth mode on and its 40-minute lock. youthModeUsedFor signs in, sets the password
 * 1357 on the server, opens youth mode locally and calls youthModeRefresh once per minute. In the
 * server test, MainActivity applies the start data before a new screen is checked for redirection.
 * In the device test, RxJava's computation scheduler is swapped for a TestScheduler that is
 * advanced one second at a time. Teardown closes youth mode and resets the RxJava hooks, so
 * neither the mode nor the swapped scheduler carries over into other tests.
 */
package com.dalretro.lanlinghui.ui.login.youth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.login.StartData;
import com.dalretro.lanlinghui.entry.login.request.YouthPasswordRequest;
import com.dalretro.lanlinghui.net.service.LoginService;
import com.dalretro.lanlinghui.ui.login.EnterYouthResetPasswordActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.setting.LanguageActivity;
import com.dalretro.lanlinghui.widget.VerifyCodeView;
import com.ui.setting.CurrentInfoSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Youth mode: turning it on with a password typed twice (YouModeOpenActivity, then
 * YouModeOpenTwoActivity), and the 40-minute daily lock (YouthModeManager with the activity
 * callbacks MyApp registers): reached on the server, or counted on the device, it sends every
 * screen that comes up to the reset-password screen.
 */
@RunWith(RobolectricTestRunner.class)
public class YouthModeTest extends SignedInTestBase {

    @After
    public void tearDown() {
        YouthModeManager.getInstance().manualClose();
        // Undoes setComputationSchedulerHandler so later tests get the real computation scheduler
        // again.
        RxJavaPlugins.reset();
    }

    @Test
    public void passwordTypedTwiceTurnsYouthModeOn() {
        signIn("13800000501");
        YouModeOpenActivity first = launch(YouModeOpenActivity.class);
        // The same digits go on both screens; the second screen finishing is the sign that youth
        // mode was turned on.
        type(first, "2580");
        YouModeOpenTwoActivity second = launch(YouModeOpenTwoActivity.class, nextStarted(first));
        type(second, "2580");
        await("youth mode on", second::isFinishing);

        assertTrue(CurrentInfoSetting.INSTANCE.isYouthMode());
        assertTrue(startData().getYouthMode().isYouthModeStatus());
    }

    @Test
    public void fortyMinutesOnTheServerLockEveryScreen() {
        youthModeUsedFor("13800000502", 40);
        launch(MainActivity.class);
        // The lock turns on only once MainActivity has applied the start data, so the next screen
        // is launched only after that.
        await("the start data applied", () -> YouthModeManager.getInstance().currentLockStatus());

        // Once the lock is on, launching any screen (LanguageActivity here) must start the
        // reset-password screen.
        assertEquals(EnterYouthResetPasswordActivity.class.getName(), nextStartedBy(launch(LanguageActivity.class)));
    }

    @Test
    public void countingOnTheDeviceLocksAtFortyMinutes() {
        TestScheduler clock = new TestScheduler();
        // Every task scheduled on the computation scheduler now runs on the test clock, so time
        // moves only when tick advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        youthModeUsedFor("13800000503", 39);
        // Applies the server's 39 minutes to the manager; the device count continues from there.
        YouthModeManager.getInstance().lockStatus(startData().getYouthMode());
        launch(LanguageActivity.class); // a resumed screen starts the count from the server's 39 minutes

        // Fifty-nine seconds past 39 minutes the lock is still off; the sixtieth tick reaches 40
        // minutes and turns it on.
        for (int second = 0; second < 59; second++) {
            tick(clock);
        }
        assertFalse(YouthModeManager.getInstance().currentLockStatus());
        tick(clock);
        assertTrue(YouthModeManager.getInstance().currentLockStatus());
        // The redirect is read from the application's shadow because no single activity is the one
        // that starts it.
        assertEquals(EnterYouthResetPasswordActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signs in, turns youth mode on and reports the minutes of use as YouthModeManager does. */
    private static void youthModeUsedFor(String phone, int minutes) {
        signIn(phone);
        LoginService login = RetrofitManager.getRetrofitManager().getLoginService();
        login.youthMode(new YouthPasswordRequest("1357")).blockingFirst();
        YouthModeManager.getInstance().manualOpen();
        for (int i = 0; i < minutes; i++) {
            login.youthModeRefresh().blockingFirst();
        }
    }

    private static StartData startData() {
        return RetrofitManager.getRetrofitManager().getLoginService().startData(MyApp.activityTest)
                .blockingFirst().resultData;
    }

    private static void type(Activity activity, String digits) {
        ((VerifyCodeView) activity.findViewById(R.id.verify_code_view)).getEditText().setText(digits);
    }

    private static String nextStartedBy(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    /**
     * Advances the clock one second, then runs the main looper so work posted to the main thread
     * finishes before the next check.
     */
    private static void tick(TestScheduler clock) {
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
