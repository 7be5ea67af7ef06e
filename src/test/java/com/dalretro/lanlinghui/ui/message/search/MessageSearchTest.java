/*
 * The test follows one account from another, then types its name into the entry page's search box
 * and taps the search icon. The results screen that this starts is read from its intent before it
 * is launched, so the keyword it carries and the history on the entry page can both be checked.
 * Launching that intent shows the followed account in the results pager, and tapping it must start
 * the profile screen.
 */
package com.dalretro.lanlinghui.ui.message.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.ui.home.feed.FeedTestBase;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The message search: a keyword searched on the entry page is kept in its history and opens the
 * results screen for it, which lists the followed account found and opens its profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageSearchTest extends FeedTestBase {

    @Test
    public void keywordOpensTheResultsWhichOpenTheFoundAccount() {
        // The account to be found is created first; the searching account signs in after it and
        // follows it through the my service.
        int followed = account("13900007001").getAccountId();
        signIn("13900007002");
        RetrofitManager.getRetrofitManager().getMyService().followAccount(followed).blockingFirst();

        MessageSearchActivity search = launch(MessageSearchActivity.class);
        CustomHomeSearchView box = search.findViewById(R.id.search_view);
        box.getEdContent().setText("用户7001");
        tap(box.findViewById(R.id.ivSearch));
        // peekNextStartedActivity leaves the intent in place, so nextStarted can still take it on
        // the next line.
        await("the results screen", () -> shadowOf(search).peekNextStartedActivity() != null);
        Intent next = nextStarted(search);
        // The keyword reaches the results screen as the MESSAGE_SEARCH_INFO_KEY_WORD extra,
        // unchanged.
        assertEquals("用户7001", next.getStringExtra(MessageSearchDetailActivity.MESSAGE_SEARCH_INFO_KEY_WORD));
        await("the keyword in the history", () -> showsText(search.findViewById(R.id.historyLayout), "用户7001"));

        MessageSearchDetailActivity results = launch(MessageSearchDetailActivity.class, next);
        // The results are read from the whole pager, so the match may show on any of its pages.
        await("the followed account", () -> showsText(results.findViewById(R.id.magicViewPager), "用户7001"));
        tapText(results.findViewById(R.id.magicViewPager), "用户7001");
        // Tapping the found name must start PersonalCenterActivity and no other screen.
        Intent profile = nextStarted(results);
        assertEquals(PersonalCenterActivity.class.getName(), profile.getComponent().getClassName());
    }
}
