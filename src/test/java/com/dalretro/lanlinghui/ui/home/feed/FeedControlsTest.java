package com.dalretro.lanlinghui.ui.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.Follow;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.money.request.DepositRequest;
import com.dalretro.lanlinghui.ui.comment.dialog.VideoOperatorView;
import com.dalretro.lanlinghui.ui.home.VideoSlideBrowserFragment;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.ui.utils.MyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * The controls of a page of the recommend feed, on another account's short video: a tap pauses
 * and resumes it, the thumbs-up, the follow, the favourite into a chosen folder and the tip in
 * coins reach the stand-in and show on the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedControlsTest extends FeedTestBase {

    @Test
    public void tapOnThePagePausesAndResumesThePlayer() {
        VideoSlideBrowserFragment feed = recommendFeedWith("13900002001", "13900002002", "轻点暂停的短视频");
        VideoOperatorView controls = swipeTo(feed, "轻点暂停的短视频");

        tapOnce(controls);
        await("paused", () -> !player(feed).isPlaying() && controls.findViewById(R.id.ivPlay).getVisibility() == View.VISIBLE);
        tapOnce(controls);
        await("playing again", () -> player(feed).isPlaying() && controls.findViewById(R.id.ivPlay).getVisibility() == View.GONE);
    }

    @Test
    public void thumbsUpAndFollowAreKeptByTheServer() {
        VideoSlideBrowserFragment feed = recommendFeedWith("13900002011", "13900002012", "点赞关注的短视频");
        VideoOperatorView controls = swipeTo(feed, "点赞关注的短视频");
        int videoId = videos(feed).getItem(pager(feed).getCurrentItem()).getVideoId();
        int author = videos(feed).getItem(pager(feed).getCurrentItem()).getAccountId();

        tap(controls.findViewById(R.id.ivVideoGive));
        await("one thumbs-up", () -> "1".contentEquals(((TextView) controls.findViewById(R.id.tvVideoGiveCount)).getText()));
        VideoDetail detail = RetrofitManager.getRetrofitManager().getShortVideoService().fetchVideoDetail(videoId).blockingFirst().resultData;
        assertEquals(1, detail.getFavourNum());

        tap(controls.findViewById(R.id.ivFocus));
        await("followed", () -> controls.findViewById(R.id.ivFocus).getVisibility() != View.VISIBLE);
        List<Follow> follows = RetrofitManager.getRetrofitManager().getMyService().follows(1, 20).blockingFirst().resultData;
        assertEquals(author, follows.get(0).getAccountId());
    }

    @Test
    public void favouriteGoesIntoTheChosenFolder() {
        VideoSlideBrowserFragment feed = recommendFeedWith("13900002021", "13900002022", "收藏进收藏夹的短视频");
        int folder = RetrofitManager.getRetrofitManager().getMyService()
                .createCollect(MyUtil.getRequestBodyObject(Collections.singletonMap("favoritesName", "学手艺"))).blockingFirst().resultData;
        VideoOperatorView controls = swipeTo(feed, "收藏进收藏夹的短视频");
        int videoId = videos(feed).getItem(pager(feed).getCurrentItem()).getVideoId();

        tap(controls.findViewById(R.id.ivVideoFav));
        MainActivity main = (MainActivity) feed.requireActivity();
        await("the folders", () -> findText(decor(main), "学手艺") != null);
        tap((View) findText(decor(main), "学手艺").getParent());
        tap(decor(main).findViewById(R.id.tv_complete));
        await("one favourite", () -> "1".contentEquals(((TextView) controls.findViewById(R.id.tvVideoFavCount)).getText()));

        List<VideoDetail> inFolder = RetrofitManager.getRetrofitManager().getMyService()
                .getShortVideoCollect(folder, "LIVE_VIDEO", 1, 20, null).blockingFirst().resultData;
        assertEquals(1, inFolder.size());
        assertEquals(videoId, inFolder.get(0).getVideoId());
    }

    @Test
    public void tipPaysTheAuthorInCoins() {
        signIn("13900002032");
        RetrofitManager.getRetrofitManager().getMoneyService().deposit(new DepositRequest(2, "WX")).blockingFirst();
        backend.markPaid(backend.lastOrder("13900002032"));
        VideoSlideBrowserFragment feed = recommendFeedWith("13900002031", "13900002032", "打赏的短视频");
        VideoOperatorView controls = swipeTo(feed, "打赏的短视频");

        tap(controls.findViewById(R.id.ivGift));
        MainActivity main = (MainActivity) feed.requireActivity();
        await("the coin sheet", () -> decor(main).findViewById(R.id.tvGoldBean10) != null
                && decor(main).findViewById(R.id.tvGoldBean10).isShown());
        tap(decor(main).findViewById(R.id.tvGoldBean10));
        tap(decor(main).findViewById(R.id.tvGiveGoldBean));
        await("the tip paid", () -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, RetrofitManager.getRetrofitManager().getLoginService().homepage().blockingFirst().resultData.getCoinNum());
    }

    /** The author publishes the short video; the viewer, signed in, opens the recommend feed. */
    private static VideoSlideBrowserFragment recommendFeedWith(String author, String viewer, String description) {
        signIn(author);
        publishShort(description);
        signIn(viewer);
        MainActivity main = launch(MainActivity.class);
        return openFeed(main, R.id.tvRecommend);
    }

    /** A single tap on the view, confirmed once the double-tap time has passed. */
    private static void tapOnce(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
