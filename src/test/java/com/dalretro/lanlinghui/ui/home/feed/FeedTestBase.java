package com.dalretro.lanlinghui.ui.home.feed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.adapter.TestVideoAdapter2;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.publish.request.PublishLearnVideoRequest;
import com.dalretro.lanlinghui.entry.publish.request.PublishVideoRequest;
import com.dalretro.lanlinghui.ui.comment.dialog.VideoOperatorView;
import com.dalretro.lanlinghui.ui.home.VideoSlideBrowserFragment;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.main.fragment.MainHomeFragment;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.widget.ui.video.DkVideoView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The home tab's swipe feeds (follow, recommend, folk artist: VideoSlideBrowserFragment pages of
 * MainHomeFragment): videos published through the app's own services, and the feed page in
 * front with its operator view.
 */
public abstract class FeedTestBase extends SignedInTestBase {

    /** Publishes a short video as the current account (ShortVideoService, as the publish screen does). */
    protected static void publishShort(String description) {
        PublishVideoRequest r = new PublishVideoRequest();
        r.setVideoUrl(backend.getBaseUrl() + "oss/feed/" + description.hashCode() + ".mp4");
        r.setDescription(description);
        r.setWidth(720);
        r.setHeight(1280);
        assertTrue(RetrofitManager.getRetrofitManager().getShortVideoService().publishVideo(r).blockingFirst().resultStatus);
    }

    /** Publishes a learning video in the category as the current account (LearnVideoService). */
    protected static void publishLearn(String title, int categoryId) {
        PublishLearnVideoRequest r = new PublishLearnVideoRequest();
        r.setVideoUrl(backend.getBaseUrl() + "oss/feed/" + title.hashCode() + ".mp4");
        r.setVideoTitle(title);
        r.setVideoAbout(title);
        r.setCategoryId(categoryId);
        assertTrue(RetrofitManager.getRetrofitManager().getLearnVideoService().publishLearnVideo(r).blockingFirst().resultStatus);
    }

    static MainHomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFragment) {
                return (MainHomeFragment) f;
            }
        }
        return null;
    }

    /** The feed page in front on the home tab (its pager resumes only that page), or null. */
    static VideoSlideBrowserFragment frontFeed(MainActivity main) {
        MainHomeFragment home = home(main);
        if (home == null) {
            return null;
        }
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof VideoSlideBrowserFragment && f.isResumed()) {
                return (VideoSlideBrowserFragment) f;
            }
        }
        return null;
    }

    /**
     * Taps the home tab's title for a feed (in its top bar: a feed page's controls hold a
     * tvFollow too) and waits until that feed is in front; a tap on the feed in front refreshes it.
     */
    static VideoSlideBrowserFragment openFeed(MainActivity main, int title) {
        await("the home tab", () -> home(main) != null && home(main).getView() != null);
        tap(home(main).getView().findViewById(R.id.topLayout).findViewById(title));
        await("the feed in front", () -> frontFeed(main) != null);
        return frontFeed(main);
    }

    static ViewPager2 pager(VideoSlideBrowserFragment feed) {
        return feed.getView().findViewById(R.id.viewpager2);
    }

    /** The operator view (controls) of the page in front, once it is laid out. */
    static VideoOperatorView controls(VideoSlideBrowserFragment feed) {
        ViewPager2 pager = pager(feed);
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForLayoutPosition(pager.getCurrentItem());
        return holder == null ? null : ((TestVideoAdapter2.MyViewHolder) holder).getOperatorView();
    }

    /** A single tap on the view as a touch (down, then up), confirmed once the double-tap time has passed. */
    static void tapOnce(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static TestVideoAdapter2 videos(VideoSlideBrowserFragment feed) {
        return (TestVideoAdapter2) pager(feed).getAdapter();
    }

    /** The player on the page in front (the feed puts it beneath the page's cover and controls). */
    static DkVideoView player(VideoSlideBrowserFragment feed) {
        VideoOperatorView controls = controls(feed);
        View first = controls == null ? null : ((ViewGroup) controls.getParent()).getChildAt(0);
        return first instanceof DkVideoView ? (DkVideoView) first : null;
    }

    /**
     * Swipes the feed on (the feed loads more as its end nears) until the video with this
     * description is in it, then to that video, and waits until its page shows the description
     * and plays; its controls.
     */
    static VideoOperatorView swipeTo(VideoSlideBrowserFragment feed, String description) {
        await("the video in the feed", () -> {
            if (indexOf(feed, description) < 0 && videos(feed).getItemCount() > 0) {
                pager(feed).setCurrentItem(videos(feed).getItemCount() - 1, false);
            }
            return indexOf(feed, description) >= 0;
        });
        pager(feed).setCurrentItem(indexOf(feed, description), false);
        await("the video shown and playing", () -> player(feed) != null && player(feed).isPlaying()
                && showsText(controls(feed), description));
        return controls(feed);
    }

    static int indexOf(VideoSlideBrowserFragment feed, String description) {
        List<VideoInfo> list = videos(feed) == null ? new ArrayList<>() : videos(feed).getData();
        for (int i = 0; i < list.size(); i++) {
            if (description.equals(list.get(i).getDescription())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the shown text where the screen listens for it: itself or the nearest clickable parent (a list row, a tab). */
    protected static void tapText(View root, String text) {
        View v = findText(root, text);
        while (v != null && !v.isClickable() && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("no shown text " + text);
        }
        tap(v);
    }
}
