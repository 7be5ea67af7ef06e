/*
 * The test signs in, opens settings from the my tab, taps logout and confirms it. That
 * confirmation must start MainActivity. Before the new main screen is launched, it checks that the
 * local account is signed out and that the IM SDK reports the logout status. The signed-out main
 * screen's messages tab must then show the not-signed-in prompt.
 */
package com.dalretro.lanlinghui.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.ImTestBase;
import com.tencent.imsdk.v2.V2TIMManager;
import com.ui.setting.CurrentInfoSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Log out from the settings screen: IM signs out and answers, so the local account is cleared and
 * the main screen opens again signed out, with the login prompt in the messages tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ImLogoutTest extends ImTestBase {

    @Test
    public void logOutClearsTheAccountAndShowsTheLoginPrompt() throws Exception {
        signIn("13800001031");
        MainActivity main = startApp();
        tap(main.findViewById(R.id.main_my));
        // The settings icon is checked for null before isShown, so the wait keeps polling until
        // the my page has built it.
        await("the settings entry", () -> decor(main).findViewById(R.id.ivSet) != null && decor(main).findViewById(R.id.ivSet).isShown());
        tap(decor(main).findViewById(R.id.ivSet));
        SetUpActivity setUp = launch(SetUpActivity.class, AppSteps.nextStarted(main));
        tap(setUp.findViewById(R.id.logout));
        await("the confirmation", () -> decor(setUp).findViewById(R.id.tvDefine) != null && decor(setUp).findViewById(R.id.tvDefine).isShown());
        // The confirmation is tapped only once it is shown.
        tap(decor(setUp).findViewById(R.id.tvDefine));

        Intent back = AppSteps.nextStarted(setUp);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The local sign-in and the IM status are both checked while the restart is still pending,
        // so the logout must finish before MainActivity is launched again.
        assertFalse(CurrentInfoSetting.INSTANCE.isLogin());
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
        MainActivity signedOut = launch(MainActivity.class, back);
        tap(signedOut.findViewById(R.id.main_message));
        // The expected text is the app's own you_have_not_login string, so the match holds
        // whatever the resource says.
        String prompt = RuntimeEnvironment.getApplication().getString(R.string.you_have_not_login);
        await("the login prompt", () -> showsText(decor(signedOut), prompt));
    }
}
