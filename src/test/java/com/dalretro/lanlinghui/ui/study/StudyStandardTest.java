/*
 * Drives the standard screens of category 101 against the backend: helpers open the tag page, tap
 * through to the first chapter, and read bookmarks back through the study service. Each test signs
 * in as its own account, launches an activity, waits with await on shown text or view state, and
 * follows nextStarted intents into the next activity, since a started activity is only recorded
 * and must be launched by the test. The bookmark test checks both the icon's source resource and
 * the stored bookmarks of content 7001; the catalog tests build the notification intent by hand,
 * and the history test goes in through the my tab.
 */
package com.dalretro.lanlinghui.ui.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.publish.request.PublishLearnVideoRequest;
import com.dalretro.lanlinghui.entry.study.Bookmark;
import com.dalretro.lanlinghui.ui.my.MyTabTestBase;
import com.dalretro.lanlinghui.ui.my.record.RecordManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The standards of a learning category: its tag page (LearnTagActivity) lists the category's
 * learning videos and the standard's chapters, a chapter opens the standard's text
 * (StandardContentActivity) paragraph by paragraph, and the chapter is bookmarked and unmarked; the
 * catalog a MAJOR_ARTICLE notification opens (StandardCatalogActivity) shows the standard's tree.
 * A read standard's tag is in the learning history (my tab → history), whose row opens the tag page.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyStandardTest extends MyTabTestBase {

    @Test
    public void tagPageShowsVideosAndCatalogAndOpensABookmarkableStandard() {
        signIn("13800001611");
        // The video is published by one account, and the reply is awaited with blockingFirst, so
        // it is stored before the tag page is opened by the second account signed in below.
        PublishLearnVideoRequest video = new PublishLearnVideoRequest();
        video.setVideoUrl("http://127.0.0.1/video/pen.mp4");
        video.setVideoTitle("验电笔的正确用法");
        video.setCategoryId(101);
        RetrofitManager.getRetrofitManager().getLearnVideoService().publishLearnVideo(video).blockingFirst();
        signIn("13800001612");

        LearnTagActivity tag = tagPage();
        await("the category's video", () -> showsText(decor(tag), "验电笔的正确用法"));
        StandardContentActivity standard = readFirstChapter(tag);
        await("the chapter's paragraphs", () -> showsText(decor(standard), "本章规定电工作业的适用范围和基本要求。")
                && showsText(decor(standard), "1.2 基本要求 作业人员应持证上岗，作业前应检查工具与防护用品。"));

        // ivBookmark is the icon, while the taps go to its container bookmark; each tap toggles,
        // and the drawable's source id tells the state, table_selected when marked and table when
        // not.
        ImageView marked = standard.findViewById(R.id.ivBookmark);
        tap(standard.findViewById(R.id.bookmark));
        await("the bookmark shown", () -> shadowOf(marked.getDrawable()).getCreatedFromResId() == R.mipmap.table_selected);
        // Checks the stored side as well: the first bookmark of content 7001 carries the chapter's
        // title.
        assertEquals("第一章 总则", bookmarks(7001).get(0).getBookmarkTitle());
        tap(standard.findViewById(R.id.bookmark));
        await("the bookmark taken off", () -> shadowOf(marked.getDrawable()).getCreatedFromResId() == R.mipmap.table);
        assertTrue(bookmarks(7001).isEmpty());
    }

    @Test
    public void majorArticleNotificationOpensTheStandardsCatalogTree() {
        signIn("13800001613");
        // the intent NotificationExt builds for a MAJOR_ARTICLE push
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), StandardCatalogActivity.class)
                .putExtra("CONTENT_ID", 7001);
        StandardCatalogActivity catalog = launch(StandardCatalogActivity.class, intent);
        await("the chapters", () -> showsText(decor(catalog), "第一章 总则") && showsText(decor(catalog), "第二章 停电作业"));

        // The tap goes to ivLayout inside the chapter's clickable row, and the wait below expects
        // it to expand the chapter into its sections.
        tap(clickTarget(findText(decor(catalog), "第二章 停电作业")).findViewById(R.id.ivLayout));
        await("the chapter's sections", () -> showsText(decor(catalog), "2.1 停电"));
        tap(clickTarget(findText(decor(catalog), "2.1 停电")));
        // The catalog only records the intent it starts; launching that intent opens the content
        // screen with the extras the catalog put on it.
        StandardContentActivity standard = launch(StandardContentActivity.class, nextStarted(catalog));
        await("the section's text", () -> showsText(decor(standard), "断开电源并挂“禁止合闸”标示牌。"));
    }

    @Test
    public void aSectionShowsItsChapterAboveItsText() {
        signIn("13800001615");
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), StandardCatalogActivity.class)
                .putExtra("CONTENT_ID", 7001);
        StandardCatalogActivity catalog = launch(StandardCatalogActivity.class, intent);
        await("the chapters", () -> showsText(decor(catalog), "第二章 停电作业"));
        tap(clickTarget(findText(decor(catalog), "第二章 停电作业")).findViewById(R.id.ivLayout));
        await("the chapter's sections", () -> showsText(decor(catalog), "2.1 停电"));
        tap(clickTarget(findText(decor(catalog), "2.1 停电")));
        StandardContentActivity standard = launch(StandardContentActivity.class, nextStarted(catalog));
        await("the section's text", () -> showsText(decor(standard), "断开电源并挂“禁止合闸”标示牌。"));
        // Only the content screen's list is searched, so the chapter's title must be shown inside
        // that list, above the section text.
        assertTrue("the chapter in the catalog header", showsText(standard.findViewById(R.id.recyclerView), "第二章 停电作业"));
    }

    @Test
    public void theUnsubscribeQuestionClosedWithBackLeavesTheButtonsWorking() {
        signIn("13800001616");
        LearnTagActivity tag = tagPage();
        // subscribe holds roundTextViewUnSub and unsubscribe holds roundTextViewSub; the waits
        // below go by their visibility and clickability.
        View subscribe = tag.findViewById(R.id.roundTextViewUnSub);
        View unsubscribe = tag.findViewById(R.id.roundTextViewSub);
        await("the subscribe button", () -> subscribe.getVisibility() == View.VISIBLE);
        tap(subscribe);
        await("subscribed", () -> unsubscribe.getVisibility() == View.VISIBLE && unsubscribe.isClickable());

        tap(unsubscribe);
        // The question is the string resource formatted with 电工, the category name tagPage passes.
        String question = tag.getString(R.string.str_cancel_subscribe_tip, "电工");
        await("the question", () -> showsText(decor(tag), question));
        // Back is sent as a down and then an up event, the pair a key press is made of.
        decor(tag).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor(tag).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        await("the question closed", () -> !showsText(decor(tag), question));
        // Once the question is closed without an answer, both buttons must still take taps.
        assertTrue(unsubscribe.isClickable());
        assertTrue(subscribe.isClickable());
    }

    @Test
    public void aReadStandardsTagIsInTheLearningHistoryAndOpensTheTagPage() throws Exception {
        signIn("13800001614");
        StandardContentActivity standard = readFirstChapter(tagPage());
        await("the chapter read", () -> showsText(decor(standard), "本章规定电工作业的适用范围和基本要求。"));

        RecordManagerActivity history = launch(RecordManagerActivity.class, fromMyTab(R.id.historyLayout));
        await("the tag in the learning history", () -> showsText(decor(history), "电工作业安全与操作规范"));
        tap(rowOf(findText(decor(history), "电工作业安全与操作规范")));
        Intent next = nextStarted(history);
        assertEquals(LearnTagActivity.class.getName(), next.getComponent().getClassName());
        // The history row must open the tag page with the same category id 101 that tagPage used.
        assertEquals(101, next.getIntExtra(LearnTagActivity.CATEGORY_CATEGORY_ID, -1));
    }

    /** The tag page of the 电工 category (101). */
    private static LearnTagActivity tagPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearnTagActivity.class)
                .putExtra(LearnTagActivity.CATEGORY_CATEGORY_ID, 101)
                .putExtra(LearnTagActivity.CATEGORY_CATEGORY_NAME, "电工");
        return launch(LearnTagActivity.class, intent);
    }

    /** Opens the standard's chapters on the tag page and reads the first. */
    private static StandardContentActivity readFirstChapter(LearnTagActivity tag) {
        // 规范内容 is a tab; clickTarget climbs from its text to the view holding the click listener.
        tap(clickTarget(findText(decor(tag), "规范内容")));
        await("the standard's chapters", () -> showsText(decor(tag), "第一章 总则"));
        tap(clickTarget(findText(decor(tag), "第一章 总则")));
        return launch(StandardContentActivity.class, nextStarted(tag));
    }

    private static List<Bookmark> bookmarks(int contentId) {
        // Reads page 1, up to 20 entries, of the content's bookmarks and returns the result list.
        return RetrofitManager.getRetrofitManager().getStudyService().bookmarks(contentId, 1, 20).blockingFirst().resultData;
    }

    /** The view itself or the nearest one above it that takes clicks (a tab, a list row). */
    private static View clickTarget(View view) {
        // Precondition: the view or one of its ancestors has a click listener; otherwise the climb
        // passes the top of the view tree, where the parent is not a View, and the cast or the
        // next call throws.
        View target = view;
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        return target;
    }
}
