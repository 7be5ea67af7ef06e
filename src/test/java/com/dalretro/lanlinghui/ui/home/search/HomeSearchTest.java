package com.dalretro.lanlinghui.ui.home.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.home.ComplexVideoBrowserActivity;
import com.dalretro.lanlinghui.ui.home.HomeSearchActivity;
import com.dalretro.lanlinghui.ui.home.HomeSearchDetailActivity;
import com.dalretro.lanlinghui.ui.home.feed.FeedTestBase;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView2;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home search: a keyword typed on the search page opens the results, whose "all" tab shows
 * each kind of result the server finds and whose short-video tab lists the videos; a result
 * opens the video.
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
        View tab = ((SlidingTabLayout) results.findViewById(R.id.tab_layout)).getTitleView(3);
        tap((View) tab.getParent());
        View videos = page(results, HomeVideoFragment.class);
        await("the short video", () -> showsText(videos, "焊接的短视频"));

        tapText(videos, "焊接的短视频");
        assertOpensTheVideo(results, "焊接的短视频");
    }

    /** The author publishes a short and a learning video; the viewer searches the keyword from the search page. */
    private static HomeSearchDetailActivity searchFor(String author, String viewer, String keyword) {
        signIn(author);
        publishShort(keyword + "的短视频");
        publishLearn(keyword + "入门课", 102);
        signIn(viewer);
        HomeSearchActivity search = launch(HomeSearchActivity.class);
        CustomHomeSearchView2 box = search.findViewById(R.id.search_view);
        box.getEdContent().setText(keyword);
        tap(box.findViewById(R.id.ivSearch));
        await("the results screen", () -> shadowOf(search).peekNextStartedActivity() != null);
        return launch(HomeSearchDetailActivity.class, nextStarted(search));
    }

    private static View page(HomeSearchDetailActivity results, Class<? extends Fragment> type) {
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void assertOpensTheVideo(HomeSearchDetailActivity results, String description) {
        Intent next = nextStarted(results);
        assertEquals(ComplexVideoBrowserActivity.class.getName(), next.getComponent().getClassName());
        ComplexVideoBrowserActivity browser = launch(ComplexVideoBrowserActivity.class, next);
        await("the video", () -> showsText(decor(browser), description));
    }
}
