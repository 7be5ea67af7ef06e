/*
 * Each test creates the content as one account, signs a second account in, and opens a search
 * screen from its parent screen: a profile, the favourites or the watch history. It then types a
 * keyword, takes the view of the page that shows the results through page, and waits for the
 * expected title there. Tapping that title must start the expected screen, which assertStarted
 * checks by taking the next started intent. The short-video test goes on into the browser, waits
 * for playback, posts a comment, and checks the count. shortVideoBy publishes as the author and
 * looks up the new video's id, so the liking and watching tests have a real id to act on.
 */
package com.dalretro.lanlinghui.ui.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.request.LikeRequest;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.home.player.SimpleVideoPlayer;
import com.dalretro.lanlinghui.ui.home.feed.FeedTestBase;
import com.dalretro.lanlinghui.ui.my.activity.collect.CollectSearchActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.my.info.PersonalSearchActivity;
import com.dalretro.lanlinghui.ui.my.info.fragment.PersonalSearchLearningVideoFragment;
import com.dalretro.lanlinghui.ui.my.info.fragment.PersonalSearchShortVideoFragment;
import com.dalretro.lanlinghui.ui.my.manager.LikeManagerActivity;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeShortVideoManagerFragment;
import com.dalretro.lanlinghui.ui.my.record.RecordManagerActivity;
import com.dalretro.lanlinghui.ui.my.record.RecordSearchActivity;
import com.dalretro.lanlinghui.ui.my.record.fragment.RecordShortVideoManagerFragment;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.widget.ui.CustomSearchView;
import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The searches over one's own lists: one user's content (from their profile), the favourites and
 * the watch history each show what they find for a keyword and open it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyContentSearchTest extends FeedTestBase {

    @Test
    public void userContentSearchFindsTheirLearningVideoAndOpensIt() {
        // The author's account id is kept for the profile intent; the author publishes before the
        // reader signs in.
        int author = signIn("13900006001").getAccountId();
        publishLearn("砌墙入门", 104);
        signIn("13900006002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class);
        // The extras open the author's profile as seen by someone else, not the reader's own.
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_ACCOUNT_ID, author);
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_SELF, false);
        PersonalCenterActivity profile = launch(PersonalCenterActivity.class, intent);
        // The search icon is tapped only after the profile shows the author, so the profile has
        // loaded.
        await("the profile", () -> showsText(decor(profile), "用户6001"));
        tap(profile.findViewById(R.id.ivSearch));
        PersonalSearchActivity search = launch(PersonalSearchActivity.class, nextStarted(profile));

        ((EditText) search.findViewById(R.id.et_search)).setText("砌墙");
        View learning = page(search, PersonalSearchLearningVideoFragment.class);
        await("the learning video", () -> showsText(learning, "砌墙入门"));
        tapText(learning, "砌墙入门");
        assertStarted(search, LearnVideoDetailsActivity.class);
    }

    @Test
    public void userContentSearchOpensTheirShortVideoThatPlaysAndTakesAComment() {
        int author = signIn("13900006031").getAccountId();
        publishShort("评论的刷墙视频");
        signIn("13900006032");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class);
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_ACCOUNT_ID, author);
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_SELF, false);
        PersonalCenterActivity profile = launch(PersonalCenterActivity.class, intent);
        await("the profile", () -> showsText(decor(profile), "用户6031"));
        tap(profile.findViewById(R.id.ivSearch));
        PersonalSearchActivity search = launch(PersonalSearchActivity.class, nextStarted(profile));
        // The short-video tab is chosen before the keyword is typed, so that page is the one that
        // searches.
        tapText(search.findViewById(R.id.magicIndicator), "短视频");
        ((EditText) search.findViewById(R.id.et_search)).setText("刷墙");
        RecyclerView shorts = page(search, PersonalSearchShortVideoFragment.class).findViewById(R.id.recyclerView);
        // The adapter's data must hold exactly one video, the one just published that matches
        // "刷墙".
        await("the short video", () -> ((BaseQuickAdapter<?, ?>) shorts.getAdapter()).getData().size() == 1);
        tap(shorts.getChildAt(0));
        ComplexVideoBrowserActivity browser = launch(ComplexVideoBrowserActivity.class, nextStarted(search));

        // The player is the first child of video_container, and it must be a SimpleVideoPlayer in
        // the playing state, not only present.
        await("the video playing on the screen", () -> {
            View player = ((ViewGroup) browser.findViewById(R.id.video_container)).getChildAt(0);
            return player instanceof SimpleVideoPlayer && ((SimpleVideoPlayer) player).getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING;
        });
        tap(browser.findViewById(R.id.ivVideoComment));
        // The comment field is checked for null before isShown, so the wait keeps polling until
        // the sheet is built.
        await("the comment sheet", () -> decor(browser).findViewById(R.id.etText) != null
                && decor(browser).findViewById(R.id.etText).isShown());
        ((TextView) decor(browser).findViewById(R.id.etText)).setText("墙刷得真平");
        tap(decor(browser).findViewById(R.id.iv_send));
        // An emptied input after sending is taken as the sign that the comment went through.
        await("the comment posted", () -> ((TextView) decor(browser).findViewById(R.id.etText)).length() == 0);
        tap(decor(browser).findViewById(R.id.ivClose));
        // Closing the sheet must leave the page's comment count at "1".
        await("one comment on the page", () -> "1".contentEquals(((TextView) browser.findViewById(R.id.tvVideoCommentCount)).getText()));
    }

    @Test
    public void favouritesSearchFindsTheCollectedVideoAndOpensIt() {
        // shortVideoBy leaves the author signed in, so the collector signs in next.
        int video = shortVideoBy("13900006011", "收藏的刨木视频");
        signIn("13900006012");
        // likeVideo adds the video for the collector, so the favourites list has something to
        // find.
        RetrofitManager.getRetrofitManager().getShortVideoService().likeVideo(video, new LikeRequest(false, 0)).blockingFirst();
        LikeManagerActivity favourites = launch(LikeManagerActivity.class);
        tap(favourites.findViewById(R.id.iv_search));
        CollectSearchActivity search = launch(CollectSearchActivity.class, nextStarted(favourites));

        // The short-video tab is picked before typing, as in the user content search.
        tapText(search.findViewById(R.id.magicIndicator), "短视频");
        ((EditText) search.findViewById(R.id.et_search)).setText("刨木");
        View shorts = page(search, LikeShortVideoManagerFragment.class);
        await("the collected video", () -> showsText(shorts, "收藏的刨木视频"));
        tapText(shorts, "收藏的刨木视频");
        assertStarted(search, ComplexVideoBrowserActivity.class);
    }

    @Test
    public void historySearchFindsTheWatchedVideoAndOpensIt() {
        int video = shortVideoBy("13900006021", "看过的抹灰视频");
        signIn("13900006022");
        // accumulateVideoView records a view as the watcher, so the video is in the watch history.
        RetrofitManager.getRetrofitManager().getShortVideoService().accumulateVideoView(video).blockingFirst();
        RecordManagerActivity history = launch(RecordManagerActivity.class);
        tap(history.findViewById(R.id.iv_search));
        RecordSearchActivity search = launch(RecordSearchActivity.class, nextStarted(history));

        CustomSearchView box = search.findViewById(R.id.searchView);
        box.getEdContent().setText("抹灰");
        // This search box needs its icon tapped, unlike the other searches, which only set text.
        tap(box.findViewById(R.id.ivSearch));
        // getTitleView(1) is the second tab's title, and its parent is tapped to switch to that
        // tab.
        tap((View) ((SlidingTabLayout) search.findViewById(R.id.tab_layout)).getTitleView(1).getParent());
        View shorts = page(search, RecordShortVideoManagerFragment.class);
        await("the watched video", () -> showsText(shorts, "看过的抹灰视频"));
        tapText(shorts, "看过的抹灰视频");
        assertStarted(search, ComplexVideoBrowserActivity.class);
    }

    /** Publishes a short video as the author; its id. */
    private static int shortVideoBy(String author, String description) {
        // The author signs in and publishes; the author is still signed in when this returns.
        int id = signIn(author).getAccountId();
        publishShort(description);
        // The first page of the author's videos, up to 10, is fetched.
        List<VideoDetail> mine = RetrofitManager.getRetrofitManager().getShortVideoService().personalVideo(id, 1, 10).blockingFirst().resultData;
        // The first entry is taken, so an author who has published only this video gets its id; an
        // empty list makes get(0) throw.
        return mine.get(0).getVideoId();
    }

    private static void assertStarted(Activity from, Class<? extends Activity> screen) {
        // nextStarted takes the intent, so each call checks the next screen that was started.
        assertEquals(screen.getName(), nextStarted(from).getComponent().getClassName());
    }
}
