/*
 * Checks the my tab's list of the account's own broadcasts. An ended live is created through the
 * live service. The test then reaches it through the main screen, the my tab's creation entry and
 * the manager screen, ticks it in manage mode to delete it, and queries the backend's list to
 * confirm it is empty.
 */
package com.dalretro.lanlinghui.ui.live;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.live.request.CreateLiveReq;
import com.dalretro.txlive.common.bean.StopLiveReq;
import com.dalretro.lanlinghui.net.service.LiveService;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.manager.LiveManagerActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My lives, from the my tab's creator entries: the ended broadcasts are listed, and the ones
 * ticked in the manage mode are deleted on the backend stand-in too.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLivesTest extends SignedInTestBase {

    @Test
    public void endedBroadcastIsListedAndDeleted() throws Exception {
        signIn("13800000303");
        LiveService lives = RetrofitManager.getRetrofitManager().getLiveService();
        // Starting and then ending a live through the service, blocking on each call, leaves one
        // ended broadcast for this account before any screen opens.
        lives.liveStart(new CreateLiveReq("周末的焊工直播", "")).blockingFirst();
        lives.liveEnd(new StopLiveReq(0)).blockingFirst();

        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.main_my));
        String entry = main.getString(R.string.live_broadcast);
        // The creation entries load after the tab opens, so the row is looked up only once the
        // entry text is there.
        await("the my tab's live entry", () -> findText(main.findViewById(R.id.rvCreation), entry) != null);
        tap(row(findText(main.findViewById(R.id.rvCreation), entry)));
        LiveManagerActivity mine = launch(LiveManagerActivity.class, AppSteps.nextStarted(main));
        await("the ended broadcast", () -> showsText(decor(mine), "周末的焊工直播"));

        TitleToolBar toolbar = mine.findViewById(R.id.toolbar);
        // The first tap on the toolbar's right text turns on manage mode with its check boxes; the
        // second, after the tick, deletes the ticked rows.
        tap(toolbar.getTvRight());
        tap(row(findText(decor(mine), "周末的焊工直播")).findViewById(R.id.smoothCheckBox));
        tap(toolbar.getTvRight());
        await("the broadcast gone", () -> !showsText(decor(mine), "周末的焊工直播"));
        // Page 1 of up to 20 comes back empty only if the delete reached the backend, since this
        // test created just the one broadcast.
        assertTrue("deleted on the backend too", RetrofitManager.getRetrofitManager().getMyService()
                .live(1, 20).blockingFirst().resultData.getRecords().isEmpty());
    }

    /** The list row holding the view. */
    private static View row(View view) {
        // Climbs from the view to the RecyclerView's direct child, the list item, so the view must
        // lie inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
