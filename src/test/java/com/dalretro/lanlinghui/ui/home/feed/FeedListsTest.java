package com.dalretro.lanlinghui.ui.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.ui.home.VideoSlideBrowserFragment;
import com.dalretro.lanlinghui.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the main screen, each swipe feed of the home tab lists the videos published for it: the
 * follow feed those of followed accounts, the recommend feed all of them, the folk artist feed
 * the learning videos of the folk artist categories.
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
}
