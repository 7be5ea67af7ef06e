/*
 * Runs the one-key sign-in flow under Robolectric. The splash screen accepts the privacy
 * agreement, and the main screen starts from the route the splash screen chose. The test waits for
 * MyApp's prefetch flag, then taps the my tab and its not-signed-in row and launches whatever
 * activity the app started. On that screen it checks the masked number and taps its first button,
 * then asserts the next screen, the sign-in state and the stored number. Setup gives each test its
 * device number through a system property and clears the YDUtils singleton; teardown clears the
 * property and stops that singleton's subscription.
 */
package com.dalretro.lanlinghui.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.ui.SplashActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.utils.YDUtils;
import com.netease.nis.quicklogin.QuickLogin;
import com.ui.setting.CurrentInfoSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * One-key sign-in: once the privacy agreement is accepted the app prefetches the device's number
 * (the carrier stand-in reports the number of the setting quicklogin.mobileNumber); "log in" on the
 * my tab then opens the carrier's authorization page, and its login button signs that number in.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest extends SignedInTestBase {

    @Before
    public void newDevice() {
        // The property is set before anything is launched so the QuickLogin read sees it;
        // 13700001331 is the number asserted at the end and, kept to its first three and last four
        // digits, the 137****1331 shown on the authorization page.
        System.setProperty(QuickLogin.MOBILE_NUMBER_PROPERTY, "13700001331");
        // A new process: the app's prefetch singleton of an earlier test's application goes.
        ReflectionHelpers.setStaticField(YDUtils.class, "ydUtils", null);
    }

    @After
    public void noSim() {
        System.clearProperty(QuickLogin.MOBILE_NUMBER_PROPERTY);
        // Stops the prefetch subscription of the instance this test used, so it does not keep
        // running into the next test.
        YDUtils.getInstance(MyApp.getInstance()).stopSubscription();
    }

    @Test
    public void oneKeySignInSignsTheDevicesNumberIn() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        AppSteps.agreePrivacy(splash);
        MainActivity main = launch(MainActivity.class, AppSteps.nextStarted(splash));
        // Log in is tapped only after MyApp's isPrefetch flag is set, so the authorization page
        // has a number to show.
        AppSteps.idleUntil("the number prefetched", () -> MyApp.getInstance().isPrefetch);

        tap(main.findViewById(R.id.main_my));
        tap(main.findViewById(R.id.ll_no_login));
        Intent page = AppSteps.idleUntil("the authorization page",
                () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The page's class is read from the started intent rather than named, so the test follows
        // whichever activity the app started.
        Activity authorize = launch(Class.forName(page.getComponent().getClassName()).asSubclass(Activity.class), page);
        assertTrue(AppSteps.texts(decor(authorize)).contains("137****1331"));
        // findButton returns the first Button in depth-first order, so the page's login button
        // must come first in its view tree.
        tap(findButton(decor(authorize)));

        assertEquals(ChoosingInterestedCareerActivity.class.getName(), AppSteps.nextStarted(main).getComponent().getClassName());
        assertTrue(CurrentInfoSetting.INSTANCE.isLogin());
        assertEquals("13700001331", CurrentInfoSetting.INSTANCE.getCurrentInfo().getPhoneNumber());
    }

    /**
     * Pre-order depth-first search. A Button root is returned at once, and a ViewGroup's children
     * are searched in index order. Null comes back when the tree holds no Button, for example a
     * lone TextView root.
     */
    private static Button findButton(android.view.View root) {
        if (root instanceof Button) {
            return (Button) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                Button b = findButton(((android.view.ViewGroup) root).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
