/*
 * Drives each control of a recommend-feed page end to end. recommendFeedWith publishes one video
 * as the author, signs in as the viewer and opens the recommend page; each test then uses swipeTo
 * to reach its video and acts on that page's operator view. Where possible a result is checked
 * twice: on the page's own views, and by asking the server again through RetrofitManager's
 * blocking calls. Order matters because service calls act as the account signed in last, so setup
 * done as the viewer comes before the feed opens.
 */
package com.dalretro.lanlinghui.ui.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.dalretro.backend.Payments;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.Follow;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.entry.money.request.DepositRequest;
import com.dalretro.lanlinghui.ui.comment.dialog.VideoOperatorView;
import com.dalretro.lanlinghui.ui.home.VideoSlideBrowserFragment;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.tencent.qcloud.ugckit.utils.PublishBitmapUtils;
import com.ui.utils.MyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * The controls of a page of the recommend feed, on another account's short video: a tap pauses
 * and resumes it, the thumbs-up, the follow, the favourite into a chosen folder and the tip in
 * coins reach the stand-in and show on the page, and saving downloads the video from the
 * stand-in's storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedControlsTest extends FeedTestBase {

    /**
     * Size of the zero-filled clip served at the video's URL; the saved copy must have exactly
     * this length.
     */
    private static final int CLIP_BYTES = 4096;

    @Test
    public void tapOnThePagePausesAndResumesThePlayer() {
        VideoSlideBrowserFragment feed = recommendFeedWith("13900002001", "13900002002", "轻点暂停的短视频");
        VideoOperatorView controls = swipeTo(feed, "轻点暂停的短视频");

        // The second tap comes only after the pause shows, so the two taps are never read as one
        // double tap.
        tapOnce(controls);
        // Both the player and the play icon are checked, so the view and the player state must
        // agree.
        await("paused", () -> !player(feed).isPlaying() && controls.findViewById(R.id.ivPlay).getVisibility() == View.VISIBLE);
        tapOnce(controls);
        await("playing again", () -> player(feed).isPlaying() && controls.findViewById(R.id.ivPlay).getVisibility() == View.GONE);
    }

    @Test
    public void thumbsUpAndFollowAreKeptByTheServer() {
        VideoSlideBrowserFragment feed = recommendFeedWith("13900002011", "13900002012", "点赞关注的短视频");
        VideoOperatorView controls = swipeTo(feed, "点赞关注的短视频");
        // Id and author are read from the item at the pager's current position, which swipeTo made
        // the requested video.
        int videoId = videos(feed).getItem(pager(feed).getCurrentItem()).getVideoId();
        int author = videos(feed).getItem(pager(feed).getCurrentItem()).getAccountId();

        tap(controls.findViewById(R.id.ivVideoGive));
        await("one thumbs-up", () -> "1".contentEquals(((TextView) controls.findViewById(R.id.tvVideoGiveCount)).getText()));
        // A fresh detail from the server shows the thumbs-up was stored there, not only counted on
        // the page.
        VideoDetail detail = RetrofitManager.getRetrofitManager().getShortVideoService().fetchVideoDetail(videoId).blockingFirst().resultData;
        assertEquals(1, detail.getFavourNum());

        tap(controls.findViewById(R.id.ivFocus));
        await("followed", () -> controls.findViewById(R.id.ivFocus).getVisibility() != View.VISIBLE);
        // The first page of up to 20 follows is fetched, and the new author is expected in first
        // place.
        List<Follow> follows = RetrofitManager.getRetrofitManager().getMyService().follows(1, 20).blockingFirst().resultData;
        assertEquals(author, follows.get(0).getAccountId());
    }

    /** A thumbs-up answered after the user has swiped to another video counts on its own video. */
    @Test
    public void thumbsUpAnsweredAfterASwipeCountsOnItsOwnVideo() {
        // The first video is published before recommendFeedWith, so it has its own author account
        // and the feed holds both videos.
        signIn("13900002051");
        publishShort("先点赞的短视频");
        VideoSlideBrowserFragment feed = recommendFeedWith("13900002051", "13900002052", "后点赞的短视频");
        VideoOperatorView first = swipeTo(feed, "先点赞的短视频");
        tap(first.findViewById(R.id.ivVideoGive));
        await("the first video's thumbs-up", () -> "1".contentEquals(((TextView) first.findViewById(R.id.tvVideoGiveCount)).getText()));

        VideoOperatorView second = swipeTo(feed, "后点赞的短视频");
        // The second video's item object is kept, because the later checks read this object, not
        // whatever page is in front.
        VideoInfo liked = videos(feed).getItem(pager(feed).getCurrentItem());
        // performClick sends the request without waiting for the count to change, so the answer is
        // still pending when the pager moves.
        second.findViewById(R.id.ivVideoGive).performClick();
        // back on the first video before the answer comes
        pager(feed).setCurrentItem(indexOf(feed, "先点赞的短视频"), false);
        // The first video already shows one thumbs-up. If the answer landed on the page in front,
        // this object would stay at zero.
        await("the answer", liked::isFavourStatus);
        assertEquals(1, liked.getFavourNum());
    }

    @Test
    public void favouriteGoesIntoTheChosenFolder() {
        VideoSlideBrowserFragment feed = recommendFeedWith("13900002021", "13900002022", "收藏进收藏夹的短视频");
        // The folder is created on the server first, so it is listed in the sheet that the
        // favourite button opens; the call returns its id.
        int folder = RetrofitManager.getRetrofitManager().getMyService()
                .createCollect(MyUtil.getRequestBodyObject(Collections.singletonMap("favoritesName", "学手艺"))).blockingFirst().resultData;
        VideoOperatorView controls = swipeTo(feed, "收藏进收藏夹的短视频");
        int videoId = videos(feed).getItem(pager(feed).getCurrentItem()).getVideoId();

        tap(controls.findViewById(R.id.ivVideoFav));
        MainActivity main = (MainActivity) feed.requireActivity();
        await("the folders", () -> findText(decor(main), "学手艺") != null);
        // The folder name's parent row is what takes the tap.
        tap((View) findText(decor(main), "学手艺").getParent());
        // tv_complete confirms the chosen folder.
        tap(decor(main).findViewById(R.id.tv_complete));
        await("one favourite", () -> "1".contentEquals(((TextView) controls.findViewById(R.id.tvVideoFavCount)).getText()));

        // The folder's contents are listed from the server: exactly this one video is expected.
        List<VideoDetail> inFolder = RetrofitManager.getRetrofitManager().getMyService()
                .getShortVideoCollect(folder, "LIVE_VIDEO", 1, 20, null).blockingFirst().resultData;
        assertEquals(1, inFolder.size());
        assertEquals(videoId, inFolder.get(0).getVideoId());
    }

    @Test
    public void tipPaysTheAuthorInCoins() {
        // The viewer signs in early to buy coins; recommendFeedWith signs in as the viewer again
        // afterwards.
        signIn("13900002032");
        RetrofitManager.getRetrofitManager().getMoneyService().deposit(new DepositRequest(2, "WX")).blockingFirst();
        // The viewer's last order is marked paid, so the deposit counts without any payment
        // screen.
        Payments.markPaid(backend, backend.lastOrder("13900002032"));
        VideoSlideBrowserFragment feed = recommendFeedWith("13900002031", "13900002032", "打赏的短视频");
        VideoOperatorView controls = swipeTo(feed, "打赏的短视频");

        tap(controls.findViewById(R.id.ivGift));
        MainActivity main = (MainActivity) feed.requireActivity();
        // The sheet's option must be shown on screen, not only present in the view tree.
        await("the coin sheet", () -> decor(main).findViewById(R.id.tvGoldBean10) != null
                && decor(main).findViewById(R.id.tvGoldBean10).isShown());
        // One coin option is chosen, then sent.
        tap(decor(main).findViewById(R.id.tvGoldBean10));
        tap(decor(main).findViewById(R.id.tvGiveGoldBean));
        await("the tip paid", () -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()));
        // homepage reports the signed-in viewer's coins after the tip.
        assertEquals(20, RetrofitManager.getRetrofitManager().getLoginService().homepage().blockingFirst().resultData.getCoinNum());
    }

    @Test
    public void saveDownloadsTheVideoFromTheServer() throws Exception {
        VideoSlideBrowserFragment feed = recommendFeedWith("13900002041", "13900002042", "保存到本地的短视频");
        VideoOperatorView controls = swipeTo(feed, "保存到本地的短视频");
        // The clip's bytes are stored under the video's own URL, so the download fetches exactly
        // CLIP_BYTES bytes.
        putObject(videos(feed).getItem(pager(feed).getCurrentItem()).getVideoUrl(), new byte[CLIP_BYTES]);
        MainActivity main = (MainActivity) feed.requireActivity();
        // the user allows the storage access that saving asks for
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        tap(controls.findViewById(R.id.ivVideoShare));
        await("the share sheet", () -> findText(decor(main), "保存本地") != null);
        // clicked without running the main looper, so the finished download waits there until the
        // clip is known to the decoder below
        View save = findText(decor(main), "保存本地");
        // The same walk as tapText, going up to the nearest clickable parent and stopping at a
        // list row, but ending in performClick so no looper runs.
        while (!save.isClickable() && !(save.getParent() instanceof RecyclerView)) {
            save = (View) save.getParent();
        }
        save.performClick();
        // the clip is a video to the phone's decoder (the download is read before the watermark)
        String download = null;
        // Polls up to 500 times, 10 ms apart (about five seconds), for the first download task's
        // file path; the path stays null if no task appears.
        for (int i = 0; i < 500 && download == null; i++) {
            List<DownloadEntity> tasks = Aria.download(main).getTaskList();
            download = tasks == null || tasks.isEmpty() ? null : tasks.get(0).getFilePath();
            Thread.sleep(10);
        }
        // Registers a 15000 ms duration for that path, so the decoder treats the downloaded file
        // as a video.
        ShadowMediaMetadataRetriever.addMetadata(download, MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        File saved = new File(PublishBitmapUtils.getFileRoot(main), "Download");
        // Exactly one file must be saved, named with the TXVideo_ prefix and as long as the clip.
        await("the watermarked copy saved in place of the download", () -> saved.listFiles() != null
                && saved.listFiles().length == 1 && saved.listFiles()[0].getName().startsWith("TXVideo_")
                && saved.listFiles()[0].length() == CLIP_BYTES);
    }

    /** The author publishes the short video; the viewer, signed in, opens the recommend feed. */
    private static VideoSlideBrowserFragment recommendFeedWith(String author, String viewer, String description) {
        // The author is signed in only to publish.
        signIn(author);
        publishShort(description);
        signIn(viewer);
        // The main screen is launched after the viewer signs in, so the feed loads as the viewer.
        MainActivity main = launch(MainActivity.class);
        return openFeed(main, R.id.tvRecommend);
    }
}
