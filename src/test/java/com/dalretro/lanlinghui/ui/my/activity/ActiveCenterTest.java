/*
 * Checks the activity centre's pages and the invite history through the real screens. openCentre
 * reaches the centre from the my tab. activityIds switches the ViewPager to a tab, finds that
 * tab's fragment by its Type argument, and waits until the list's empty view reports the request
 * ended. It then returns the listed activity ids in adapter order. The first test publishes an
 * activity-tagged learning video, then compares the ids per page, and compares page 1 again for an
 * account that published nothing. The second sets an inviter on the backend and follows the invite
 * row to its history.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.my.creation.ActiveBean;
import com.dalretro.lanlinghui.entry.publish.request.PublishLearnVideoRequest;
import com.dalretro.lanlinghui.ui.activitys.InviteFriendActivity;
import com.dalretro.lanlinghui.ui.activitys.InviteFriendDetailActivity;
import com.dalretro.lanlinghui.ui.my.MyTabTestBase;
import com.dalretro.lanlinghui.ui.my.fragment.ActiveCenterAdapter;
import com.dalretro.lanlinghui.ui.my.fragment.ActiveCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity centre from the my tab: 进行中 and 已结束 list the activities in that state, 我参与的
 * what the signed-in account took part in; each row shows the activity's picture. The invite
 * activity's history (InviteFriendDetailActivity) lists the invited friends with their state.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveCenterTest extends MyTabTestBase {

    @Test
    public void listsActivitiesByStateAndByWhatIJoined() throws Exception {
        signIn("13800001751");
        PublishLearnVideoRequest request = new PublishLearnVideoRequest();
        request.setVideoTitle("活动视频");
        request.setVideoUrl("http://127.0.0.1/activity.mp4");
        request.setActivityTag(1);
        // The video carries activity tag 1 and is published and finished with blockingFirst before
        // the centre opens; page 1 then lists activity 1 for this account.
        RetrofitManager.getRetrofitManager().getLearnVideoService().publishLearnVideo(request).blockingFirst();

        ActiveCenterActivity centre = openCentre();
        // The comparison is order-sensitive, since activityIds keeps the adapter's order.
        assertEquals(Arrays.asList(1, 2, 3), activityIds(centre, 0));
        // Each row is the activity's picture, which the stand-in serves.
        for (ActiveBean bean : adapter(page(centre, 0)).getData()) {
            // The URL is passed as the failure message, so a row with another host shows which
            // image failed.
            assertTrue(bean.getActivityImg(), bean.getActivityImg().startsWith(backend.getBaseUrl() + "oss/"));
        }
        assertEquals(Arrays.asList(1), activityIds(centre, 1));
        assertEquals(Arrays.asList(5), activityIds(centre, 2));

        signIn("13800001752");
        // The second account sees page 1 empty, so that page depends on the signed-in account. An
        // empty list still passes activityIds' wait, because the empty view is awaited whether
        // rows came or not.
        assertEquals(Arrays.asList(), activityIds(openCentre(), 1));
    }

    @Test
    public void inviteHistoryListsTheInvitedFriend() throws Exception {
        signIn("13800001754");
        // The friend's nickname is read while signed in as the friend, to be looked for in the
        // history later.
        String friend = RetrofitManager.getRetrofitManager().getLoginService().homepage().blockingFirst().resultData.getNickname();
        signIn("13800001753");
        // The backend records 13800001754 as invited by the now signed-in 13800001753, with no app
        // step.
        backend.setInviter("13800001754", "13800001753");

        ActiveCenterActivity centre = openCentre();
        assertEquals(Arrays.asList(1, 2, 3), activityIds(centre, 0));
        // getChildAt counts laid-out children, so this taps the second row that is on screen,
        // which relies on rows 0 and 1 both being laid out.
        tap(((RecyclerView) page(centre, 0).getView().findViewById(R.id.recyclerView)).getChildAt(1)); // 邀请好友领红包
        InviteFriendActivity invite = launch(InviteFriendActivity.class, nextStarted(centre));
        // The invite count reads 1 once the backend's invite record reaches the screen.
        await("one friend", () -> "1".contentEquals(((TextView) invite.findViewById(R.id.tv_invite_num)).getText()));
        tap(invite.findViewById(R.id.tv_invite_num));
        InviteFriendDetailActivity history = launch(InviteFriendDetailActivity.class, nextStarted(invite));
        // Both the friend's nickname and the completed state must be shown at once.
        await("the friend, done", () -> showsText(decor(history), friend) && showsText(decor(history), history.getString(R.string.completed)));
    }

    private static ActiveCenterActivity openCentre() throws Exception {
        // fromMyTab yields the intent the my-tab row starts; the class check fails early if the
        // row leads elsewhere.
        Intent next = fromMyTab(R.id.activityCenterLayout);
        assertEquals(ActiveCenterActivity.class.getName(), next.getComponent().getClassName());
        return launch(ActiveCenterActivity.class, next);
    }

    /** Brings the tab to the front and answers the activities its list holds once the answer is in. */
    private static List<Integer> activityIds(ActiveCenterActivity centre, int tab) {
        ((ViewPager) centre.findViewById(R.id.magicViewPager)).setCurrentItem(tab);
        ActiveCenterFragment page = page(centre, tab);
        // The list's empty view is told the request ended (emptyData) whether rows came or not.
        await("tab " + tab + " answered", () -> page.getView() != null && adapter(page) != null
                && adapter(page).getEmptyLayout() != null
                && adapter(page).getEmptyLayout().findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        // Ids are collected in adapter order, so callers compare them as ordered lists.
        List<Integer> ids = new ArrayList<>();
        for (ActiveBean bean : adapter(page).getData()) {
            ids.add(bean.getActivityId());
        }
        return ids;
    }

    private static ActiveCenterAdapter adapter(ActiveCenterFragment page) {
        // Needs the page's view to exist; the wait in activityIds checks getView() before calling
        // this.
        return (ActiveCenterAdapter) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    private static ActiveCenterFragment page(ActiveCenterActivity centre, int tab) {
        // Pages are matched by their Type argument, not by pager position, so each
        // ActiveCenterFragment must carry a Type equal to its tab index.
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActiveCenterFragment && f.getArguments().getInt("Type") == tab) {
                return (ActiveCenterFragment) f;
            }
        }
        // A missing page fails the test, with the tab in the message.
        throw new AssertionError("no page " + tab);
    }
}
