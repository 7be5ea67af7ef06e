/*
 * Covers the learning video and dynamic lists reached from the my tab, with shared helpers.
 * publishAs signs in as an author, publishes one learning video through the app's service and
 * returns its id. openRow waits for a row by its title, taps it, checks the started intent's class
 * and video id, and launches the detail. The favourites tests sign in as a second account that
 * likes the video, into a new folder or the default one. The paging tests like 21 dynamics, one
 * more than a page holds, and drag the list until the 21st row arrives. Backend setup finishes
 * with blockingFirst before any screen opens.
 */
package com.dalretro.lanlinghui.ui.my.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.entry.publish.request.PublishDynamicRequest;
import com.dalretro.lanlinghui.entry.publish.request.PublishLearnVideoRequest;
import com.dalretro.lanlinghui.net.service.DynamicService;
import com.dalretro.lanlinghui.net.service.LearnVideoService;
import com.dalretro.lanlinghui.ui.my.MyTabTestBase;
import com.dalretro.lanlinghui.ui.my.activity.ContentManagerActivity;
import com.dalretro.lanlinghui.ui.my.activity.collect.CustomCollectActivity;
import com.dalretro.lanlinghui.ui.my.activity.collect.MyCollectActivity;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeDynamicManagerFragment;
import com.dalretro.lanlinghui.ui.my.manager.fragment.LikeDynamicManagerFragment2;
import com.dalretro.lanlinghui.ui.study.LearnVideoDetailsActivity;
import com.dalretro.lanlinghui.ui.study.MyLearnVideoDetailsActivity;
import com.flyco.tablayout.SlidingTabLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Learning videos in the lists of the my tab: my content's learning tab, "manage learning videos",
 * a favourites folder and the favourites manager show the rows (their layouts fit the adapters)
 * and a row opens the video's detail. The favourites' dynamics list their next page too.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnVideoListsTest extends MyTabTestBase {

    @Test
    public void myContentListsMyLearningVideoAndOpensMyDetail() throws Exception {
        // publishAs leaves the author signed in, so my content lists the author's own video, which
        // opens MyLearnVideoDetailsActivity.
        int id = publishAs("13800001701", "内容管理里的学习视频");
        Intent next = fromMyTab(R.id.contentLayout);
        assertEquals(ContentManagerActivity.class.getName(), next.getComponent().getClassName());
        Activity content = launch(ContentManagerActivity.class, next);
        openRow(content, "内容管理里的学习视频", MyLearnVideoDetailsActivity.class, id);
    }

    @Test
    public void manageLearningVideosListsAndOpensMyDetail() throws Exception {
        int id = publishAs("13800001702", "管理学习视频");
        Intent next = fromMyTab(R.id.learningVideoLayout);
        assertEquals(LearnVideoManagerActivity.class.getName(), next.getComponent().getClassName());
        Activity manager = launch(LearnVideoManagerActivity.class, next);
        openRow(manager, "管理学习视频", MyLearnVideoDetailsActivity.class, id);
    }

    @Test
    public void favouritesFolderListsItsLearningVideoAndOpensTheDetail() throws Exception {
        int id = publishAs("13800001703", "收藏夹里的学习视频");
        signIn("13800001704");
        // createCollect answers the new folder's id in resultData, and the like request names it
        // as favoritesId.
        int folder = RetrofitManager.getRetrofitManager().getMyService()
                .createCollect(json("{\"favoritesName\":\"学习\"}")).blockingFirst().resultData;
        learn().like(id, json("{\"favoritesId\":" + folder + "}")).blockingFirst();

        MyCollectActivity folders = launch(MyCollectActivity.class, fromMyTab(R.id.likeLayout));
        RecyclerView list = folders.findViewById(R.id.recyclerView);
        await("the folder", () -> showsText(list, "学习"));
        tap(rowOf(findText(list, "学习")));
        Activity custom = launch(CustomCollectActivity.class, AppSteps.nextStarted(folders));
        // Liked by another account, the video opens LearnVideoDetailsActivity rather than
        // MyLearnVideoDetailsActivity.
        openRow(custom, "收藏夹里的学习视频", LearnVideoDetailsActivity.class, id);
    }

    @Test
    public void favouritesManagerListsCollectedLearningVideoAndOpensTheDetail() throws Exception {
        int id = publishAs("13800001705", "收藏管理里的学习视频");
        signIn("13800001706");
        // The like's body is empty, and defaultFolderManager then finds the video in the default
        // folder.
        learn().like(id, json("{}")).blockingFirst();

        Activity manager = defaultFolderManager();
        openRow(manager, "收藏管理里的学习视频", LearnVideoDetailsActivity.class, id);
    }

    /** In the default folder with no other folder to move into, "done" asks for a folder. */
    @Test
    public void favouritesManagerTransferWithNoOtherFolderAsksForAFolder() throws Exception {
        int id = publishAs("13800001723", "无处转移的学习视频");
        signIn("13800001724");
        // Only the default folder exists for this account, which gives the transfer no other
        // folder to move into.
        learn().like(id, json("{}")).blockingFirst();

        Activity manager = defaultFolderManager();
        await("the row", () -> showsText(decor(manager), "无处转移的学习视频"));

        // The manage button brings up a choice, and batch transfer is picked by tapping its
        // label's row.
        tap(manager.findViewById(R.id.tv_manager));
        String batchTransfer = manager.getString(R.string.batch_transfer);
        await("the choice", () -> showsText(decor(manager), batchTransfer));
        tap(rowOf(findText(decor(manager), batchTransfer)));
        await("the transfer bar", () -> manager.findViewById(R.id.tv_all_transfer).isShown());
        tap(manager.findViewById(R.id.tv_all_transfer));
        await("the folder sheet", () -> decor(manager).findViewById(R.id.tv_complete) != null
                && decor(manager).findViewById(R.id.tv_complete).isShown());
        // The main looper runs on for a simulated second, so delayed tasks of the sheet run before
        // done is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        tap(decor(manager).findViewById(R.id.tv_complete));
        await("asked for a folder", () -> "请选择要转移的收藏夹".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void favouritesManagerShowsTheNextPageOfDynamicsAfterADragToTheEnd() throws Exception {
        // The author signs in to publish, and the viewer signs in afterwards to like all 21.
        List<DynamicBean> posts = dynamicsBy("13800001707", 21); // a page holds 20
        signIn("13800001708");
        for (DynamicBean post : posts) {
            // Each like has an empty body, and LikeManagerActivity opens directly with them
            // listed.
            dynamics().dynamicLike(post.getDynamicId(), json("{}")).blockingFirst();
        }

        LikeManagerActivity manager = launch(LikeManagerActivity.class);
        // The parent of the title view is tapped because SlidingTabLayout puts the click listener
        // on the tab view that holds the title. Tab 2 is the one whose page is
        // LikeDynamicManagerFragment.
        tap((View) ((SlidingTabLayout) manager.findViewById(R.id.tab_layout)).getTitleView(2).getParent());
        showsTheNextPage(manager, page(manager, LikeDynamicManagerFragment.class));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void favouritesFolderShowsTheNextPageOfDynamicsAfterADragToTheEnd() throws Exception {
        List<DynamicBean> posts = dynamicsBy("13800001709", 21); // a page holds 20
        signIn("13800001710");
        int folder = RetrofitManager.getRetrofitManager().getMyService()
                .createCollect(json("{\"favoritesName\":\"动态\"}")).blockingFirst().resultData;
        for (DynamicBean post : posts) {
            // Every like names the new folder, so that folder holds all 21 dynamics.
            dynamics().dynamicLike(post.getDynamicId(), json("{\"favoritesId\":" + folder + "}")).blockingFirst();
        }

        MyCollectActivity folders = launch(MyCollectActivity.class, fromMyTab(R.id.likeLayout));
        RecyclerView list = folders.findViewById(R.id.recyclerView);
        await("the folder", () -> showsText(list, "动态"));
        tap(rowOf(findText(list, "动态")));
        CustomCollectActivity custom = launch(CustomCollectActivity.class, AppSteps.nextStarted(folders));
        tap((View) ((SlidingTabLayout) custom.findViewById(R.id.tab_layout)).getTitleView(2).getParent());
        // The folder screen uses LikeDynamicManagerFragment2 for the same tab.
        showsTheNextPage(custom, page(custom, LikeDynamicManagerFragment2.class));
    }

    /** Opens the favourites from the my tab, then the default folder, whose screen is the favourites manager. */
    private static Activity defaultFolderManager() throws Exception {
        MyCollectActivity folders = launch(MyCollectActivity.class, fromMyTab(R.id.likeLayout));
        String defaultFolder = folders.getString(R.string.default_collect);
        // The default folder's name comes from the app's string resource, so the test follows the
        // app's locale.
        await("the default folder", () -> showsText(decor(folders), defaultFolder));
        tap(rowOf(findText(decor(folders), defaultFolder)));
        // The default folder opens LikeManagerActivity, the screen the favourites manager tests
        // use.
        return launch(LikeManagerActivity.class, AppSteps.nextStarted(folders));
    }

    /** Waits for the first page of 20 in the page's list, then drags to its end until the 21st row is listed. */
    private static void showsTheNextPage(Activity screen, View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The wait for 20 rows makes sure the first page is complete before any drag.
        await("the first page", () -> rows(list) == 20);
        await("the second page", () -> {
            // The drag repeats on every check until one reaches the end and the 21st row is
            // loaded.
            drag(screen, list, true);
            return rows(list) == 21;
        });
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not laid-out rows, and treats a missing adapter as 0.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Publishes that many dynamics as the author (open to all); the author's list of them. */
    private static List<DynamicBean> dynamicsBy(String author, int count) {
        signIn(author);
        for (int i = 1; i <= count; i++) {
            // Each dynamic is published and finished before the next is sent, numbered 1 to count
            // in the text.
            dynamics().publishDynamic(new PublishDynamicRequest("收藏的动态" + i, "", "ALL")).blockingFirst();
        }
        // Page 1 with page size count asks for all the author's dynamics in one call.
        return dynamics().dynamics(1, count).blockingFirst().resultData;
    }

    private static DynamicService dynamics() {
        return RetrofitManager.getRetrofitManager().getDynamicService();
    }

    /** Waits for the row with the title, taps it and checks that it opens the detail of the video. */
    private static void openRow(Activity list, String title, Class<? extends Activity> detail, int id) throws Exception {
        await("the row " + title, () -> showsText(decor(list), title));
        tap(rowOf(findText(decor(list), title)));
        Intent opened = AppSteps.nextStarted(list);
        assertEquals(detail.getName(), opened.getComponent().getClassName());
        // Both detail classes are read with MyLearnVideoDetailsActivity's id key. The fallback 0
        // means a missing extra fails the check, since published ids differ from 0 here.
        assertEquals(id, opened.getIntExtra(MyLearnVideoDetailsActivity.DETAILS_LEARN_VIDEO_ID, 0));
        Activity shown = launch(detail, opened);
        // Seeing the title on the launched detail shows that the id loads the right video.
        await("the detail of " + title, () -> showsText(decor(shown), title));
    }

    /** Publishes a learning video through the app's LearnVideoService and signs in as its author. */
    private static int publishAs(String phone, String title) {
        signIn(phone);
        PublishLearnVideoRequest request = new PublishLearnVideoRequest();
        request.setVideoTitle(title);
        request.setVideoAbout("简介");
        request.setVideoUrl("http://127.0.0.1/video.mp4");
        request.setPrivacyState("ALL");
        request.setDownloadState("ALLOW");
        learn().publishLearnVideo(request).blockingFirst();
        // The id is read as the first record of page 1 (size 20) of learnVideo, so that call must
        // list the newest video first.
        return learn().learnVideo(1, 20).blockingFirst().resultData.getRecords().get(0).getLearnVideoId();
    }

    private static LearnVideoService learn() {
        return RetrofitManager.getRetrofitManager().getLearnVideoService();
    }

    private static RequestBody json(String body) {
        // No charset is given in the media type, so OkHttp encodes the string as UTF-8, which
        // keeps the Chinese folder names intact.
        return RequestBody.create(MediaType.parse("application/json"), body);
    }
}
