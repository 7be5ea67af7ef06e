/*
 * Runs the app's push handling from message to opened screen. The test publishes a dynamic as a
 * signed-in user, then feeds one message per content type through tapPushed and checks which
 * screen the tap starts and which extra carries the id. tapPushed builds a UMessage from JSON,
 * hands it to the push SDK's message handler and runs the main looper so the notification gets
 * posted. It then finds that notification by title in the shadow NotificationManager, fires its
 * content intent and returns the activity the application started. The static counter makes every
 * title distinct, so notifications left from earlier calls are never picked.
 */
package com.dalretro.lanlinghui.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.entry.publish.request.PublishDynamicRequest;
import com.dalretro.lanlinghui.net.service.DynamicService;
import com.dalretro.lanlinghui.ui.AgentWebActivity;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserFragment;
import com.dalretro.lanlinghui.ui.live.AudiencePlayerActivity;
import com.dalretro.lanlinghui.ui.my.DynamicDetailsActivity;
import com.dalretro.lanlinghui.ui.my.FollowActivity;
import com.dalretro.lanlinghui.ui.my.manager.DynamicManagerActivity;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A message the push SDK hands to the app's registered handler (UMPushManager) shows the app's
 * notification (NotificationExt); its tap goes through the SDK's click handler to the screen of
 * the message's type, with the item's id under that screen's key.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends SignedInTestBase {

    /**
     * Shared by every tapPushed call in the process and pre-incremented there, so the first
     * message is msg1 titled 推送1, the second msg2 titled 推送2, and so on.
     */
    private static int messages;

    @Test
    public void aPushedMessageShowsANotificationWhoseTapOpensItsItem() throws Exception {
        signIn("13800000501");
        DynamicService dynamics = RetrofitManager.getRetrofitManager().getDynamicService();
        dynamics.publishDynamic(new PublishDynamicRequest("推送里的动态", "", "ALL")).blockingFirst();
        // Takes the first entry of page 1 (20 per page) from the server, so the PUBLISH_DYNAMIC
        // push below points at an item the details screen can really load.
        int dynamicId = dynamics.dynamics(1, 20).blockingFirst().resultData.get(0).getDynamicId();
        DynamicManagerActivity mine = launch(DynamicManagerActivity.class); // the screen the user is on
        await("my dynamics", () -> showsText(decor(mine), "推送里的动态"));

        // contentId travels as a JSON string. The details intent is then launched to prove the
        // screen loads the dynamic from that id, not only that the right class was chosen.
        Intent dynamic = tapPushed("{\"type\":\"PUBLISH_DYNAMIC\",\"contentId\":\"" + dynamicId + "\"}");
        assertEquals(DynamicDetailsActivity.class.getName(), dynamic.getComponent().getClassName());
        DynamicDetailsActivity details = launch(DynamicDetailsActivity.class, dynamic);
        await("the pushed dynamic", () -> showsText(decor(details), "推送里的动态"));

        Intent video = tapPushed("{\"type\":\"REPLY_VIDEO_COMMENT\",\"contentId\":\"42\"}");
        assertEquals(ComplexVideoBrowserActivity.class.getName(), video.getComponent().getClassName());
        // A video comment reply carries its id differently: a serialized list of VideoInfo under
        // VIDEO_VIDEO_LIST, whose first entry must have video id 42.
        List<?> videos = (List<?>) video.getSerializableExtra(ComplexVideoBrowserFragment.VIDEO_VIDEO_LIST);
        assertEquals(42, ((VideoInfo) videos.get(0)).getVideoId());

        Intent learn = tapPushed("{\"type\":\"PUBLISH_LEARN_VIDEO\",\"contentId\":\"43\"}");
        assertEquals(LearnVideoDetailsActivity.class.getName(), learn.getComponent().getClassName());
        // Learn videos and live rooms carry the id as an int extra. The -1 default makes a missing
        // extra fail the assertion instead of matching.
        assertEquals(43, learn.getIntExtra(LearnVideoDetailsActivity.DETAILS_LEARN_VIDEO_ID, -1));

        Intent live = tapPushed("{\"type\":\"START_LIVE\",\"contentId\":\"44\"}");
        assertEquals(AudiencePlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(44, live.getIntExtra(AudiencePlayerActivity.AUDIENCE_ROOM_INFO, -1));

        // FOLLOW_ACCOUNT has no contentId, so only the target screen is checked.
        Intent follow = tapPushed("{\"type\":\"FOLLOW_ACCOUNT\"}");
        assertEquals(FollowActivity.class.getName(), follow.getComponent().getClassName());

        String url = backend.getBaseUrl() + "help";
        // A link push is keyed by pushType instead of type and carries linkUrl. The URL on the
        // test backend must reach AGENT_WEB_URL unchanged.
        Intent link = tapPushed("{\"pushType\":\"LINK\",\"linkUrl\":\"" + url + "\"}");
        assertEquals(AgentWebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(url, link.getStringExtra(AgentWebActivity.AGENT_WEB_URL));
    }

    /** Hands the SDK's message handler a message with this extra, taps its notification; the started intent. */
    private static Intent tapPushed(String extra) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String title = "推送" + (++messages);
        // The body asks for a displayed notification whose open action is go_custom. extra is
        // spliced in verbatim, so the caller must pass a valid JSON object.
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"msg" + messages + "\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"" + title + "\",\"text\":\"内容\",\"after_open\":\"go_custom\"},\"extra\":" + extra + "}"));
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, message);
        // The handler's work may be posted to the main thread. Idling the main looper runs it
        // before the posted notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = null;
        // Keeps the last notification whose title matches. Titles are unique per call, so
        // notifications from earlier messages never match.
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (title.contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))) {
                shown = n;
            }
        }
        assertNotNull("the notification of " + extra, shown);
        // Fires the PendingIntent as a tap would. The second idle lets the click handling run and
        // start its activity before the shadow application is asked.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Turns a tap that started nothing into a failure that names the extra.
        assertNotNull("a screen opened by the tap on " + extra, started);
        return started;
    }
}
