package com.dalretro.lanlinghui.ui.home.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.my.request.InfoRequest;
import com.dalretro.lanlinghui.ui.home.UpdateCurrentAccountIdEvent;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.main.fragment.MainHomeFragment;
import com.dalretro.lanlinghui.ui.my.MyTabTestBase;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The author profile of the main screen (HomePersonalCenterFragment behind the tabs) and the
 * profile page: each shows the author's data, and neither offers 移出黑名单 while nobody is
 * blocked.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorProfileTest extends MyTabTestBase {

    @Test
    public void swipeLeftPastTheHomeFeedOpensTheAuthorOfTheVideoInFront() throws Exception {
        int author = authorNamed("13800001711", "主屏里的作者");
        signIn("13800001712");
        MainActivity main = open(MainActivity.class, new Intent()).get();
        MainHomeFragment home = (MainHomeFragment) frontPage(main);
        ViewPager feeds = home.getView().findViewById(R.id.view_pager);
        feeds.setCurrentItem(feeds.getAdapter().getCount() - 1);
        // What the feed posts when the author's video comes to the front.
        EventBus.getDefault().post(new UpdateCurrentAccountIdEvent("", author));

        swipeLeft(main);
        await("the author profile in front", () -> frontPage(main) instanceof HomePersonalCenterFragment);
        View profile = frontPage(main).getView();
        await("the author's nickname", () -> showsText(profile, "主屏里的作者"));
        assertEquals(View.GONE, profile.findViewById(R.id.removeBlackout).getVisibility());

        tap(profile.findViewById(R.id.iv_back));
        await("home again", () -> frontPage(main) == home);
    }

    @Test
    public void profilePageOffersNoUnblockWhileNobodyIsBlocked() {
        int author = authorNamed("13800001713", "资料页作者");
        signIn("13800001714");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class);
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_ACCOUNT_ID, author);
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_SELF, false);
        PersonalCenterActivity profile = launch(PersonalCenterActivity.class, intent);
        await("the profile", () -> showsText(decor(profile), "资料页作者"));
        assertEquals(View.GONE, profile.findViewById(R.id.removeBlackout).getVisibility());
    }

    private static int authorNamed(String phone, String nickname) {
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
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 40, y, 0));
    }

    /** The main screen's page that is resumed. */
    private static Fragment frontPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.viewPager && f.isResumed()) {
                return f;
            }
        }
        return null;
    }
}
