/*
 * Drives the rows of the signed-in user's own dynamics list (DynamicManagerActivity) against the
 * test backend. Each test publishes through DynamicService first, waiting with blockingFirst so
 * the data exists before the screen loads. It then launches the screen and polls with await after
 * every tap until the screen shows the result. The first test also reads the dynamic's detail back
 * from the backend, so each count is checked as saved and not only as displayed. row always reads
 * the list's first attached child, so every step acts on the top row, and the deletion test
 * expects the later-published dynamic to be on top.
 */
package com.dalretro.lanlinghui.ui.my.manager;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.adapter.comment.OperatorAdapter;
import com.dalretro.lanlinghui.adapter.my.PersonalDynamicChildAdapter;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.OperatorItem;
import com.dalretro.lanlinghui.entry.DynamicBean;
import com.dalretro.lanlinghui.entry.publish.request.PublishDynamicRequest;
import com.dalretro.lanlinghui.event.EventBean;
import com.dalretro.lanlinghui.event.EventConstant;
import com.dalretro.lanlinghui.net.service.DynamicService;
import com.lxj.xpopup.core.BasePopupView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The controls of a row in "my dynamics" (DynamicManagerActivity): thumbs-up, collect, comment and
 * share (to QQ), each through the row's own control and the screen's calls to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDynamicRowTest extends SignedInTestBase {

    @Test
    public void theOwnerLikesCollectsCommentsOnAndSharesADynamicFromTheList() {
        signIn("13800000601");
        DynamicService dynamics = RetrofitManager.getRetrofitManager().getDynamicService();
        dynamics.publishDynamic(new PublishDynamicRequest("我的一条动态", "", "ALL")).blockingFirst();
        // Takes the first entry of page 1 (at most 20 entries), the dynamic just published, so its
        // saved counts can be read from the backend at the end.
        int dynamicId = dynamics.dynamics(1, 20).blockingFirst().resultData.get(0).getDynamicId();

        DynamicManagerActivity mine = launch(DynamicManagerActivity.class);
        await("my dynamic", () -> showsText(decor(mine), "我的一条动态"));

        // The ids do not follow the words: the "give" control drives the thumbs-up count in
        // favourNum, and "like" drives the collect count in likeNum.
        tap(row(mine, R.id.give));
        await("one thumbs-up", () -> "1".contentEquals(((TextView) row(mine, R.id.favourNum)).getText()));
        tap(row(mine, R.id.like));
        await("collected", () -> "1".contentEquals(((TextView) row(mine, R.id.likeNum)).getText()));

        // Commenting takes three steps, each waited for: the comment sheet, then its input field,
        // then the send button.
        tap(row(mine, R.id.comment));
        await("the comments", () -> shown(mine, R.id.clComment));
        tap(decor(mine).findViewById(R.id.clComment));
        await("the comment input", () -> shown(mine, R.id.etComment));
        View input = decor(mine).findViewById(R.id.etComment);
        ((EditText) input).setText("自己评论一下");
        // The send button is looked up inside the popup that holds the input, not in the whole
        // window.
        tap(popupOf(input).findViewById(R.id.iv_send));
        await("the new comment", () -> showsText(decor(mine), "自己评论一下"));

        // The row's comment count is checked only after the comment sheet has been closed.
        tap(decor(mine).findViewById(R.id.ivClose));
        await("the count after the comments close", () -> "1".contentEquals(((TextView) row(mine, R.id.commentNum)).getText()));

        tap(row(mine, R.id.forward));
        await("the share sheet", () -> shown(mine, R.id.rvShare));
        RecyclerView targets = decor(mine).findViewById(R.id.rvShare);
        // A RecyclerView only has views for bound positions, so the list is first scrolled to the
        // QQ item's index in the adapter's data before its label is searched for.
        targets.scrollToPosition(((OperatorAdapter) targets.getAdapter()).getData().indexOf(OperatorItem.QQ));
        await("the QQ target", () -> showsText(targets, "QQ"));
        // The label is only text inside the tile, so shareTile climbs to the list item, and the
        // item is what gets tapped.
        tap(shareTile(findText(targets, "QQ")));
        await("one share", () -> "1".contentEquals(((TextView) row(mine, R.id.transpondNum)).getText()));

        // Reading the detail from the backend shows that all four actions were saved, not just
        // counted on screen.
        DynamicBean kept = dynamics.dynamicDetail(dynamicId).blockingFirst().resultData;
        assertEquals(1, kept.getFavourNum());
        assertEquals(1, kept.getLikeNum());
        assertEquals(1, kept.getCommentNum());
        assertEquals(1, kept.getTranspondNum());
    }

    @Test
    public void theFirstRowShowsThePicturesOfTheNewPostAfterTheListIsReloaded() {
        signIn("13800000602");
        DynamicService dynamics = RetrofitManager.getRetrofitManager().getDynamicService();
        String picture = backend.getBaseUrl() + "oss/default/avatar.png";
        // Two picture URLs joined by a comma make a post with two pictures.
        dynamics.publishDynamic(new PublishDynamicRequest("两张图的动态", picture + "," + picture, "ALL")).blockingFirst();
        DynamicManagerActivity mine = launch(DynamicManagerActivity.class);
        await("the post with two pictures", () -> showsText(decor(mine), "两张图的动态"));

        dynamics.publishDynamic(new PublishDynamicRequest("一张图的动态", picture, "ALL")).blockingFirst();
        // Posting the publish-success event is what makes the open screen reload its list.
        EventBus.getDefault().post(new EventBean(EventConstant.DYNAMIC_PUBLISH_SUCCESS)); // as the publish screen does once it has published
        await("the new post first", () -> "一张图的动态".contentEquals(((TextView) row(mine, R.id.tvDetail)).getText()));
        RecyclerView pictures = (RecyclerView) row(mine, R.id.recyclerView);
        // After the reload the top row must hold exactly the one picture of the new post, not the
        // two pictures of the post that was on top before.
        assertEquals(Collections.singletonList(picture), ((PersonalDynamicChildAdapter) pictures.getAdapter()).getData());
    }

    @Test
    public void deletingOneDynamicThenAnotherDeletesBoth() {
        signIn("13800000602");
        DynamicService dynamics = RetrofitManager.getRetrofitManager().getDynamicService();
        dynamics.publishDynamic(new PublishDynamicRequest("第一条动态", "", "ALL")).blockingFirst();
        dynamics.publishDynamic(new PublishDynamicRequest("第二条动态", "", "ALL")).blockingFirst();

        DynamicManagerActivity mine = launch(DynamicManagerActivity.class);
        await("both dynamics", () -> showsText(decor(mine), "第一条动态") && showsText(decor(mine), "第二条动态"));
        delete(mine);
        // The first deletion removes the dynamic published second, because the newest dynamic is
        // the top row.
        await("one dynamic left", () -> !showsText(decor(mine), "第二条动态"));
        delete(mine);
        await("none left", () -> !showsText(decor(mine), "第一条动态"));

        // The backend list being empty confirms that both deletions were saved, not only hidden.
        assertEquals(0, dynamics.dynamics(1, 20).blockingFirst().resultData.size());
    }

    /** Deletes the first row through its more menu and the confirmation. */
    private static void delete(DynamicManagerActivity screen) {
        // Each tap waits for the next view, because the more menu and the confirmation appear
        // later, not during the tap.
        tap(row(screen, R.id.ivMore));
        await("the more menu", () -> shown(screen, R.id.tvDelete));
        tap(decor(screen).findViewById(R.id.tvDelete));
        await("the confirmation", () -> shown(screen, R.id.tvDefine));
        tap(decor(screen).findViewById(R.id.tvDefine));
    }

    /** The view of the first row of the list. */
    private static View row(DynamicManagerActivity screen, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // getChildAt(0) is the first attached child, so it is the top row only while the list is
        // scrolled to the top. It is null when the list has no rows.
        return list.getChildAt(0).findViewById(id);
    }

    private static boolean shown(DynamicManagerActivity screen, int id) {
        View view = decor(screen).findViewById(id);
        // isShown is true only when the view and all its ancestors are visible and the view is
        // attached to a window.
        return view != null && view.isShown();
    }

    /** The share sheet's item (a child of its list) that holds the label. */
    private static View shareTile(View label) {
        // Climbs parent by parent, so the label must sit inside a RecyclerView.
        while (!(label.getParent() instanceof RecyclerView)) {
            label = (View) label.getParent();
        }
        return label;
    }

    private static View popupOf(View view) {
        // Climbs parent by parent, so the view must sit inside a BasePopupView.
        while (!(view instanceof BasePopupView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
