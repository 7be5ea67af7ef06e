/*
 * Exercises the reward screens against the test backend. Each test first builds the server state:
 * an invited friend, a published dynamic or video, or a sign-up with plays. It then opens the
 * screen, taps its claim control, and checks both the amount shown and the wallet balance read
 * back through the money service. balance() holds hundredths of the shown amount: 2.00 shown is
 * 200, 0.50 is 50. publishVideo sends a fixed public video with the given activity tag and reports
 * whether the server accepted it. The text helpers read a TextView by id from an activity's decor
 * or from any root view.
 */
package com.dalretro.lanlinghui.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.publish.request.PublishDynamicRequest;
import com.dalretro.lanlinghui.entry.publish.request.PublishVideoRequest;
import com.dalretro.lanlinghui.net.service.ShortVideoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The activities show what the server holds and pay into the balance: the invite red pack of a
 * friend who signed up (InviteFriendActivity), a new user's task red pack and the rules
 * (NewUserActiveActivity, ActiveRuleActivity), the red pack of an activity video
 * (PublishVideoRedpackActivity), and the each-industry activity's sign-up and income
 * (EachIndustryActivity, EachIndustryIncomeActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class RedPackActivitiesTest extends SignedInTestBase {

    @Test
    public void invitedFriendEarnsTheInviterARedPack() {
        account("13900140022"); // the friend signs up and logs in
        signIn("13900140021");
        // The inviter link is set on the server once both accounts exist, so the page finds one
        // invited friend and one red pack.
        backend.setInviter("13900140022", "13900140021");

        InviteFriendActivity invite = launch(InviteFriendActivity.class);
        await("one friend, one red pack", () -> "1".contentEquals(text(invite, R.id.tv_invite_num))
                && "1".contentEquals(text(invite, R.id.tv_red_pack_num)));
        tap(invite.findViewById(R.id.iv_get_redpack));
        await("the red pack opened", () -> decor(invite).findViewById(R.id.tv_money) != null);
        // tv_money appears only once the red pack is opened. 2.00 shown must match 200 in the
        // wallet, which proves the claim paid in.
        assertEquals("2.00", text(decor(invite), R.id.tv_money));
        assertEquals(200, balance());
    }

    @Test
    public void newUserTaskPaysItsRedPackAndShowsTheRules() {
        signIn("13900140041");
        // A public dynamic is the task the new-user page checks. The server must accept it before
        // the page is opened.
        assertTrue(RetrofitManager.getRetrofitManager().getDynamicService()
                .publishDynamic(new PublishDynamicRequest("第一天上工", "", "PUBLIC")).blockingFirst().resultStatus);

        NewUserActiveActivity page = launch(NewUserActiveActivity.class);
        // The status text must go from receive to completed. The tip with 0.50 confirms the
        // amount, and the balance then holds 50.
        await("the dynamic task to claim", () -> page.getString(R.string.receive).contentEquals(text(page, R.id.tv_dynamic_status)));
        tap(page.findViewById(R.id.tv_dynamic_status));
        await("the red pack", () -> showsText(decor(page), page.getString(R.string.get_xx_red_pack_tip, "0.50")));
        await("the task done", () -> page.getString(R.string.completed).contentEquals(text(page, R.id.tv_dynamic_status)));
        assertEquals(50, balance());

        tap(page.findViewById(R.id.tv_rule));
        // The rules tap only records a started intent, which is handed to launch to build the
        // rules screen.
        ActiveRuleActivity rules = launch(ActiveRuleActivity.class, nextStarted(page));
        await("the rules", () -> showsText(decor(rules), "新人专享红包")
                && showsText(decor(rules), "1.注册7天内的新用户可参加本活动。"));
    }

    @Test
    public void activityVideoRedPackIsClaimed() {
        signIn("13900140031");
        // With activity tag 1 the page offers one red pack, and claiming it shows 1.00 and pays
        // 100. The each-industry test publishes with tag 0 instead.
        assertTrue(publishVideo(1));

        PublishVideoRedpackActivity page = launch(PublishVideoRedpackActivity.class);
        await("one red pack to open", () -> "1".contentEquals(text(page, R.id.tv_get_num)));
        tap(page.findViewById(R.id.iv_get_redpack));
        await("the red pack opened", () -> decor(page).findViewById(R.id.tv_money) != null);
        assertEquals("1.00", text(decor(page), R.id.tv_money));
        assertEquals(100, balance());
    }

    @Test
    public void eachIndustryPaysForPlaysAndAnExcellentVideo() {
        signIn("13900140051");
        EachIndustryActivity page = launch(EachIndustryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EachIndustryActivity.class).putExtra("ActivityId", 4));
        await("the sign-up", () -> page.getString(R.string.sign_up_now).contentEquals(text(page, R.id.stateButton)));
        tap(page.findViewById(R.id.stateButton));
        await("signed up", () -> page.getString(R.string.signed_up).contentEquals(text(page, R.id.stateButton)));

        // A video published after signing up, played 25 times.
        assertTrue(publishVideo(0));
        ShortVideoService videos = RetrofitManager.getRetrofitManager().getShortVideoService();
        int videoId = videos.video(1, 10).blockingFirst().resultData.getRecords().get(0).getVideoId();
        // Counts 25 plays on the server. Together with the sign-up they must yield income 7: 5.00
        // for the excellent video plus 2.00 for plays, which is 700 in the balance.
        for (int i = 0; i < 25; i++) {
            videos.accumulateVideoView(videoId).blockingFirst();
        }

        // A new launch reloads the page, so the excellent-video list reflects the plays recorded
        // since the first launch.
        EachIndustryActivity again = launch(EachIndustryActivity.class, page.getIntent());
        RecyclerView excellent = again.findViewById(R.id.rv_video);
        await("the excellent video", () -> excellent.getAdapter().getItemCount() == 1);
        tap(again.findViewById(R.id.ll_income));
        EachIndustryIncomeActivity income = launch(EachIndustryIncomeActivity.class, nextStarted(again));
        await("the income", () -> "7".contentEquals(text(income, R.id.tv_real_amount1)));
        assertEquals("5.00" + income.getString(R.string.yuan), text(income, R.id.tv_good_reward));
        assertEquals("2.00" + income.getString(R.string.yuan), text(income, R.id.tv_play_reward));
        assertEquals(700, balance());
    }

    private static boolean publishVideo(int activityTag) {
        PublishVideoRequest video = new PublishVideoRequest();
        video.setVideoUrl("https://oss.example/v/" + activityTag + ".mp4");
        video.setCoverUrl("https://oss.example/v/" + activityTag + ".jpg");
        video.setDescription("贴瓷砖的小技巧");
        video.setPrivacyState("PUBLIC");
        video.setActivityTag(activityTag);
        return RetrofitManager.getRetrofitManager().getShortVideoService().publishVideo(video).blockingFirst().resultStatus;
    }

    private static int balance() {
        return RetrofitManager.getRetrofitManager().getMoneyService().wallet().blockingFirst().resultData.getBalance();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(decor(activity), id);
    }

    private static String text(View root, int id) {
        // Reads the view's text by casting, so the id must name a TextView present under the root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
