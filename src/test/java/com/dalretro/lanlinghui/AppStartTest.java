package com.dalretro.lanlinghui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalretro.lanlinghui.ui.SplashActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts as the launcher does: MyApp, then SplashActivity, which (once the privacy
 * agreement of the first start is accepted) routes on to the main screen once its start data has
 * come (or its 2 s wait has run out).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends BackendTestBase {

    @Test
    public void splashRoutesToMainScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppSteps.agreePrivacy(splash);
        Intent next = AppSteps.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
