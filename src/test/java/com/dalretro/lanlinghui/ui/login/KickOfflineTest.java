package com.dalretro.lanlinghui.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.setting.LanguageActivity;
import com.ui.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Signed in elsewhere: the IM kit's kick broadcast shows the kick dialog on the screen in front
 * (the main screen under it stays until the dialog's confirm closes everything and opens the main
 * screen again).
 */
@RunWith(RobolectricTestRunner.class)
public class KickOfflineTest extends SignedInTestBase {

    @Test
    public void kickShowsTheDialogOnTheScreenInFront() throws Exception {
        signIn("13700001381");
        MainActivity main = launch(MainActivity.class);
        LanguageActivity front = launch(LanguageActivity.class);

        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent(BaseApplication.KICK_EACH_ACTION));
        View confirm = AppSteps.idleUntil("the kick dialog", () -> decor(front).findViewById(R.id.tvConfirm));
        assertFalse(main.isFinishing());

        tap(confirm);
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(front).getNextStartedActivity().getComponent().getClassName());
    }
}
