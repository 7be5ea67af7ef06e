/*
 * Checks the search history on HomeSearchActivity. search types a keyword into the search box and
 * taps its icon. It waits until the results screen has been started and the shown history lists
 * the keyword on top. history collects the tag texts from historyLayout. The test searches 劳动法,
 * 工伤认定 and 劳动法 again. It then expects the database rows and a newly launched page both to read
 * 劳动法, 工伤认定: the repeat moves to the front without adding a second row.
 */
package com.dalretro.lanlinghui.ui.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.db.bean.HomeSearchHistory;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home search page (HomeSearchActivity) keeps what was searched in the app's Room database
 * (MyApp.getAppDatabase().homeSearchHistory()), newest first, one row per keyword, and shows it
 * again next time.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchHistoryTest extends SignedInTestBase {

    @Test
    public void searchesAreKeptNewestFirstOncePerKeyword() {
        HomeSearchActivity search = launch(HomeSearchActivity.class);
        search(search, "劳动法");
        search(search, "工伤认定");
        search(search, "劳动法");

        List<String> stored = new ArrayList<>();
        // The order from getAll is asserted as it comes, so the query must return rows newest
        // first.
        for (HomeSearchHistory row : MyApp.getInstance().getAppDatabase().homeSearchHistory().getAll()) {
            stored.add(row.getHistory());
        }
        assertEquals(Arrays.asList("劳动法", "工伤认定"), stored);

        HomeSearchActivity again = launch(HomeSearchActivity.class);
        // The new page fills its history after creation, so the test waits for the tags. A
        // duplicate row would show three tags instead of two.
        await("the history shown", () -> history(again).size() == 2);
        assertEquals(Arrays.asList("劳动法", "工伤认定"), history(again));
    }

    /** Types the keyword and searches; the page opens the results screen for it. */
    private static void search(HomeSearchActivity page, String keyword) {
        CustomHomeSearchView2 box = page.findViewById(R.id.search_view);
        box.getEdContent().setText(keyword);
        tap(box.findViewById(R.id.ivSearch));
        await("the results screen for " + keyword, () -> {
            // Each poll removes a started intent, so intents left by earlier searches are used up
            // here and every call waits for its own results screen.
            Intent next = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
            return next != null && HomeSearchDetailActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Checks both that the keyword is listed and that it sits at index 0.
        await("the history updated", () -> history(page).contains(keyword) && history(page).get(0).equals(keyword));
    }

    private static List<String> history(HomeSearchActivity page) {
        ViewGroup layout = page.findViewById(R.id.historyLayout);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView tag = layout.getChildAt(i).findViewById(R.id.tvTag);
            // Children without tvTag are skipped, so other views in the layout never count as
            // history.
            if (tag != null) {
                tags.add(tag.getText().toString());
            }
        }
        return tags;
    }
}
