package com.dalretro.lanlinghui.ui.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.ui.SplashActivity;
import com.dalretro.lanlinghui.ui.activitys.InviteActivity;
import com.dalretro.lanlinghui.ui.activitys.TaskActivity;
import com.dalretro.lanlinghui.ui.home.VideoSlideBrowserFragment;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.widget.dialog.HomeGuideDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * What hangs on the first frame of the video on the home feed page in front, from the app's first
 * start: the first-run guide, and during the stand-in's watch activity the countdown bar, the way
 * into the reward task list and from there to the invite page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedFirstFrameTest extends FeedTestBase {

    @Test
    public void firstVisitShowsTheGuide() throws Exception {
        openFeed(startApp("13900004001"), R.id.tvRecommend);

        await("the guide", () -> ShadowDialog.getLatestDialog() instanceof HomeGuideDialog2
                && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(DataSettings.INSTANCE.getFirst_come_home());
    }

    @Test
    public void countdownBarLeadsToTheTaskListAndTheInvitePage() throws Exception {
        MainActivity main = startApp("13900004002");
        VideoSlideBrowserFragment feed = openFeed(main, R.id.tvRecommend);
        View bar = feed.getView().findViewById(R.id.countdownBar);
        await("the countdown bar", () -> bar.getVisibility() == View.VISIBLE);

        tapOnce(bar);
        Intent toTasks = nextStarted(main);
        assertEquals(TaskActivity.class.getName(), toTasks.getComponent().getClassName());
        TaskActivity tasks = launch(TaskActivity.class, toTasks);
        await("the invite banner", () -> tasks.findViewById(R.id.iv_invite).isShown());
        tap(tasks.findViewById(R.id.iv_invite));
        Intent toInvite = nextStarted(tasks);
        assertEquals(InviteActivity.class.getName(), toInvite.getComponent().getClassName());
        InviteActivity invite = launch(InviteActivity.class, toInvite);
        await("the invite rules", () -> !TextUtils.isEmpty(((TextView) invite.findViewById(R.id.tv_content)).getText()));
    }

    /** The first start of a signed-in user: the launcher, the privacy agreement accepted, the main screen. */
    private static MainActivity startApp(String phone) throws Exception {
        signIn(phone);
        SplashActivity splash = launch(SplashActivity.class);
        AppSteps.agreePrivacy(splash);
        return launch(MainActivity.class, AppSteps.nextStarted(splash));
    }
}
