/*
 * Exercises dynamic (text/picture) posts under Robolectric: one test drives the publish screen
 * itself, while the others seed a post through the app's Retrofit services with publishAs and open
 * it with openDetails, which passes the post's id as an intent extra. publishAs leaves no account
 * signed in, so each test signs in again as the account it needs before acting. Comment and reply
 * inputs live in a popup, so their views are looked up through decor(...) rather than the
 * activity's own findViewById. popupOf climbs from such an input to its BasePopupView, so the send
 * button is found in that popup.
 */
package com.dalretro.lanlinghui.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.entry.publish.request.CommentRequest;
import com.dalretro.lanlinghui.entry.publish.request.PublishDynamicRequest;
import com.dalretro.lanlinghui.net.service.DynamicService;
import com.dalretro.lanlinghui.ui.my.DynamicDetailsActivity;
import com.dalretro.lanlinghui.ui.my.manager.DynamicManagerActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.ui.setting.CurrentInfoSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Dynamics (text/picture posts): publishing one, commenting on it and thumbing it up, through the
 * screens and their own calls to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicTest extends SignedInTestBase {

    @Test
    public void publishedDynamicShowsInMyDynamics() {
        signIn("13800000101");
        DynamicPublishActivity publish = launch(DynamicPublishActivity.class);
        EditText text = publish.findViewById(R.id.et_video_des);
        text.setText("今天的第一条动态");
        // Text is already present here, so a disabled button shows that the agreement checkbox
        // alone still blocks publishing.
        assertFalse("publish needs the agreement ticked", publish.findViewById(R.id.stateButton).isEnabled());
        tap(publish.findViewById(R.id.ivCheckBox));
        // After ticking, whitespace-only text must also keep the button disabled, so enabling
        // needs both the tick and non-blank text.
        text.setText("   ");
        assertFalse("blank text is no content", publish.findViewById(R.id.stateButton).isEnabled());
        text.setText("今天的第一条动态");
        assertTrue(publish.findViewById(R.id.stateButton).isEnabled());
        tap(publish.findViewById(R.id.stateButton));
        // The publish screen finishes itself once the post is sent, so isFinishing is what the
        // test waits on.
        await("published", publish::isFinishing);

        // This list is loaded afresh for the signed-in account, so the text showing here means the
        // post was stored, not only shown on the form.
        DynamicManagerActivity mine = launch(DynamicManagerActivity.class);
        await("the dynamic in my list", () -> showsText(decor(mine), "今天的第一条动态"));
    }

    @Test
    public void commentAndThumbsUpOnADynamicAreKept() {
        // The post is made by one account and viewed by another, so the comment and thumbs-up come
        // from someone other than the author.
        int dynamicId = publishAs("13800000102", "别人的动态");
        signIn("13800000103");
        DynamicDetailsActivity details = openDetails(dynamicId);
        await("the dynamic", () -> showsText(decor(details), "别人的动态"));

        tap(details.findViewById(R.id.comment));
        // The comment input is created only after the tap, so the wait checks both that it exists
        // and that it is shown.
        await("the comment input", () -> decor(details).findViewById(R.id.etComment) != null
                && decor(details).findViewById(R.id.etComment).isShown());
        View input = decor(details).findViewById(R.id.etComment);
        ((EditText) input).setText("写得真好");
        // The send button is taken from the popup that holds this input, not from the whole
        // window.
        tap(popupOf(input).findViewById(R.id.iv_send));
        await("the new comment", () -> showsText(decor(details), "写得真好"));

        tap(details.findViewById(R.id.give));
        // The post is new, so one thumbs-up takes the count from 0 to 1.
        await("one thumbs-up", () -> "1".contentEquals(((TextView) details.findViewById(R.id.favourNum)).getText()));

        // A second details screen loads from the server again, so the comment and both counts
        // checked on it were kept, not only drawn locally.
        DynamicDetailsActivity again = openDetails(dynamicId);
        await("the comment from the server", () -> showsText(decor(again), "写得真好"));
        assertEquals("1", ((TextView) again.findViewById(R.id.favourNum)).getText().toString());
        assertEquals("1", ((TextView) again.findViewById(R.id.commentNum)).getText().toString());
    }

    @Test
    public void aReplySentSignedOutDoesNotCrash() {
        int dynamicId = publishAs("13800000104", "有评论的动态");
        signIn("13800000104");
        RetrofitManager.getRetrofitManager().getCommentService()
                .dynamicComment(dynamicId, new CommentRequest("第一条评论", 0, 0)).blockingFirst();
        // The comment is seeded while signed in, then the account is cleared so the details screen
        // opens with no current user.
        CurrentInfoSetting.INSTANCE.clearAccount();
        DynamicDetailsActivity details = openDetails(dynamicId);
        await("the comment", () -> showsText(decor(details), "第一条评论"));

        // Tapping an existing comment opens the reply input in the same kind of popup as a new
        // comment.
        tap(findText(decor(details), "第一条评论"));
        await("the reply input", () -> decor(details).findViewById(R.id.etComment) != null
                && decor(details).findViewById(R.id.etComment).isShown());
        View input = decor(details).findViewById(R.id.etComment);
        ((EditText) input).setText("回复一下");
        tap(popupOf(input).findViewById(R.id.iv_send));
        // Sending with no account must end in this toast; the test fails if the screen throws
        // instead.
        assertEquals(details.getString(R.string.failed_to_get_user_information), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingACommentWithAReplyKeepsTheOtherComments() {
        int dynamicId = publishAs("13800000105", "两条评论的动态");
        signIn("13800000105");
        com.dalretro.lanlinghui.net.service.CommentService comments = RetrofitManager.getRetrofitManager().getCommentService();
        comments.dynamicComment(dynamicId, new CommentRequest("留下的评论", 0, 0)).blockingFirst();
        // resultData of a comment call is the new comment's id; this one becomes the target of the
        // reply on the next line.
        int doomed = comments.dynamicComment(dynamicId, new CommentRequest("要删的评论", 0, 0)).blockingFirst().resultData;
        // The reply carries the doomed comment's id in both id fields, which makes the comment to
        // delete one that has a reply.
        comments.dynamicComment(dynamicId, new CommentRequest("一条回复", doomed, doomed)).blockingFirst();
        DynamicDetailsActivity details = openDetails(dynamicId);
        await("the comments", () -> showsText(decor(details), "要删的评论") && showsText(decor(details), "留下的评论"));

        // A long click, not a tap, opens the comment menu with tvDelete.
        findText(decor(details), "要删的评论").performLongClick();
        await("the comment menu", () -> decor(details).findViewById(R.id.tvDelete) != null
                && decor(details).findViewById(R.id.tvDelete).isShown());
        tap(decor(details).findViewById(R.id.tvDelete));
        await("the delete question", () -> decor(details).findViewById(R.id.tvDefine) != null
                && decor(details).findViewById(R.id.tvDefine).isShown());
        // tvDefine confirms the deletion asked about by the second dialog.
        tap(decor(details).findViewById(R.id.tvDefine));
        await("the comment gone", () -> !showsText(decor(details), "要删的评论"));
        // Only the comment with the reply may vanish; the other comment must still be listed.
        assertTrue(showsText(decor(details), "留下的评论"));
    }

    /** Publishes a dynamic as another account (through the app's DynamicService); returns its id. */
    private static int publishAs(String phone, String text) {
        signIn(phone);
        DynamicService dynamics = RetrofitManager.getRetrofitManager().getDynamicService();
        // Publishing returns nothing the helper uses; the id is read back from the listing below.
        dynamics.publishDynamic(new PublishDynamicRequest(text, "", "ALL")).blockingFirst();
        // The first page of up to 20 is read while still signed in as the author, before the
        // account is cleared.
        List<DynamicBean> mine = dynamics.dynamics(1, 20).blockingFirst().resultData;
        CurrentInfoSetting.INSTANCE.clearAccount();
        // The first entry is taken as the one just published, so this relies on the listing
        // putting it first.
        return mine.get(0).getDynamicId();
    }

    private static DynamicDetailsActivity openDetails(int dynamicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity.class);
        // The details screen reads the post's id from this extra.
        intent.putExtra(DynamicDetailsActivity.DYNAMIC_DETAILS_ID, dynamicId);
        return launch(DynamicDetailsActivity.class, intent);
    }

    private static View popupOf(View view) {
        // Each parent is cast to View and the loop has no stop other than a BasePopupView, so the
        // view given must sit inside such a popup.
        while (!(view instanceof BasePopupView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
