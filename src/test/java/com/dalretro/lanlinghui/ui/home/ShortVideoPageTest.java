/*
 * Drives the short-video page against the test backend, checking counts on the server as well as
 * on screen. publishedBy signs in an author, publishes a short video and stores the author's id in
 * author. openFromProfile reads that id to reach ComplexVideoBrowserActivity through the author's
 * profile, so it must run after publishedBy. favours reads the like count from the server. wholly
 * tells whether a view is entirely on screen. rows counts the list's comments and replies carrying
 * a text. Two tests set a 360x640dp xhdpi screen instead of the default.
 */
package com.dalretro.lanlinghui.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.adapter.comment.OperatorAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.comment.Comment;
import com.dalretro.lanlinghui.entry.comment.FirstLevelComment;
import com.dalretro.lanlinghui.entry.comment.SecondLevelComment;
import com.dalretro.lanlinghui.entry.publish.request.PublishVideoRequest;
import com.dalretro.lanlinghui.entry.publish.request.VideoCommentRequest;
import com.dalretro.lanlinghui.net.service.CommentService;
import com.dalretro.lanlinghui.net.service.ShortVideoService;
import com.dalretro.lanlinghui.ui.home.feed.FeedTestBase;
import com.dalretro.lanlinghui.ui.my.info.PersonalCenterActivity;
import com.dalretro.lanlinghui.ui.my.info.fragment.PersonalShortVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The short-video page (ComplexVideoBrowserActivity) opened from an author's 短视频 tab: on the
 * small default screen (320x470dp) its buttons are on the screen and take a finger, and thumbs-up
 * likes and unlikes; its comment sheet lists several comments, opens a comment's further replies
 * once each, sends two comments one after the other (one touch on the bar each) and closes with
 * its close button; after the two shown replies of its top comment are deleted, the comment below
 * takes a reply. Opened on its own (SingleVideoBrowserActivity), the page shares to QQ.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPageTest extends FeedTestBase {

    @Test
    public void buttonsAreOnTheScreenAndThumbsUpTouchedTwiceLikesAndUnlikes() {
        int video = publishedBy("13900320001", "点两下赞的短视频");
        // The viewer is a different account from the author, so the like is on someone else's
        // video.
        ComplexVideoBrowserActivity page = openFromProfile("13900320002", "点两下赞的短视频");
        // Each button must be shown, have a height, and lie between the window's top and the decor
        // view's bottom. A failure names the id, its y and its height in px.
        for (int id : new int[]{R.id.ivAvatar, R.id.ivFocus, R.id.ivVideoComment, R.id.ivVideoGive, R.id.ivVideoFav, R.id.ivVideoShare}) {
            View button = page.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            assertTrue(page.getResources().getResourceEntryName(id) + " at y " + at[1] + ", " + button.getHeight() + " px tall",
                    button.isShown() && button.getHeight() > 0 && at[1] >= 0
                            && at[1] + button.getHeight() <= decor(page).getHeight());
        }
        View thumbsUp = page.findViewById(R.id.ivVideoGive);
        TextView count = page.findViewById(R.id.tvVideoGiveCount);

        touch(thumbsUp);
        // The like must read 1 on the page and also be stored on the server.
        await("liked", () -> "1".contentEquals(count.getText()) && favours(video) == 1);
        // The thumbs-up is hidden while its animation plays, and a touch then would miss it, so
        // the test waits until it is shown again.
        await("the thumbs-up back after its animation", thumbsUp::isShown);
        touch(thumbsUp);
        // Unliking is accepted as any text other than 1, as long as the server is back to 0.
        await("unliked", () -> !"1".contentEquals(count.getText()) && favours(video) == 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void commentSheetListsTheCommentsOpensTheRestOfTheRepliesOnceAndCloses() {
        int video = publishedBy("13900320011", "有回复的短视频");
        CommentService comments = RetrofitManager.getRetrofitManager().getCommentService();
        // Parent and root 0 make a top-level comment, and resultData is its new id. Each reply
        // passes that id as both parent and root.
        int first = comments.videoComment(video, 0, 0, new VideoCommentRequest("三条回复的评论")).blockingFirst().resultData;
        for (String reply : new String[]{"回复一", "回复二", "回复三"}) {
            comments.videoComment(video, first, first, new VideoCommentRequest(reply)).blockingFirst();
        }
        // A second top-level comment sits below the first, and both must be wholly inside the
        // sheet.
        comments.videoComment(video, 0, 0, new VideoCommentRequest("另一条评论")).blockingFirst();
        ComplexVideoBrowserActivity page = openFromProfile("13900320012", "有回复的短视频");

        touch(page.findViewById(R.id.ivVideoComment));
        View sheet = decor(page);
        // With three replies, the expand row offers one more, matching the two replies shown
        // before expanding.
        await("both comments wholly in the sheet", () -> wholly(findText(sheet, "三条回复的评论"))
                && wholly(findText(sheet, "另一条评论")) && showsText(sheet, "展开1条回复"));
        touch(findText(sheet, "展开1条回复"));
        RecyclerView list = sheet.findViewById(R.id.rvComment);
        await("the third reply", () -> showsText(list, "回复三"));
        for (String reply : new String[]{"回复一", "回复二", "回复三"}) {
            // Each reply must occur exactly once in the adapter data, so expanding must not add
            // again the replies already shown.
            assertEquals(reply, 1, rows(list, reply));
        }

        // two comments one after the other, each input box opened by one touch on the bar
        for (String text : new String[]{"第一条新评论", "第二条新评论"}) {
            // The bar's etText only opens the input. etComment is the input's own field, and
            // iv_send is looked up beside it under its parent.
            touch(sheet.findViewById(R.id.etText));
            await("the input box for " + text, () -> sheet.findViewById(R.id.etComment) != null
                    && sheet.findViewById(R.id.etComment).isShown());
            TextView input = sheet.findViewById(R.id.etComment);
            input.setText(text);
            tap(((View) input.getParent()).findViewById(R.id.iv_send));
            // A sent comment adds one row and hides the input, so the next iteration's single
            // touch must open it again.
            await(text + " sent", () -> rows(list, text) == 1 && !input.isShown());
        }

        touch(sheet.findViewById(R.id.ivClose));
        // Closing removes the list from the decor view, so findViewById returns null.
        await("the sheet closed", () -> sheet.findViewById(R.id.rvComment) == null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void afterDeletingBothShownRepliesTheCommentBelowTakesAReply() {
        int video = publishedBy("13900320021", "删回复的短视频");
        signIn("13900320022");
        CommentService comments = RetrofitManager.getRetrofitManager().getCommentService();
        // Four replies here, so two are shown and two stay behind the expand row.
        int first = comments.videoComment(video, 0, 0, new VideoCommentRequest("四条回复的评论")).blockingFirst().resultData;
        for (String reply : new String[]{"回复一", "回复二", "回复三", "回复四"}) {
            comments.videoComment(video, first, first, new VideoCommentRequest(reply)).blockingFirst();
        }
        comments.videoComment(video, 0, 0, new VideoCommentRequest("下面的评论")).blockingFirst();
        ComplexVideoBrowserActivity page = openFromProfile("13900320022", "删回复的短视频");

        touch(page.findViewById(R.id.ivVideoComment));
        View sheet = decor(page);
        RecyclerView list = sheet.findViewById(R.id.rvComment);
        await("the replies and the comment below", () -> showsText(list, "回复二") && showsText(list, "下面的评论"));
        for (String reply : new String[]{"回复一", "回复二"}) {
            // The long press opens the operations with tvDelete, and deletion also needs the
            // confirmation tvDefine.
            findText(list, reply).performLongClick();
            await("the delete item", () -> sheet.findViewById(R.id.tvDelete) != null && sheet.findViewById(R.id.tvDelete).isShown());
            tap(sheet.findViewById(R.id.tvDelete));
            await("the confirmation", () -> sheet.findViewById(R.id.tvDefine) != null && sheet.findViewById(R.id.tvDefine).isShown());
            tap(sheet.findViewById(R.id.tvDefine));
            // rows counts the adapter data, so the reply must leave the data, not just the screen.
            await(reply + " deleted", () -> rows(list, reply) == 0);
        }

        // A tap on the comment below must open a reply box aimed at it after the deletions above.
        tap(findText(list, "下面的评论"));
        await("the reply box", () -> sheet.findViewById(R.id.etComment) != null && sheet.findViewById(R.id.etComment).isShown());
        TextView input = sheet.findViewById(R.id.etComment);
        input.setText("回复下面的评论");
        tap(((View) input.getParent()).findViewById(R.id.iv_send));
        await("the reply sent", () -> rows(list, "回复下面的评论") == 1 && !input.isShown());
        for (Comment c : comments.videoComments(video, 1, 10, 0).blockingFirst().resultData.getRecords()) {
            // Checked on the server, page 1 with 10 per page: 下面的评论 must end with getTotalNum 1
            // for its new reply, and the top comment with 2, the four replies less the two
            // deleted.
            assertEquals(c.getCommentContent(), "下面的评论".equals(c.getCommentContent()) ? 1 : 2, c.getTotalNum());
        }
    }

    /**
     * Account id of the author from the last publishedBy call, read by openFromProfile.
     */
    private int author;

    /** A short video opened on its own (SingleVideoBrowserActivity, as a chat card or a push opens it) shares to QQ. */
    @Test
    public void aVideoOpenedOnItsOwnSharesToQQ() {
        // This test doesn't use publishedBy. It publishes with backend URLs and takes the id from
        // the author's personal video list.
        int by = signIn("13900320041").getAccountId();
        PublishVideoRequest published = new PublishVideoRequest();
        published.setVideoUrl(backend.getBaseUrl() + "oss/feed/single.mp4");
        published.setCoverUrl(backend.getBaseUrl() + "oss/default/avatar.png");
        published.setDescription("单独打开的短视频");
        ShortVideoService videos = RetrofitManager.getRetrofitManager().getShortVideoService();
        videos.publishVideo(published).blockingFirst();
        int video = videos.personalVideo(by, 1, 10).blockingFirst().resultData.get(0).getVideoId();
        signIn("13900320042");
        SingleVideoBrowserActivity page = launch(SingleVideoBrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SingleVideoBrowserActivity.class).putExtra(SingleVideoBrowserActivity.VIDEO_ID, video));
        await("the video", () -> showsText(decor(page), "单独打开的短视频"));

        touch(page.findViewById(R.id.ivVideoShare));
        await("the share sheet", () -> decor(page).findViewById(R.id.rvShare) != null && decor(page).findViewById(R.id.rvShare).isShown());
        RecyclerView targets = decor(page).findViewById(R.id.rvShare);
        // Scrolls to the QQ item's index in the adapter data so its view gets laid out. A
        // RecyclerView only creates views for positions near the screen.
        targets.scrollToPosition(((OperatorAdapter) targets.getAdapter()).getData().indexOf(OperatorItem.QQ));
        await("the QQ target", () -> showsText(targets, "QQ"));
        View qq = findText(targets, "QQ");
        // Climbs from the label to the list's direct child, so the tap lands on the row view
        // itself.
        while (qq.getParent() != targets) {
            qq = (View) qq.getParent();
        }
        tap(qq);
        // The share must be counted on the server as one transpond in the video's detail.
        await("one share", () -> videos.fetchVideoDetail(video).blockingFirst().resultData.coverVideoInfo().getTranspondNum() == 1);
    }

    /** Signs the author in and publishes the short video; its id. */
    private int publishedBy(String phone, String description) {
        author = signIn(phone).getAccountId();
        publishShort(description);
        // Takes the first video of page 1 of the author's personal list as the one just published.
        return RetrofitManager.getRetrofitManager().getShortVideoService().personalVideo(author, 1, 10)
                .blockingFirst().resultData.get(0).getVideoId();
    }

    /** Signs the viewer in, opens the author's profile and the video from its 短视频 tab. */
    private ComplexVideoBrowserActivity openFromProfile(String viewer, String description) {
        signIn(viewer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class);
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_ACCOUNT_ID, author);
        intent.putExtra(PersonalCenterActivity.PERSONAL_CENTER_SELF, false);
        PersonalCenterActivity profile = launch(PersonalCenterActivity.class, intent);
        // Title 1 is the 短视频 tab. Its list must hold one item in data and one laid-out child
        // before the row can be tapped.
        tap((View) tabStrip(profile).getPagerTitleView(1));
        RecyclerView shorts = page(profile, PersonalShortVideoFragment.class).findViewById(R.id.recyclerView);
        await("the short video's row", () -> ((BaseQuickAdapter<?, ?>) shorts.getAdapter()).getData().size() == 1
                && shorts.getChildCount() == 1);
        tap(shorts.getChildAt(0));
        // The row tap only records a started intent. launch builds the page from it.
        ComplexVideoBrowserActivity page = launch(ComplexVideoBrowserActivity.class, nextStarted(profile));
        await("the video", () -> showsText(decor(page), description));
        return page;
    }

    private static int favours(int video) {
        return RetrofitManager.getRetrofitManager().getShortVideoService().fetchVideoDetail(video).blockingFirst().resultData.getFavourNum();
    }

    private static boolean wholly(View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect gives the part of the view on screen. An equal height means nothing
        // is cut off at top or bottom. A null view counts as not wholly shown.
        return view != null && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    /** The list's comments and replies with this text. */
    private static int rows(RecyclerView list, String text) {
        int n = 0;
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Counts matches at both levels. Rows of any other type in the data are skipped by the
            // instanceof checks.
            if (row instanceof SecondLevelComment && text.equals(((SecondLevelComment) row).getCommentContent())
                    || row instanceof FirstLevelComment && text.equals(((FirstLevelComment) row).getCommentContent())) {
                n++;
            }
        }
        return n;
    }
}
