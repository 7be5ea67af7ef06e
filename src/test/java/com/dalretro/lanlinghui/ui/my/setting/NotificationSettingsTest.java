package com.dalretro.lanlinghui.ui.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;
import android.widget.TextView;

import com.dalretro.backend.BackendServer;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.my.MyTabTestBase;
import com.dalretro.lanlinghui.ui.my.SetUpActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The notification settings (settings → notice, NotificationSettingsNewActivity): a change whose
 * save fails (the backend stand-in stopped) is shown as it was before the change.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest extends MyTabTestBase {

    private static int stoppedPort = -1;

    /** Starts the stand-in again on its port (the app's requests keep that address) for the next test. */
    @After
    public void serviceBack() throws Exception {
        if (stoppedPort >= 0) {
            backend = BackendServer.start(stoppedPort);
            stoppedPort = -1;
        }
    }

    @Test
    public void pushTurnedOffThatFailsToSaveShowsOn() throws Exception {
        NotificationSettingsNewActivity settings = open("13800001721");
        Switch all = settings.findViewById(R.id.switchAll);
        stopBackend();
        tap(all);
        awaitFailure(settings);
        assertTrue(all.isChecked());
    }

    @Test
    public void activityTurnedOffThatFailsToSaveShowsOn() throws Exception {
        NotificationSettingsNewActivity settings = open("13800001722");
        Switch active = settings.findViewById(R.id.switchActive);
        assertTrue(active.isChecked());
        stopBackend();
        tap(active);
        awaitFailure(settings);
        assertTrue(active.isChecked());
    }

    @Test
    public void commentChoiceThatFailsToSaveShowsTheOldOne() throws Exception {
        NotificationSettingsNewActivity settings = open("13800001723");
        TextView comment = settings.findViewById(R.id.tv_comment_status);
        assertEquals("所有人", comment.getText().toString());
        tap(settings.findViewById(R.id.ll_comment));
        await("the choices", () -> showsText(decor(settings).findViewById(R.id.recyclerView), "不接收"));
        stopBackend();
        tap(rowOf(findText(decor(settings).findViewById(R.id.recyclerView), "不接收")));
        awaitFailure(settings);
        assertEquals("所有人", comment.getText().toString());
    }

    /** Opens the notification settings from the settings and waits for the account's (push on). */
    private static NotificationSettingsNewActivity open(String phone) throws Exception {
        signIn(phone);
        SetUpActivity setUp = launch(SetUpActivity.class, fromMyTab(R.id.ivSet));
        tap(setUp.findViewById(R.id.notice));
        NotificationSettingsNewActivity settings = launch(NotificationSettingsNewActivity.class, nextStarted(setUp));
        Switch all = settings.findViewById(R.id.switchAll);
        await("the account's settings", all::isChecked);
        return settings;
    }

    /** Stops the stand-in, so that the next save fails as with no network. */
    private static void stopBackend() {
        stoppedPort = backend.getPort();
        backend.stop();
    }

    private static void awaitFailure(NotificationSettingsNewActivity settings) {
        await("the failed save", () -> settings.getString(R.string.network_anomaly).equals(ShadowToast.getTextOfLatestToast()));
    }
}
