package com.dalretro.lanlinghui.ui.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.ui.comment.dialog.VideoOperatorView;
import com.dalretro.lanlinghui.ui.home.VideoSlideBrowserFragment;
import com.dalretro.lanlinghui.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * From the main screen, each swipe feed of the home tab lists the videos published for it: the
 * follow feed those of followed accounts, the recommend feed all of them, the folk artist feed
 * the learning videos of the folk artist categories; the follow feed, seen empty before, lists an
 * author followed from the recommend feed once the user comes back to it; the recommend feed,
 * refreshed once every video was seen, shows videos again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedListsTest extends FeedTestBase {

    @Test
    public void eachFeedListsTheVideosPublishedForIt() {
        int author = signIn("13900001001").getAccountId();
        publishShort("关注的人的短视频");
        publishLearn("民间艺人的戏曲", 904);
        signIn("13900001002");
        publishShort("没关注的人的短视频");
        signIn("13900001003");
        assertTrue(RetrofitManager.getRetrofitManager().getMyService().followAccount(author).blockingFirst().resultStatus);

        MainActivity main = launch(MainActivity.class);
        VideoSlideBrowserFragment follow = openFeed(main, R.id.tvFollow);
        swipeTo(follow, "关注的人的短视频");
        swipeTo(follow, "民间艺人的戏曲");
        assertEquals(-1, indexOf(follow, "没关注的人的短视频"));

        VideoSlideBrowserFragment recommend = openFeed(main, R.id.tvRecommend);
        swipeTo(recommend, "关注的人的短视频");
        swipeTo(recommend, "没关注的人的短视频");

        VideoSlideBrowserFragment artist = openFeed(main, R.id.tvArtist);
        swipeTo(artist, "民间艺人的戏曲");
        assertEquals(-1, indexOf(artist, "关注的人的短视频"));
    }

    @Test
    public void followFeedShowsAnAuthorFollowedFromTheRecommendFeed() {
        signIn("13900001011");
        publishShort("刚关注的人的短视频");
        signIn("13900001012");
        MainActivity main = launch(MainActivity.class);
        VideoSlideBrowserFragment follow = openFeed(main, R.id.tvFollow);
        await("the empty follow feed", () -> main.getString(R.string.no_recommended_video_).equals(ShadowToast.getTextOfLatestToast()));

        VideoOperatorView controls = swipeTo(openFeed(main, R.id.tvRecommend), "刚关注的人的短视频");
        tap(controls.findViewById(R.id.ivFocus));
        await("followed", () -> controls.findViewById(R.id.ivFocus).getVisibility() != View.VISIBLE);
        assertSame(follow, openFeed(main, R.id.tvFollow));
        swipeTo(follow, "刚关注的人的短视频");
    }

    @Test
    public void recommendFeedRefreshedAfterEveryVideoWasSeenShowsVideosAgain() {
        signIn("13900001021");
        publishShort("看完又刷新的短视频");
        MainActivity main = launch(MainActivity.class);
        VideoSlideBrowserFragment recommend = openFeed(main, R.id.tvRecommend);
        swipeTo(recommend, "看完又刷新的短视频");
        int all = videos(recommend).getItemCount();
        pager(recommend).setCurrentItem(all - 1, false);
        await("more videos at the end", () -> videos(recommend).getItemCount() > all);

        VideoInfo second = videos(recommend).getItem(1);
        assertSame(recommend, openFeed(main, R.id.tvRecommend));
        await("the feed refreshed", () -> videos(recommend).getItemCount() > 1 && videos(recommend).getItem(1) != second);
        swipeTo(recommend, "看完又刷新的短视频");
    }
}
