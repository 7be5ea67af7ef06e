package com.dalretro.lanlinghui.ui.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.ui.SplashActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.main.fragment.LiveListActivity;
import com.dalretro.txlive.LiveStart;
import com.dalretro.txlive.TCLive;
import com.dalretro.txlive.common.bean.StopLiveReq;
import com.ui.setting.CurrentInfoSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A broadcast from the "+" panel after a signed-in start: the form starts the room on the backend
 * stand-in and opens the anchor's room with the signed-in account; another account finds it in the live list and its
 * room lets it in as an active stream. (Signing in to the room's IM group, comments and gifts
 * follow with the IM stand-in.)
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest extends SignedInTestBase {

    /** The anchor ends the broadcast, so that later tests' live lists start empty. */
    @After
    public void endBroadcast() {
        DataSettings.INSTANCE.setRead_agreement_privacy(false);
        signIn("13800000301");
        RetrofitManager.getRetrofitManager().getLiveService().liveEnd(new StopLiveReq(0)).blockingFirst();
    }

    @Test
    public void startedBroadcastIsListedAndEnteredByAnotherAccount() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A start of the app with the login of an earlier run: the launcher routes to the main
        // screen without the login screens.
        signIn("13800000301");
        CurrentInfoSetting.INSTANCE.saveFirstLogin(false);
        DataSettings.INSTANCE.setRead_agreement_privacy(true);
        TCLive.instance().setLoginInfo(null);
        SplashActivity splash = launch(SplashActivity.class);
        MainActivity main = launch(MainActivity.class, AppSteps.nextStarted(splash));
        tap(main.findViewById(R.id.show_add));
        tap(main.findViewById(R.id.publishLive));
        StartLiveActivity form = launch(StartLiveActivity.class, AppSteps.nextStarted(main));
        ((EditText) form.findViewById(R.id.live_edit)).setText("今晚教大家砌墙");
        if (!DataSettings.INSTANCE.getLive_publish_protocol_choose()) {
            tap(form.findViewById(R.id.smoothCheckBox)); // the agreement, remembered once accepted
        }
        tap(form.findViewById(R.id.stateButton));
        Intent toRoom = AppSteps.nextStarted(form);
        LiveStart room = toRoom.getParcelableExtra("START_LIVE_INFO");
        assertEquals(AnchorLiveActivity.class.getName(), toRoom.getComponent().getClassName());
        assertEquals("今晚教大家砌墙", room.getLiveTitle());
        assertEquals("the signed-in anchor", CurrentInfoSetting.INSTANCE.currentId(), room.getAccountId());

        signIn("13800000302");
        TCLive.instance().setLoginInfo(null);
        LiveListActivity list = launch(LiveListActivity.class);
        await("the broadcast in the live list", () -> showsText(decor(list), "今晚教大家砌墙"));
        tap(row(findText(decor(list), "今晚教大家砌墙")));
        AudiencePlayerActivity audience = launch(AudiencePlayerActivity.class, AppSteps.nextStarted(list));
        await("the room's hint for an active stream", () -> audience.findViewById(R.id.noticeTv).getVisibility() == View.VISIBLE
                && ((TextView) audience.findViewById(R.id.noticeTv)).length() > 0);
        assertEquals(View.GONE, audience.findViewById(R.id.anchorLeaveMoment).getVisibility());
    }

    /** The list row holding the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
