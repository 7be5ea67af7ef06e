package com.dalretro.lanlinghui.ui.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.home.feed.FeedTestBase;
import com.dalretro.lanlinghui.widget.ui.CustomSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The study page's searches: the learning-tag search finds the category the stand-in holds and
 * opens it; the standard search hands its keyword back to the standard and keeps it, so the next
 * search shows it in the history, from where it is searched again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LearnSearchTest extends FeedTestBase {

    @Test
    public void tagSearchFindsTheCategoryAndOpensIt() {
        signIn("13900005001");
        LearnSearchTagActivity search = launch(LearnSearchTagActivity.class);
        type(search, "电工");
        await("the 电工 tag", () -> showsText(decor(search), "电工作业安全与操作规范"));

        tapText(decor(search), "电工作业安全与操作规范");
        Intent next = nextStarted(search);
        assertEquals(LearnTagActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void standardSearchKeepsTheKeywordInItsHistory() {
        signIn("13900005002");
        LearnSearchStandardActivity search = launch(LearnSearchStandardActivity.class);
        type(search, "接地");
        await("the keyword handed back", search::isFinishing);
        assertEquals("接地", shadowOf(search).getResultIntent().getStringExtra(LearnSearchStandardActivity.STANDARD_RESULT_KEY_WORD));

        LearnSearchStandardActivity again = launch(LearnSearchStandardActivity.class);
        await("the history", () -> showsText(decor(again), "接地"));
        tapText(decor(again), "接地");
        await("searched again", again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    private static void type(Activity search, String keyword) {
        CustomSearchView box = search.findViewById(R.id.search_view);
        box.getEdContent().setText(keyword);
        tap(box.findViewById(R.id.ivSearch));
    }
}
