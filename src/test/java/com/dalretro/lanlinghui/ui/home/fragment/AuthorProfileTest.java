/*
 * Tests the author profile in two places. HomePersonalCenterFragment is reached by a left swipe
 * past the main screen's last home feed, after an UpdateCurrentAccountIdEvent names the author.
 * PersonalCenterActivity is opened by intent or from my follows. Helpers create authors through
 * the app's services, follow them, send swipes and find the resumed main page. Each test signs in
 * as the viewer last, so the screens show what the viewer sees. The checks cover the hidden
 * unblock button, the chat bar shown only for another account, each tab's rows opening their
 * details, and a second page of short videos.
 */
package com.dalretro.lanlinghui.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.my.request.InfoRequest;
import com.dalretro.lanlinghui.entry.publish.request.PublishDynamicRequest;
import com.dalretro.lanlinghui.entry.publish.request.PublishLearnVideoRequest;
import com.dalretro.lanlinghui.entry.publish.request.PublishVideoRequest;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.home.UpdateCurrentAccountIdEvent;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.main.fragment.MainHomeFragment;
import com.dalretro.lanlinghui.ui.my.DynamicDetailsActivity;
import com.dalretro.lanlinghui.ui.my.FollowActivity;
import com.dalretro.lanlinghui.ui.my.MyTabTestBase;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.my.info.fragment.PersonalShortVideoFragment;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The author profile of the main screen (HomePersonalCenterFragment behind the tabs) and the
 * profile page: each shows the author's data, and neither offers 移出黑名单 while nobody is
 * blocked. Reached from my follows, the profile page lists the author's learning videos, short
 * videos and dynamics under its tabs, and a row of each opens it; pulled up at the end of the
 * short videos, it loads their next page.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorProfileTest extends MyTabTestBase {

    @Test
    public void swipeLeftPastTheHomeFeedOpensTheAuthorOfTheVideoInFront() throws Exception {
        // authorNamed leaves the author signed in, so the viewer must sign in afterwards for the
        // screens to be the viewer's.
        int author = authorNamed("13800001711", "主屏里的作者");
        signIn("13800001712");
        MainActivity main = open(MainActivity.class, new Intent()).get();
        MainHomeFragment home = (MainHomeFragment) frontPage(main);
        ViewPager feeds = home.getView().findViewById(R.id.view_pager);
        // Moves the home pager to its last feed, so the left swipe that follows goes past it to
        // the author profile.
        feeds.setCurrentItem(feeds.getAdapter().getCount() - 1);
        // What the feed posts when the author's video comes to the front.
        EventBus.getDefault().post(new UpdateCurrentAccountIdEvent("", author));

        swipeLeft(main);
        // The profile counts as in front once it is the resumed fragment in the viewPager
        // container.
        await("the author profile in front", () -> frontPage(main) instanceof HomePersonalCenterFragment);
        View profile = frontPage(main).getView();
        await("the author's nickname", () -> showsText(profile, "主屏里的作者"));
        // No account is blocked by this viewer, so the unblock button is GONE rather than merely
        // invisible.
        assertEquals(View.GONE, profile.findViewById(R.id.removeBlackout).getVisibility());

        tap(profile.findViewById(R.id.iv_back));
        // Compared by identity: going back must return the same MainHomeFragment instance.
        await("home again", () -> frontPage(main) == home);
    }

    @Test
    public void anAuthorsProfileAfterMyOwnOffersTheChat() throws Exception {
        int author = authorNamed("13800001721", "可私信的作者");
        int me = signIn("13800001722").getAccountId();
        MainActivity main = open(MainActivity.class, new Intent()).get();
        MainHomeFragment home = (MainHomeFragment) frontPage(main);
        ViewPager feeds = home.getView().findViewById(R.id.view_pager);
        feeds.setCurrentItem(feeds.getAdapter().getCount() - 1);
        // The event names the viewer's own account, so the profile opened is the viewer's. It
        // keeps the chat bar INVISIBLE.
        EventBus.getDefault().post(new UpdateCurrentAccountIdEvent("", me));
        swipeLeft(main);
        await("my own profile in front", () -> frontPage(main) instanceof HomePersonalCenterFragment);
        View profile = frontPage(main).getView();
        await("my profile, without the chat", () -> profile.findViewById(R.id.bottomLayout).getVisibility() == View.INVISIBLE);
        tap(profile.findViewById(R.id.iv_back));
        await("home again", () -> frontPage(main) == home);

        EventBus.getDefault().post(new UpdateCurrentAccountIdEvent("", author));
        swipeLeft(main);
        // the header may come before the whole profile, which shows the chat
        await("the author's profile, with the chat", () -> frontPage(main) instanceof HomePersonalCenterFragment
                && showsText(profile, "可私信的作者") && profile.findViewById(R.id.bottomLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void profilePageOffersNoUnblockWhileNobodyIsBlocked() {
        int author = authorNamed("13800001713", "资料页作者");
        signIn("13800001714");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class);
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_ACCOUNT_ID, author);
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_SELF, false);
        // Opened directly by intent, with no follow, to check the page on its own.
        PersonalCenterActivity profile = launch(PersonalCenterActivity.class, intent);
        await("the profile", () -> showsText(decor(profile), "资料页作者"));
        assertEquals(View.GONE, profile.findViewById(R.id.removeBlackout).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFollowedUsersProfileShowsTheRowsOfEachTabAndEachOpensItsDetail() throws Exception {
        int author = authorNamed("13800001715", "有作品的作者");
        PublishLearnVideoRequest learn = new PublishLearnVideoRequest();
        // The video URL is built on backend's base URL, so the file is served from the test
        // backend.
        learn.setVideoUrl(backend.getBaseUrl() + "oss/feed/learn.mp4");
        learn.setVideoTitle("瓷砖铺贴");
        learn.setVideoAbout("瓷砖铺贴");
        learn.setCategoryId(104);
        // Published while the author is still signed in, so the work is theirs. blockingFirst
        // finishes each publish before fromMyFollows switches to the viewer.
        RetrofitManager.getRetrofitManager().getLearnVideoService().publishLearnVideo(learn).blockingFirst();
        PublishVideoRequest video = new PublishVideoRequest();
        video.setVideoUrl(backend.getBaseUrl() + "oss/feed/short.mp4");
        video.setDescription("砌砖的短视频");
        RetrofitManager.getRetrofitManager().getShortVideoService().publishVideo(video).blockingFirst();
        RetrofitManager.getRetrofitManager().getDynamicService().publishDynamic(new PublishDynamicRequest("今天上梁了", "", "ALL")).blockingFirst();
        PersonalCenterActivity profile = fromMyFollows("13800001716", author, "有作品的作者");
        ViewPager tabs = profile.findViewById(R.id.magicViewPager);

        await("the learning video's row", () -> showsText(tabs, "瓷砖铺贴"));
        // rowOf turns the matched text into its list row, which is the view tapped.
        tap(rowOf(findText(tabs, "瓷砖铺贴")));
        LearnVideoDetailsActivity learning = launch(LearnVideoDetailsActivity.class, AppSteps.nextStarted(profile));
        await("the learning video", () -> showsText(decor(learning), "瓷砖铺贴"));

        // The indicator's CommonNavigator gives the tab titles: index 1 is the short videos and
        // index 2 the dynamics.
        CommonNavigator titles = (CommonNavigator) ((MagicIndicator) profile.findViewById(R.id.magicIndicator)).getNavigator();
        tap((View) titles.getPagerTitleView(1));
        RecyclerView shorts = page(profile, PersonalShortVideoFragment.class).findViewById(R.id.recyclerView);
        // Waits for one data item and for one laid-out child, since the next step taps
        // getChildAt(0).
        await("the short video's row", () -> ((BaseQuickAdapter<?, ?>) shorts.getAdapter()).getData().size() == 1
                && shorts.getChildCount() == 1);
        tap(shorts.getChildAt(0));
        ComplexVideoBrowserActivity player = launch(ComplexVideoBrowserActivity.class, AppSteps.nextStarted(profile));
        await("the short video in the player", () -> showsText(decor(player), "砌砖的短视频"));

        tap((View) titles.getPagerTitleView(2));
        await("the dynamic's row", () -> showsText(tabs, "今天上梁了"));
        tap(rowOf(findText(tabs, "今天上梁了")));
        DynamicDetailsActivity dynamic = launch(DynamicDetailsActivity.class, AppSteps.nextStarted(profile));
        await("the dynamic", () -> showsText(decor(dynamic), "今天上梁了"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pullingUpAtTheEndOfTheShortVideosLoadsTheNextPage() throws Exception {
        int author = authorNamed("13800001717", "视频很多的作者");
        // One more than a page: 19 videos against 18 a page, so the first load shows 18 and only a
        // second page brings the 19th.
        for (int i = 0; i < 19; i++) { // the page holds 18
            PublishVideoRequest video = new PublishVideoRequest();
            video.setVideoUrl(backend.getBaseUrl() + "oss/feed/short.mp4");
            video.setDescription("短视频" + i);
            RetrofitManager.getRetrofitManager().getShortVideoService().publishVideo(video).blockingFirst();
        }
        PersonalCenterActivity profile = fromMyFollows("13800001718", author, "视频很多的作者");
        tap((View) tabStrip(profile).getPagerTitleView(1));
        RecyclerView shorts = page(profile, PersonalShortVideoFragment.class).findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) shorts.getAdapter();
        await("the first page", () -> rows.getData().size() == 18);
        await("the second page", () -> {
            // drag runs inside the condition, so each check pulls the list up again until the data
            // grows from 18 to 19.
            drag(profile, shorts, true);
            return rows.getData().size() == 19;
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aProfileOpensWithItsTabStripOnScreenAboveItsList() throws Exception {
        int author = authorNamed("13800001719", "标签在屏上的作者");
        PersonalCenterActivity profile = fromMyFollows("13800001720", author, "标签在屏上的作者");
        await("the profile", () -> showsText(decor(profile), "标签在屏上的作者"));
        View strip = profile.findViewById(R.id.magicIndicator);
        int[] at = new int[2];
        // getLocationInWindow fills at[0] with x and at[1] with y, in window pixels.
        strip.getLocationInWindow(at);
        int screen = decor(profile).getHeight();
        // on screen, with at least a third of the screen left to the tab's list under it
        assertTrue("the tab strip ends at y " + (at[1] + strip.getHeight()) + " of " + screen,
                screen - (at[1] + strip.getHeight()) >= screen / 3);
    }

    /** Signs in with the phone, follows the author and opens their profile from my follows. */
    private static PersonalCenterActivity fromMyFollows(String phone, int author, String nickname) throws Exception {
        signIn(phone);
        // The follow is made through the service as the viewer, so the follow list already has the
        // author when FollowActivity opens.
        RetrofitManager.getRetrofitManager().getMyService().followAccount(author).blockingFirst();
        FollowActivity follows = launch(FollowActivity.class, fromMyTab(R.id.followLayout));
        await("the author in my follows", () -> showsText(decor(follows), nickname));
        // The tap goes to the row's image view, which opens the author's profile as the activity
        // started next.
        tap(rowOf(findText(decor(follows), nickname)).findViewById(R.id.image));
        return launch(PersonalCenterActivity.class, AppSteps.nextStarted(follows));
    }

    private static int authorNamed(String phone, String nickname) {
        // Signs in as the author, so the nickname set next and any publishing by the caller belong
        // to this account until another signIn.
        int id = signIn(phone).getAccountId();
        InfoRequest info = new InfoRequest();
        info.setNickname(nickname);
        RetrofitManager.getRetrofitManager().getMyService().infoPut(info).blockingFirst();
        return id;
    }

    /** A quick swipe from right to left across the screen. */
    private static void swipeLeft(MainActivity main) {
        long t = SystemClock.uptimeMillis();
        float y = 300;
        // The four events share downTime t and move at y 300 from x 300 to 40, which is 260 px
        // leftward in 50 ms. They are dispatched to the activity, so the window's views handle
        // them as a finger swipe.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 40, y, 0));
    }

    /** The main screen's page that is resumed. */
    private static Fragment frontPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in the viewPager container count, and of those only the resumed one.
            if (f.getId() == R.id.viewPager && f.isResumed()) {
                return f;
            }
        }
        // Gives null when no page is resumed, so the callers' instanceof and identity checks read
        // false and keep waiting.
        return null;
    }
}
