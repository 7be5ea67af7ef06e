package com.dalretro.lanlinghui.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.ui.live.AudiencePlayerActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.ui.setting.CurrentInfoSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A live room's link (llhui://live?id=N) opens the app at its launcher screen, which routes on to
 * the main screen and into that live room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveLinkTest.SignedInIm.class)
public class LiveLinkTest extends SignedInTestBase {

    /** The IM service accepts the account's sign-in (the IM SDK's native part doesn't run here). */
    @Implements(TUIKit.class)
    public static class SignedInIm {
        @Implementation
        public static void login(String userId, String userSig, IUIKitCallBack callback) {
            // Calls back with null data at once, on the caller's thread.
            callback.onSuccess(null);
        }
    }

    @Test
    public void liveLinkOpensTheLiveRoom() throws Exception {
        // Stored before launch so SplashActivity routes at once instead of asking for the
        // agreement, as FirstStartTest shows it does otherwise.
        DataSettings.INSTANCE.setRead_agreement_privacy(true);
        signIn("13700001311");
        CurrentInfoSetting.INSTANCE.saveFirstLogin(false); // a returning user
        // CATEGORY_BROWSABLE is how a browser sends a link, so SplashActivity's filter must
        // declare that category for resolveActivity to find it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("llhui://live?id=7")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);

        // Sets the resolved component explicitly so the link's data reaches exactly the activity
        // the filter chose.
        SplashActivity splash = launch(SplashActivity.class, link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name));
        Intent room = AppSteps.nextStarted(splash); // the last started first
        assertEquals(AudiencePlayerActivity.class.getName(), room.getComponent().getClassName());
        // id=7 in the query must become the int extra AUDIENCE_ROOM_INFO. -1 is what an absent
        // extra would give.
        assertEquals(7, room.getIntExtra(AudiencePlayerActivity.AUDIENCE_ROOM_INFO, -1));
        // Read second, so the splash route must have started both the main screen and the room.
        assertEquals(MainActivity.class.getName(), AppSteps.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void liveLinkWithAnotherParameterOpensTheLiveRoom() throws Exception {
        DataSettings.INSTANCE.setRead_agreement_privacy(true);
        signIn("13700001312");
        CurrentInfoSetting.INSTANCE.saveFirstLogin(false); // a returning user
        // An extra query parameter after id must not disturb reading the id. The same two screens
        // and room 7 are expected.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("llhui://live?id=7&from=share")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);

        SplashActivity splash = launch(SplashActivity.class, link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name));
        Intent room = AppSteps.nextStarted(splash); // the last started first
        assertEquals(AudiencePlayerActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(7, room.getIntExtra(AudiencePlayerActivity.AUDIENCE_ROOM_INFO, -1));
        assertEquals(MainActivity.class.getName(), AppSteps.nextStarted(splash).getComponent().getClassName());
    }
}
