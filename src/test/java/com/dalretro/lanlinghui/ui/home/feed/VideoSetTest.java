/*
 * Checks the video sets that the backend data already holds, reached from a feed video's set sheet
 * and from the set pages on the owner's profile. Each test signs in, drives the screens with taps
 * and awaits, and confirms collecting through getVideoSetDetail, so the server's collect status is
 * checked as well as the button label. collectIntoDefaultFolder is shared by both paths: it
 * chooses the default folder and confirms, so it must follow a tap on rl_collect.
 */
package com.dalretro.lanlinghui.ui.home.feed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.ui.comment.dialog.VideoOperatorView;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.home.VideoSlideBrowserFragment;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalLearnVideoSetActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalShortVideoSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The video sets the stand-in holds as operator content (its data file's "工地的一天" and
 * "电工入门"): the set sheet of a feed video lists the set, collects it and opens its other
 * episode; the set pages, reached from the owner's profile, show a set and collect and uncollect
 * it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoSetTest extends FeedTestBase {

    @Test
    public void setSheetOfAFeedVideoListsTheSetCollectsItAndOpensTheOtherEpisode() throws Exception {
        signIn("13900003001");
        MainActivity main = launch(MainActivity.class);
        VideoSlideBrowserFragment feed = openFeed(main, R.id.tvRecommend);
        VideoOperatorView controls = swipeTo(feed, "早上六点进工地");
        // The set id is taken from the front feed item's collectionId before any tap, so
        // collected() can later ask the server about this exact set.
        int setId = videos(feed).getItem(pager(feed).getCurrentItem()).getCollectionId();
        assertTrue(showsText(controls, "合集：工地的一天"));

        // cl_set opens the set sheet. The checks look in the main activity's decor view, so the
        // sheet shows over the main screen rather than as a new activity.
        tap(controls.findViewById(R.id.cl_set));
        await("the set and its videos", () -> showsText(decor(main), "第2集 塔吊师傅的午饭")
                && showsText(decor(main), "工地的一天 · 共2集"));
        // Collecting asks for a folder first. The label and the server status only change once a
        // folder is chosen and confirmed.
        tap(decor(main).findViewById(R.id.rl_collect));
        collectIntoDefaultFolder(main);
        await("collected", () -> showsText(decor(main), "已收藏"));
        assertTrue(collected(setId));

        tapText(decor(main), "第2集 塔吊师傅的午饭");
        ComplexVideoBrowserActivity episode = launch(ComplexVideoBrowserActivity.class, AppSteps.nextStarted(main));
        // The new browser must show episode 2's title and no longer show episode 1's, so it opened
        // on the other episode.
        await("the other episode", () -> showsText(decor(episode), "塔吊师傅的午饭")
                && !showsText(decor(episode), "早上六点进工地"));
    }

    @Test
    public void setPagesShowCollectAndUncollectTheSets() {
        signIn("13900003002");
        // The owner is found by searching the home data for the account name and taking the id of
        // the first account result.
        int owner = RetrofitManager.getRetrofitManager().getHomeService().searchHomeAllData("蓝领学堂")
                .blockingFirst().resultData.getAccount().get(0).getAccountId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class);
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_ACCOUNT_ID, owner);
        // PERSONAL_CENTER_SELF set to false opens the profile as another user's page rather than
        // the viewer's own.
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_SELF, false);
        PersonalCenterActivity profile = launch(PersonalCenterActivity.class, intent);
        await("the learning set", () -> showsText(decor(profile), "合集·电工入门"));
        tapText(decor(profile), "合集·电工入门");
        checkSetPage(launch(PersonalLearnVideoSetActivity.class, nextStarted(profile)), "第1集 认识电工常用工具");

        // Switches the profile to its short video tab, whose label carries the count of 2, where
        // the short video set is listed.
        tapText(decor(profile), "短视频 (2)");
        await("the short video set", () -> showsText(decor(profile), "合集·工地的一天"));
        tapText(decor(profile), "合集·工地的一天");
        checkSetPage(launch(PersonalShortVideoSetActivity.class, nextStarted(profile)), "第1集 早上六点进工地");
    }

    /** The set page shows the set's videos; collecting puts it into a folder, a second tap takes it out. */
    private static void checkSetPage(Activity page, String video) {
        // The set id comes from the SetId extra that the profile put on the set page's intent.
        // getIntExtra gives 0 if it is missing.
        int setId = page.getIntent().getIntExtra("SetId", 0);
        await("the set and its videos", () -> showsText(decor(page), video)
                && "收藏合集".contentEquals(((TextView) page.findViewById(R.id.tv_collect)).getText()));
        tap(page.findViewById(R.id.rl_collect));
        collectIntoDefaultFolder(page);
        await("collected", () -> "已收藏".contentEquals(((TextView) page.findViewById(R.id.tv_collect)).getText()));
        assertTrue(collected(setId));
        // The second tap uncollects straight away, with no folder step, and the label and server
        // status both go back.
        tap(page.findViewById(R.id.rl_collect));
        await("uncollected", () -> "收藏合集".contentEquals(((TextView) page.findViewById(R.id.tv_collect)).getText()));
        assertFalse(collected(setId));
    }

    private static void collectIntoDefaultFolder(Activity activity) {
        await("the folders", () -> findText(decor(activity), "默认收藏夹") != null);
        // The tap goes to the parent of the folder's text, then tv_complete confirms the choice.
        tap((View) findText(decor(activity), "默认收藏夹").getParent());
        tap(decor(activity).findViewById(R.id.tv_complete));
    }

    private static boolean collected(int setId) {
        // Reads the collect status from the set's collection detail as the server reports it for
        // the signed-in account.
        return RetrofitManager.getRetrofitManager().getMyService().getVideoSetDetail(setId, 0)
                .blockingFirst().resultData.getCollectionDetail().isCollectStatus();
    }
}
