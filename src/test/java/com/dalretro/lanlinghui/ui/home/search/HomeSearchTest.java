/*
 * Tests the home search. searchFor publishes a short video and a learning video named from a
 * keyword as one account, then signs in as another. It types the keyword on the search page and
 * launches the results activity from the intent that page starts. Each test finds a result on the
 * all tab or the short video tab and opens it. assertOpensTheVideo checks that the started intent
 * targets ComplexVideoBrowserActivity and that the browser shows the description. Youth mode is
 * opened around a relaunched browser and closed in finally, so a failed check still leaves it
 * closed for the next test.
 */
package com.dalretro.lanlinghui.ui.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.home.HomeSearchActivity;
import com.dalretro.lanlinghui.ui.home.HomeSearchDetailActivity;
import com.dalretro.lanlinghui.ui.home.feed.FeedTestBase;
import com.dalretro.lanlinghui.ui.login.youth.YouthModeManager;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView2;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home search: a keyword typed on the search page opens the results, whose "all" tab shows
 * each kind of result the server finds and whose short-video tab lists the videos; a result
 * opens the video, whose buttons are on the screen and take a finger's tap (hidden in youth mode,
 * where the author's name still opens the author's page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeSearchTest extends FeedTestBase {

    @Test
    public void allTabShowsEachKindOfResultAndOpensTheVideo() {
        HomeSearchDetailActivity results = searchFor("13900004001", "13900004002", "焊接");
        await("the short video and the learning video", () -> showsText(decor(results), "焊接的短视频")
                && showsText(decor(results), "焊接入门课"));

        tapText(decor(results), "焊接的短视频");
        assertOpensTheVideo(results, "焊接的短视频");
    }

    @Test
    public void shortVideoTabListsTheVideosAndOpensOne() {
        HomeSearchDetailActivity results = searchFor("13900004011", "13900004012", "焊接");
        // Title index 3 of the results' SlidingTabLayout is the short video tab. The tap goes to
        // the title view's parent.
        View tab = ((SlidingTabLayout) results.findViewById(R.id.tab_layout)).getTitleView(3);
        tap((View) tab.getParent());
        // page gives the view of the HomeVideoFragment that the short video tab shows.
        View videos = page(results, HomeVideoFragment.class);
        await("the short video", () -> showsText(videos, "焊接的短视频"));

        tapText(videos, "焊接的短视频");
        assertOpensTheVideo(results, "焊接的短视频");
    }

    @Test
    public void openedVideoShowsItsButtonsTakesAThumbsUpAndHidesThemInYouthMode() {
        HomeSearchDetailActivity results = searchFor("13900004021", "13900004022", "抹灰");
        await("the short video", () -> showsText(decor(results), "抹灰的短视频"));
        tapText(decor(results), "抹灰的短视频");
        // peekNextStartedActivity reads the intent without taking it, so assertOpensTheVideo can
        // still take it. The copy kept here relaunches the video in youth mode.
        Intent video = shadowOf(results).peekNextStartedActivity();
        ComplexVideoBrowserActivity browser = assertOpensTheVideo(results, "抹灰的短视频");
        int[] buttons = {R.id.ivVideoComment, R.id.ivVideoGive, R.id.ivVideoFav, R.id.ivVideoShare};
        for (int id : buttons) {
            View button = browser.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // Each button must be shown, have height and lie wholly inside the window. For
            // example, a 100 px button at y 1200 in a 1280 px window ends at 1300 and fails.
            assertTrue(browser.getResources().getResourceEntryName(id) + " at y " + at[1] + ", " + button.getHeight() + " px tall",
                    button.isShown() && button.getHeight() > 0 && at[1] >= 0
                    && at[1] + button.getHeight() <= decor(browser).getHeight());
        }
        touch(browser.findViewById(R.id.ivVideoGive));
        // The give count must read exactly 1 after the single touch.
        await("one thumbs-up", () -> "1".contentEquals(((TextView) browser.findViewById(R.id.tvVideoGiveCount)).getText()));

        // Youth mode is opened before the same intent is launched again, so the new browser starts
        // in youth mode.
        YouthModeManager.getInstance().manualOpen();
        try {
            ComplexVideoBrowserActivity youth = launch(ComplexVideoBrowserActivity.class, video);
            await("the video in youth mode", () -> showsText(decor(youth), "抹灰的短视频"));
            for (int id : buttons) {
                // In youth mode none of the four buttons may be shown.
                assertFalse(youth.findViewById(id).isShown());
            }
        } finally {
            YouthModeManager.getInstance().manualClose();
        }
    }

    @Test
    public void inYouthModeTheAuthorsNameOpensTheAuthorsPage() {
        HomeSearchDetailActivity results = searchFor("13900004041", "13900004042", "勾缝");
        await("the short video", () -> showsText(decor(results), "勾缝的短视频"));
        tapText(decor(results), "勾缝的短视频");
        // Takes the started intent so the video can be relaunched in youth mode.
        Intent video = nextStarted(results);

        YouthModeManager.getInstance().manualOpen();
        try {
            ComplexVideoBrowserActivity youth = launch(ComplexVideoBrowserActivity.class, video);
            await("the video in youth mode", () -> showsText(decor(youth), "勾缝的短视频"));
            tap(youth.findViewById(R.id.tvAuthorYouth));
            // The tap on the author's youth-mode name must start PersonalCenterActivity, compared
            // by class name.
            assertEquals(PersonalCenterActivity.class.getName(), nextStarted(youth).getComponent().getClassName());
        } finally {
            YouthModeManager.getInstance().manualClose();
        }
    }

    /** The author publishes a short and a learning video; the viewer searches the keyword from the search page. */
    private static HomeSearchDetailActivity searchFor(String author, String viewer, String keyword) {
        signIn(author);
        publishShort(keyword + "的短视频");
        publishLearn(keyword + "入门课", 102);
        signIn(viewer);
        HomeSearchActivity search = launch(HomeSearchActivity.class);
        CustomHomeSearchView2 box = search.findViewById(R.id.search_view);
        // The keyword is put straight into the box's edit field before the search icon is tapped.
        box.getEdContent().setText(keyword);
        tap(box.findViewById(R.id.ivSearch));
        // The results open as a started activity, so the wait ends once the search page has
        // started one, and that intent is then taken and launched.
        await("the results screen", () -> shadowOf(search).peekNextStartedActivity() != null);
        return launch(HomeSearchDetailActivity.class, nextStarted(search));
    }

    private static ComplexVideoBrowserActivity assertOpensTheVideo(HomeSearchDetailActivity results, String description) {
        Intent next = nextStarted(results);
        // The target class is checked before launching, so a result that opens some other screen
        // fails here.
        assertEquals(ComplexVideoBrowserActivity.class.getName(), next.getComponent().getClassName());
        ComplexVideoBrowserActivity browser = launch(ComplexVideoBrowserActivity.class, next);
        await("the video", () -> showsText(decor(browser), description));
        return browser;
    }
}
