/*
 * Checks paging in the short video tab of the signed-in account's own profile, opened with the
 * self flag false. It publishes 19 videos so the tab needs two pages. The first page has 18 rows;
 * drags to the end repeat until the 19th row is listed, on screen, and loading has settled. A new
 * video is then published and pulls from the top repeat until the first page reloads with it
 * first. The screen size is fixed by @Config, so how many rows fit on screen does not depend on
 * the test device.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.publish.request.PublishVideoRequest;
import com.dalretro.lanlinghui.ui.my.info.fragment.PersonalShortVideoFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * My profile page's lists page on: dragged up at the end, a tab shows its next page's rows and
 * takes the next drag again; pulled down, it loads its first page anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class MyProfilePagesTest extends SignedInTestBase {

    @Test
    public void myShortVideosShowTheNextPageAfterADragToTheEndAndAPullReloads() {
        int me = signIn("13900350001").getAccountId();
        // 19 videos leave exactly one row beyond the first page, at index 18.
        for (int i = 1; i <= 19; i++) { // a page holds 18
            publish("我的短视频" + i);
        }
        PersonalCenterActivity profile = launch(PersonalCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)
                        .putExtra(PersonalCenterActivity.PERSONAL_CENTER_ACCOUNT_ID, me)
                        .putExtra(PersonalCenterActivity.PERSONAL_CENTER_SELF, false));
        CommonNavigator tabs = tabStrip(profile);
        // Tab 1 is tapped only after all three titles exist.
        await("the three tabs", () -> tabs.getAdapter().getCount() == 3);
        tap((View) tabs.getPagerTitleView(1));
        View page = page(profile, PersonalShortVideoFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = page.findViewById(R.id.swipeRefreshLayout);
        await("the first page", () -> rows(list) == 18);

        // Each check drags once more toward the end. It is done when row 18 (the 19th) is laid out
        // and visible and the refresh state is back to None, so a load still running does not
        // count.
        await("the second page's row on screen, the loading done", () -> {
            drag(profile, list, true);
            return rows(list) == 19 && onScreen(list, 18) && refresh.getState() == RefreshState.None;
        });

        // The new video becomes the newest, so a reload must put it at item 0 and bring the list
        // back to 18 rows.
        publish("新发的短视频");
        // Scrolling to the top first puts the list where a downward pull reaches the refresh
        // layout.
        list.scrollToPosition(0);
        await("the first page anew, the newest first", () -> {
            if (rows(list) == 18 && "新发的短视频".equals(((VideoDetail) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getDescription())
                    && refresh.getState() == RefreshState.None) {
                return true;
            }
            // A pull starts only while no refresh is running, so pulls do not stack; the loop
            // keeps pulling until a reload shows the new first page.
            if (refresh.getState() == RefreshState.None) {
                drag(profile, list, false); // the first pull opens the profile's header above the list
            }
            return false;
        });
    }

    private static void publish(String description) {
        PublishVideoRequest video = new PublishVideoRequest();
        video.setVideoUrl(backend.getBaseUrl() + "oss/feed/short.mp4");
        video.setDescription(description);
        RetrofitManager.getRetrofitManager().getShortVideoService().publishVideo(video).blockingFirst();
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not the laid-out children, and treats a missing adapter as 0
        // rows.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Whether the list's row at the position is laid out and at least partly on screen. */
    private static boolean onScreen(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        // getGlobalVisibleRect returns false when the row is clipped away entirely.
        return row != null && row.getGlobalVisibleRect(new Rect());
    }
}
