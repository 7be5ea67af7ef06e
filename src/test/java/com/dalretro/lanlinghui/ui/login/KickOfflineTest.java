/*
 * Sends a kick in two ways: by the LocalBroadcastManager action KICK_EACH_ACTION, and by a second
 * IM login on the backend. It then checks what the app shows: the kick dialog on the screen in
 * front, the main screen under it finishing only on confirm, and a new main screen started once.
 * Started activities are read from Robolectric's queue, and each getNextStartedActivity call
 * removes one entry.
 */
package com.dalretro.lanlinghui.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.message.ImTestBase;
import com.dalretro.lanlinghui.ui.my.setting.LanguageActivity;
import com.dalretro.lanlinghui.ui.study.StandardContentActivity;
import com.ui.BaseApplication;
import com.ui.setting.CurrentInfoSetting;
import com.ui.setting.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Signed in elsewhere: the IM kit's kick broadcast shows the kick dialog on the screen in front
 * (the main screen under it stays until the dialog's confirm closes everything and opens the main
 * screen again); the IM server's kick of the earlier session signs the app out and sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class KickOfflineTest extends ImTestBase {

    @Test
    public void kickShowsTheDialogOnTheScreenInFront() throws Exception {
        signIn("13700001381");
        MainActivity main = launch(MainActivity.class);
        LanguageActivity front = launch(LanguageActivity.class);

        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent(BaseApplication.KICK_EACH_ACTION));
        // The dialog is looked for in the front screen's window, not the main screen's, and the
        // looper runs until its confirm button appears.
        View confirm = AppSteps.idleUntil("the kick dialog", () -> decor(front).findViewById(R.id.tvConfirm));
        assertFalse(main.isFinishing());

        tap(confirm);
        assertTrue(main.isFinishing());
        // The new main screen is started from the front screen, as the next activity in that
        // screen's queue.
        assertEquals(MainActivity.class.getName(), shadowOf(front).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kickUnderAScreenWithoutItsOwnReceiverOpensTheMainScreenOnce() throws Exception {
        signIn("13700001383");
        launch(MainActivity.class);
        launch(LanguageActivity.class);
        Intent toStandard = new Intent(RuntimeEnvironment.getApplication(), StandardContentActivity.class)
                .putExtra("standard_content_id", 1)
                .putExtra("standard_catalog_id", 1)
                .putStringArrayListExtra("standard_catalog_name_list", new ArrayList<>(Collections.singletonList("第一章 总则")));
        StandardContentActivity front = launch(StandardContentActivity.class, toStandard);
        // Running the looper lets the front screen finish starting, so anything it queues is
        // drained below rather than counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(front.isFinishing());
        // Each call removes one queued start, so this empty loop clears everything started before
        // the kick.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only what the kick starts counts
        }

        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent(BaseApplication.KICK_EACH_ACTION));
        // Runs the broadcast's receivers, and whatever they post, before the queue is counted.
        shadowOf(Looper.getMainLooper()).idle();
        int mainScreens = 0;
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                mainScreens++;
            }
        }
        // A single kick must produce exactly one main screen start, with two screens launched
        // below the front one.
        assertEquals(1, mainScreens);
    }

    @Test
    public void anIMSignInElsewhereSignsTheAppOutWithTheKickDialog() throws Exception {
        LoginBean me = signIn("13700001382");
        MainActivity main = startApp();

        // A raw HTTP POST to the backend's IM login with this account's IM id and sig acts as the
        // same IM user signing in somewhere else.
        HttpURLConnection other = (HttpURLConnection) new URL(backend.getBaseUrl() + "im/v1/login").openConnection();
        other.setRequestMethod("POST");
        other.setRequestProperty("X-IM-User", me.getImId());
        other.setRequestProperty("X-IM-Sig", me.getSig());
        assertEquals(200, other.getResponseCode());

        // The kick reaches the app asynchronously, so the dialog is awaited on the main screen,
        // and the account must be signed out by then.
        await("the kick dialog", () -> decor(main).findViewById(R.id.tvConfirm) != null);
        assertFalse(CurrentInfoSetting.INSTANCE.isLogin());
    }
}
