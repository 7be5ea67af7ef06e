/*
 * Drives learning-video publishing under Robolectric, with media permissions and the upload
 * service prepared through VideoSteps before the main screen opens. filledForm walks from the main
 * screen's "+" panel to the publish form, feeds it a picked clip as a gallery result, types a
 * title and brings back a field typed on CustomizeTagActivity as that screen's result. One test
 * waits for the upload view to show and hide, then looks the video up in the 电工 category feed. The
 * other ends the session before the publish answer and checks that the account's rows in the app
 * database's publish-video table are gone. An @After step deletes the learning videos on the first
 * page of the listing.
 */
package com.dalretro.lanlinghui.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.LearnVideoBean;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.entry.study.CategoryVideo;
import com.dalretro.lanlinghui.net.service.LearnVideoService;
import com.dalretro.lanlinghui.ui.comment.CustomizeTagActivity;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ui.setting.CurrentInfoSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A learning video from the "+" panel: picked from the gallery, given a title and a field typed
 * in the tag dialog; the upload queue stores video and cover, and the published video is filed
 * under the category that the field names. A video whose publish answer comes after the session
 * ended leaves the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnVideoPublishTest extends SignedInTestBase {

    /** The video is withdrawn: the shared backend stand-in would offer it to later tests' feeds. */
    @After
    public void withdraw() {
        // This runs as whatever account is signed in when the test ends, which is why the second
        // test signs in again at its end.
        LearnVideoService videos = RetrofitManager.getRetrofitManager().getLearnVideoService();
        List<Integer> ids = new ArrayList<>();
        // Only the first page of up to 50 videos is read, so only those are deleted.
        for (LearnVideoBean v : videos.learnVideo(1, 50).blockingFirst().resultData.getRecords()) {
            ids.add(v.getLearnVideoId());
        }
        // With nothing listed, the delete call is skipped rather than sent with an empty id list.
        if (!ids.isEmpty()) {
            videos.learnVideoDelete(new IdList(ids)).blockingFirst();
        }
    }

    @Test
    public void pickedVideoIsPublishedUnderTheNamedField() throws Exception {
        signIn("13800000202");
        VideoSteps.grantMediaPermissions();
        VideoSteps.bindUploadService();
        MainActivity main = launch(MainActivity.class);
        LearnVideoPublishActivity form = filledForm(main);
        tap(form.findViewById(R.id.stateButton));
        // The form finishes once it has handed the video to the upload queue.
        await("handed to the upload queue", form::isFinishing);

        View uploadView = main.findViewById(R.id.uploadView);
        // Waiting for VISIBLE first matters: checking only for GONE could pass before the upload
        // had even started.
        await("the upload shown", () -> uploadView.getVisibility() == View.VISIBLE);
        await("the queue done", () -> uploadView.getVisibility() == View.GONE);

        // The learning tab's feed of the 电工 category (101 in the stand-in's data).
        List<CategoryVideo> field = RetrofitManager.getRetrofitManager().getHomeService()
                .getLearnHomeRecommendVideo(1, 50, 101, "test").blockingFirst().resultData;
        // The loop keeps the last entry with the test's title, and stays null if the feed lacks
        // it.
        CategoryVideo shown = null;
        for (CategoryVideo v : field) {
            if ("电工接线入门".equals(v.getVideoTitle())) {
                shown = v;
            }
        }
        assertNotNull("the video in its field's learning feed", shown);
        // The field typed in the tag dialog must come back as the video's category name.
        assertEquals("电工", shown.getCategoryName());
    }

    @Test
    public void videoWhosePublishAnswerComesAfterTheSessionEndedLeavesTheQueue() throws Exception {
        signIn("13800000210");
        VideoSteps.grantMediaPermissions();
        VideoSteps.bindUploadService();
        MainActivity main = launch(MainActivity.class);
        // The account id is kept as a string while signed in, because the table lookup after the
        // session ends needs it.
        String account = CurrentInfoSetting.INSTANCE.currentId() + "";
        filledForm(main).findViewById(R.id.stateButton).performClick();
        LearnVideoService videos = RetrofitManager.getRetrofitManager().getLearnVideoService();
        // The check handed over holds once the learning-video listing is non-empty, that is, once
        // the backend has stored the publish.
        VideoSteps.endSessionBeforeTheAnswer(() -> !videos.learnVideo(1, 50).blockingFirst().resultData.getRecords().isEmpty());

        View uploadView = main.findViewById(R.id.uploadView);
        await("the queue done", () -> uploadView.getVisibility() == View.GONE);
        // No row for this account may remain in the publish-video table after the late answer.
        assertTrue(MyApp.getInstance().getAppDatabase().publishVideoDao().getAll(account).isEmpty());
        // Signing in again lets the @After step list and delete this account's video.
        signIn("13800000210"); // for the withdrawal
    }

    /** The form from the "+" panel with a picked video, a title and a field typed in the tag dialog. */
    private LearnVideoPublishActivity filledForm(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.show_add));
        tap(main.findViewById(R.id.publishStudy));
        LearnVideoPublishActivity form = launch(LearnVideoPublishActivity.class, nextStarted(main));

        // The clip lasts 45 000 ms, and the same figure is set as the media's duration below.
        String clip = VideoSteps.clip("lesson.mp4", 45_000);
        // This opens the picker; its answer is supplied by hand on the receiveResult call below.
        tap(form.findViewById(R.id.roundLinearLayout));
        LocalMedia media = new LocalMedia();
        media.setPath(clip);
        media.setRealPath(clip);
        media.setDuration(45_000);
        media.setSize(new File(clip).length());
        media.setMimeType("video/mp4");
        // The form gets RESULT_OK with a one-item list for the intent it just started, as if the
        // gallery had answered.
        shadowOf(form).receiveResult(nextStarted(form), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The cover view turns visible only once the form has accepted the picked video.
        await("the picked video", () -> form.findViewById(R.id.coverShow).getVisibility() == View.VISIBLE);

        ((EditText) form.findViewById(R.id.etTitle)).setText("电工接线入门");
        tap(form.findViewById(R.id.selectIndustryLayout));
        await("the tag dialog", () -> decor(form).findViewById(R.id.rlAddTag) != null);
        tap(decor(form).findViewById(R.id.rlAddTag));
        // The intent is kept so that the custom tag screen's result can be delivered against it.
        Intent toCustom = nextStarted(form);
        CustomizeTagActivity custom = launch(CustomizeTagActivity.class, toCustom);
        ((EditText) custom.findViewById(R.id.etTag)).setText("电工");
        tap(((TitleToolBar) custom.findViewById(R.id.titleToolBar)).getTvRight());
        // The tag screen's result code and intent are handed back to the form by hand.
        shadowOf(form).receiveResult(toCustom, shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
        await("the field", () -> showsText(decor(form), "电工"));
        // The tick is tapped only if not already remembered, since tapping an accepted box would
        // untick it.
        if (!DataSettings.INSTANCE.getLearn_video_publish_protocol_choose()) {
            tap(form.findViewById(R.id.smoothCheckBox)); // the agreement, remembered once accepted
        }
        return form;
    }
}
