/*
 * Drives the home feeds under Robolectric, then reads the view counts back through the app's own
 * Retrofit services. The first test publishes two learning videos and two short videos as one
 * account, then signs in as a second account. It watches all four through the feeds, checks that
 * each count is one, and walks through the my page to the browsing history to compare row order by
 * video id. The second test watches while signed out, then advances the main looper to check that
 * the count stays at one. The private helpers map a feed item or history row to its id, and an id
 * to its count.
 */
package com.dalretro.lanlinghui.ui.home.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.home.VideoSlideBrowserFragment;
import com.dalretro.lanlinghui.ui.home.player.SimpleVideoPlayer;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.main.fragment.MyFragment;
import com.dalretro.lanlinghui.ui.my.record.RecordManagerActivity;
import com.dalretro.lanlinghui.ui.my.record.fragment.RecordLearnVideoManagerFragment;
import com.dalretro.lanlinghui.ui.my.record.fragment.RecordShortVideoManagerFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.ui.setting.CurrentInfoSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * The videos watched on the home feeds are reported as views: signed in, they stand in the
 * browsing history's tabs, newest first, and count once each; signed out, by the device, once
 * however long the video is left playing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedViewsTest extends FeedTestBase {

    @Test
    public void watchedVideosAreInTheBrowsingHistoryNewestFirstAndCounted() {
        // Publishing and watching happen as different accounts, so the views counted and the
        // history shown belong to the second account.
        signIn("13900007001");
        publishLearn("学习视频一", 904);
        publishLearn("学习视频二", 904);
        publishShort("短视频一");
        publishShort("短视频二");
        signIn("13900007002");
        MainActivity main = launch(MainActivity.class);
        // each feed shows the newest video not seen yet first
        VideoSlideBrowserFragment life = openFeed(main, R.id.tvRecommend);
        // The short videos are watched in reverse of publish order. By the comment above, the feed
        // shows short video two first, and each watch leaves the later-watched video as the newer
        // history entry.
        int short2 = watch(life, "短视频二");
        int short1 = watch(life, "短视频一");
        VideoSlideBrowserFragment artist = openFeed(main, R.id.tvArtist);
        int learn2 = watch(artist, "学习视频二");
        int learn1 = watch(artist, "学习视频一");
        // Each count must read exactly 1. A view reported twice for any of the four videos would
        // keep this condition false.
        await("each view counted once", () -> views(short2) == 1 && views(short1) == 1
                && learnViews(learn2) == 1 && learnViews(learn1) == 1);

        // The history entry is tapped only after MyFragment is the resumed fragment, so the my
        // page is in front when historyLayout is looked up.
        tap(main.findViewById(R.id.main_my));
        await("the my page", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyFragment && f.isResumed()));
        tap(main.findViewById(R.id.historyLayout));
        RecordManagerActivity history = launch(RecordManagerActivity.class, nextStarted(main));
        // learn1 was watched after learn2, so newest first puts learn1 above learn2. before() also
        // requires both to be present.
        await("the learning videos, newest first", () -> before(rows(history, RecordLearnVideoManagerFragment.class), learn1, learn2));
        // Tab 1 of the history's SlidingTabLayout holds the short videos. The tap goes to the
        // parent of the title view.
        tap((View) ((SlidingTabLayout) history.findViewById(R.id.tab_layout)).getTitleView(1).getParent());
        await("the short videos, newest first", () -> before(rows(history, RecordShortVideoManagerFragment.class), short1, short2));

        RecyclerView list = page(history, RecordShortVideoManagerFragment.class).findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so short1's
        // row must be on screen at this screen size.
        tap(list.findViewHolderForAdapterPosition(indexOf(rows(history, RecordShortVideoManagerFragment.class), short1)).itemView);
        ComplexVideoBrowserActivity browser = launch(ComplexVideoBrowserActivity.class, nextStarted(history));
        // The browser's video_container holds the player as its first child. The wait ends when
        // that child is a SimpleVideoPlayer in the playing state.
        await("the video playing on the screen", () -> {
            View player = ((ViewGroup) browser.findViewById(R.id.video_container)).getChildAt(0);
            return player instanceof SimpleVideoPlayer && ((SimpleVideoPlayer) player).getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING;
        });
        // Playing again from the history counts a second view, so short1 goes from 1 to 2.
        await("its view counted", () -> views(short1) == 2);
    }

    @Test
    public void signedOutAShortVideosViewIsCountedByTheDevice() {
        signIn("13900007011");
        publishShort("没登录看的短视频");
        // The account is cleared after publishing, so the feed is opened and watched signed out.
        CurrentInfoSetting.INSTANCE.clearAccount();
        VideoSlideBrowserFragment feed = openFeed(launch(MainActivity.class), R.id.tvRecommend);
        int video = watch(feed, "没登录看的短视频");
        await("the view counted", () -> views(video) == 1);

        // left playing past its loops (a 15 s clip), it is still one view
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        await("still playing", () -> player(feed).isPlaying());
        // The remaining main-looper tasks run before the count is read, so a view reported by a
        // later loop would show up in the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, views(video));
    }

    /** Swipes the feed to the video and lets it play; its id. */
    private static int watch(VideoSlideBrowserFragment feed, String description) {
        // swipeTo brings the video to the front. Its id is then read from the feed adapter's item
        // at the index whose description matches.
        swipeTo(feed, description);
        return videos(feed).getItem(indexOf(feed, description)).getVideoId();
    }

    private static int views(int shortVideo) {
        // blockingFirst waits for the Observable's first emission. viewNum is the count the server
        // reports for the short video.
        return RetrofitManager.getRetrofitManager().getShortVideoService().fetchVideoDetail(shortVideo).blockingFirst().resultData.getViewNum();
    }

    private static int learnViews(int learnVideo) {
        // Learning videos have their own count, read through the study service's detail rather
        // than the short video service.
        return RetrofitManager.getRetrofitManager().getStudyService().learnVideo(learnVideo).blockingFirst().resultData.getViewNum();
    }

    /** The rows the history page's list holds. */
    private static List<?> rows(RecordManagerActivity history, Class<? extends Fragment> type) {
        // The page fragment of the given type holds a RecyclerView whose BaseQuickAdapter data
        // list is the rows in display order.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) page(history, type).findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /** Whether both videos are in the rows, the first above the second. */
    private static boolean before(List<?> rows, int first, int second) {
        // indexOf gives -1 when a video is absent. If second is absent, first < -1 is false, so
        // both must be present. Example: rows [learn1, learn2] gives 0 < 1, which is true.
        return indexOf(rows, first) >= 0 && indexOf(rows, first) < indexOf(rows, second);
    }

    private static int indexOf(List<?> rows, int videoId) {
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            // Short video rows are VideoDetail and compared by videoId. Any other row is read as a
            // LearnVideoBean and compared by learnVideoId.
            if ((row instanceof VideoDetail ? ((VideoDetail) row).getVideoId() : ((LearnVideoBean) row).getLearnVideoId()) == videoId) {
                return i;
            }
        }
        return -1;
    }
}
