/*
 * Checks what the my tab's browsing history shows for learning videos. The first test publishes
 * two videos as one account, and a second account reports the older one as watched through
 * learnVideoHistory. That account then opens the newer video from the home screen's study tab,
 * waits until it plays and backs out, and expects two history rows with the newer first. The
 * second test reports one video, selects all in manage mode, confirms, and expects an empty list
 * with manage mode left. The helpers publish with a fixed duration and category, read adapter
 * rows, and find the home fragment.
 */
package com.dalretro.lanlinghui.ui.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.entry.publish.request.PublishLearnVideoRequest;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.main.fragment.MainHomeFragment;
import com.dalretro.lanlinghui.ui.my.MyTabTestBase;
import com.dalretro.lanlinghui.ui.my.record.RecordManagerActivity;
import com.dalretro.lanlinghui.ui.my.record.fragment.RecordLearnVideoManagerFragment;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A learning video opened from the study tab and watched on its detail screen stands at the top of
 * the browsing history's learning tab (浏览记录).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WatchedLearnVideoHistoryTest extends MyTabTestBase {

    @Test
    public void aLearningVideoWatchedFromTheStudyTabHeadsTheLearningHistory() throws Exception {
        int author = signIn("13900350011").getAccountId();
        publish("先看过的学习视频");
        publish("墙面找平的学习视频");
        // The second entry of page 1 (size 20) of the author's videos is taken as the one reported
        // as watched before the study tab visit; the last assertion expects it to be 先看过的学习视频.
        int earlier = RetrofitManager.getRetrofitManager().getLearnVideoService().personalLearnVideo(author, 1, 20)
                .blockingFirst().resultData.get(1).getLearnVideoId();
        signIn("13900350012");
        // watched earlier on the feed (which reports it so)
        assertTrue(RetrofitManager.getRetrofitManager().getLearnVideoService().learnVideoHistory(earlier).blockingFirst().resultStatus);

        MainActivity main = open(MainActivity.class, new android.content.Intent()).get();
        await("the home tab", () -> home(main) != null && home(main).getView() != null);
        // The study tab is reached through tvLearn inside the home fragment's topLayout.
        tap(home(main).getView().findViewById(R.id.topLayout).findViewById(R.id.tvLearn));
        await("the video on the study tab", () -> showsText(decor(main), "墙面找平的学习视频"));
        tap(rowOf(findText(decor(main), "墙面找平的学习视频")));
        // open keeps the controller rather than just the activity, so the details screen can later
        // be paused and stopped.
        ActivityController<LearnVideoDetailsActivity> details = open(LearnVideoDetailsActivity.class, nextStarted(main));
        await("the video playing", () -> details.get().<GSYVideoView>findViewById(R.id.detail_player).getCurrentState()
                == GSYVideoView.CURRENT_STATE_PLAYING);
        // Backing out and then driving pause and stop runs the details screen's leaving lifecycle
        // before the history is opened.
        details.get().onBackPressed();
        details.pause().stop();

        RecordManagerActivity history = launch(RecordManagerActivity.class, fromMyTab(R.id.historyLayout));
        RecyclerView learning = page(history, RecordLearnVideoManagerFragment.class).findViewById(R.id.recyclerView);
        // Two rows are expected: the video reported through the service and the one watched here.
        await("the learning history", () -> learning.getAdapter() != null && rows(learning).size() == 2);
        assertEquals("墙面找平的学习视频", ((LearnVideoBean) rows(learning).get(0)).getVideoTitle());
        assertEquals("先看过的学习视频", ((LearnVideoBean) rows(learning).get(1)).getVideoTitle());
    }

    @Test
    public void clearingTheWholeHistoryLeavesTheManageMode() throws Exception {
        int author = signIn("13900350013").getAccountId();
        publish("清空前看过的学习视频");
        // With a single published video, index 0 of page 1 is that video.
        int watched = RetrofitManager.getRetrofitManager().getLearnVideoService().personalLearnVideo(author, 1, 20)
                .blockingFirst().resultData.get(0).getLearnVideoId();
        signIn("13900350014");
        assertTrue(RetrofitManager.getRetrofitManager().getLearnVideoService().learnVideoHistory(watched).blockingFirst().resultStatus);

        RecordManagerActivity history = launch(RecordManagerActivity.class, fromMyTab(R.id.historyLayout));
        RecyclerView learning = page(history, RecordLearnVideoManagerFragment.class).findViewById(R.id.recyclerView);
        await("the learning history", () -> learning.getAdapter() != null && rows(learning).size() == 1);
        tap(history.findViewById(R.id.tv_manager));
        // Manage mode hides the search icon.
        assertFalse(history.findViewById(R.id.iv_search).isShown());
        tap(history.findViewById(R.id.tv_all_select));
        // tvDefine is searched from the decor view and is null until the confirmation exists,
        // hence the null check before isShown.
        await("the confirmation", () -> decor(history).findViewById(R.id.tvDefine) != null
                && decor(history).findViewById(R.id.tvDefine).isShown());
        tap(decor(history).findViewById(R.id.tvDefine));
        await("the history cleared", () -> rows(learning).isEmpty());

        // Clearing every row leaves manage mode: the button reads the administration string again
        // and the search icon is shown.
        assertEquals(history.getString(R.string.administration), ((TextView) history.findViewById(R.id.tv_manager)).getText().toString());
        assertTrue(history.findViewById(R.id.iv_search).isShown());
    }

    /** Publishes a learning video (15 s long) as the current account. */
    private static void publish(String title) {
        PublishLearnVideoRequest r = new PublishLearnVideoRequest();
        // The path is built from the backend base URL and the title's hashCode, so each distinct
        // title gets its own file name; a negative hashCode puts a '-' in the name.
        r.setVideoUrl(backend.getBaseUrl() + "oss/feed/" + title.hashCode() + ".mp4");
        r.setVideoTitle(title);
        r.setVideoAbout(title);
        r.setVideoDuration(15);
        // Both tests publish into category 904 with a 15-second duration; publishing must succeed,
        // or the test fails here.
        r.setCategoryId(904);
        assertTrue(RetrofitManager.getRetrofitManager().getLearnVideoService().publishLearnVideo(r).blockingFirst().resultStatus);
    }

    private static List<?> rows(RecyclerView list) {
        // Works only for lists whose adapter is a BaseQuickAdapter, whose getData is the list of
        // rows it holds.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static MainHomeFragment home(MainActivity main) {
        // Only the activity's top-level fragments are searched, and null comes back until the home
        // fragment is added, which the home-tab await polls for.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFragment) {
                return (MainHomeFragment) f;
            }
        }
        return null;
    }
}
