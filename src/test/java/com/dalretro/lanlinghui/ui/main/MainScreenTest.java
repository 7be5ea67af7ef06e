/*
 * Tests the main screen using built activities on a backend test base. The first test follows the
 * splash screen's route into MainActivity and reads the recommended categories from the home
 * service. It waits for the home page to come to the front with a study tab listing all of them,
 * then clicks each bottom tab in turn and waits for its page. The second test signs in, writes a
 * nickname and signature through the service, opens the my tab and waits for both to appear.
 * frontPage picks the resumed fragment in the viewPager container.
 */
package com.dalretro.lanlinghui.ui.main;

import static com.dalretro.lanlinghui.AppSteps.idleUntil;
import static com.dalretro.lanlinghui.AppSteps.nextStarted;
import static com.dalretro.lanlinghui.AppSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.BackendTestBase;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.login.NewMajorTag;
import com.dalretro.lanlinghui.entry.my.request.InfoRequest;
import com.dalretro.lanlinghui.ui.SplashActivity;
import com.dalretro.lanlinghui.ui.main.fragment.MainHomeFragment;
import com.dalretro.lanlinghui.ui.main.fragment.MainLearnTabFragment;
import com.dalretro.lanlinghui.ui.main.fragment.MainQuestionAnswerFragment;
import com.dalretro.lanlinghui.ui.main.fragment.MyFragment;
import com.dalretro.lanlinghui.ui.message.MainMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen as the launcher reaches it: each bottom tab brings its page to the front, the
 * home tab's study page lists the categories the backend stand-in recommends, and the my tab
 * shows the signed-in account's nickname and signature as the stand-in holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends BackendTestBase {

    @Test
    public void launcherOpensMainScreenAndEachTabOpensItsPage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppSteps.agreePrivacy(splash);
        Intent route = nextStarted(splash);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, route).setup().get();

        List<String> categories = new ArrayList<>();
        // The expected categories are fetched from the home service directly, so the test names
        // none of them.
        for (NewMajorTag tag : RetrofitManager.getRetrofitManager().getHomeService()
                .getLearnHomeRecommendTag().blockingFirst().resultData) {
            categories.add(tag.getCategoryName());
        }
        // An empty list would make the containsAll check below pass at once, so it is ruled out
        // first.
        assertFalse(categories.isEmpty());
        MainHomeFragment home = idleUntil("the home page in front",
                () -> frontPage(main) instanceof MainHomeFragment ? (MainHomeFragment) frontPage(main) : null);
        idleUntil("the study page's category tabs", () -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // The study tabs are searched among the home page's child fragments; a tab whose
                // view is not yet created is skipped.
                if (f instanceof MainLearnTabFragment && f.getView() != null
                        && texts(f.getView().findViewById(R.id.tab_layout)).containsAll(categories)) {
                    return true;
                }
            }
            return false;
        });

        // tabs[i] pairs with pages[i]; the order ends on home, so the last click brings the first
        // page back to the front.
        int[] tabs = {R.id.main_shop, R.id.main_message, R.id.main_my, R.id.main_home};
        Class<?>[] pages = {MainQuestionAnswerFragment.class, MainMessageFragment.class, MyFragment.class,
                MainHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Class<?> page = pages[i];
            // page is a fresh local on each pass so the lambda captures that pass's class.
            idleUntil(page.getSimpleName() + " in front", () -> page.isInstance(frontPage(main)));
        }
    }

    @Test
    public void myTabShowsTheSignedInAccountsProfile() throws Exception {
        AppSteps.signIn(backend, "13700000001");
        InfoRequest profile = new InfoRequest();
        profile.setNickname("主屏测试昵称");
        profile.setSignature("一句话介绍");
        // resultStatus is asserted so a failed write stops the test here rather than showing up
        // later as missing text.
        assertTrue(RetrofitManager.getRetrofitManager().getMyService().infoPut(profile).blockingFirst().resultStatus);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_my).performClick();
        MyFragment my = idleUntil("the my page in front",
                () -> frontPage(main) instanceof MyFragment ? (MyFragment) frontPage(main) : null);
        idleUntil("the nickname and signature on the my page",
                () -> texts(my.getView()).containsAll(Arrays.asList("主屏测试昵称", "一句话介绍")));
        // ll_no_login must be hidden for a signed-in account.
        assertEquals(View.GONE, my.getView().findViewById(R.id.ll_no_login).getVisibility());
    }

    /** The tab page that is resumed (the pager resumes only the page in front). */
    private static Fragment frontPage(MainActivity main) {
        Fragment front = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in the viewPager container count; the assertion fails if two of them
            // are resumed at once.
            if (f.getId() == R.id.viewPager && f.isResumed()) {
                assertEquals("one page in front", null, front);
                front = f;
            }
        }
        // Null when no page is resumed yet; the callers' instanceof and isInstance checks then
        // read it as not yet in front.
        return front;
    }
}
