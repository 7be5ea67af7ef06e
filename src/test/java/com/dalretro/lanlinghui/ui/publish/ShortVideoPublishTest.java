/*
 * Checks short-video publishing from the main screen through recording, editing, the publish form,
 * the upload queue and the backend's feeds, and checks the tag picker's result on its own. The
 * test launches each screen from the intent the previous one started. Each clip path is registered
 * with the media decoder as it appears, so later steps can read its duration, size and first
 * frame. The @After method clears the camera clip property and withdraws the account's short
 * videos, so neither carries over into later tests.
 */
package com.dalretro.lanlinghui.ui.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretro.lanlinghui.AppSteps;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.login.NewAllTag;
import com.dalretro.lanlinghui.entry.home.VideoInfo;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.dalretro.lanlinghui.ui.my.manager.ShortVideoManagerActivity;
import com.dalretro.lanlinghui.ui.study.MultipleVideoTagActivity;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.shortvideo.module.edit.TCVideoEditorActivity;
import com.dalretro.shortvideo.module.record.view.RecordVideoActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.ugc.TXUGCRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A short video from the "+" panel: recorded with the stand-in camera, edited, published with a
 * description, its cover and a tag; the upload queue stores it with progress and the publish call
 * puts it in the recommend feed and in my content.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPublishTest extends SignedInTestBase {

    /**
     * The camera goes, and the video is withdrawn: the shared backend stand-in would offer it to
     * the feeds of later tests, whose player this host can't feed.
     */
    @After
    public void withdraw() {
        System.clearProperty(TXUGCRecord.CAMERA_CLIP_PROPERTY);
        VideoSteps.withdrawShortVideos();
    }

    @Test
    public void recordedVideoIsEditedPublishedAndShown() throws Exception {
        signIn("13800000201");
        VideoSteps.grantMediaPermissions();
        VideoSteps.bindUploadService();
        // A 20-second clip; its path is kept so its bytes can be compared with what the backend
        // stored at the end.
        String camera = VideoSteps.clip("camera.mp4", 20_000);
        System.setProperty(TXUGCRecord.CAMERA_CLIP_PROPERTY, camera);

        MainActivity main = launch(MainActivity.class);
        // The + button opens the panel, and its publishVideo entry starts the record screen.
        tap(main.findViewById(R.id.show_add));
        tap(main.findViewById(R.id.publishVideo));
        RecordVideoActivity record = launch(RecordVideoActivity.class, nextStarted(main));
        tap(record.findViewById(R.id.spbRecord));
        // The recorder's output path is registered with the decoder as a 3-second clip before any
        // time passes, so code that reads it later finds it known.
        VideoSteps.decodable(VideoRecordSDK.getInstance().getRecordVideoPath(), 3_000);
        // Advances the main looper's clock by 3 seconds and runs the tasks that fall due in that
        // time, so the recording runs that long before the finish button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(record.findViewById(R.id.ivFinish));

        TCVideoEditorActivity editor = launch(TCVideoEditorActivity.class, AppSteps.nextStarted(record));
        tap(editor.findViewById(R.id.tvEditNext));
        Intent toPublish = AppSteps.nextStarted(editor);
        // The editor hands on the edited file's path under this key, and the cover path under
        // "coverpath", which is read further down.
        String edited = toPublish.getStringExtra("key_video_editer_path");
        VideoSteps.decodable(edited, 3_000);

        VideoPublishActivity publish = launch(VideoPublishActivity.class, toPublish);
        ((EditText) publish.findViewById(R.id.et_video_des)).setText("第一条拍的视频");
        // The first recommended VIDEO tag is read straight from the API, so the test knows which
        // text to look for in the picker.
        String tag = RetrofitManager.getRetrofitManager().getCommonService().getRecommendTagList("VIDEO")
                .blockingFirst().resultData.getRecommendTagList().get(0);
        FlexboxLayout tags = publish.findViewById(R.id.flexLayout);
        // The last child of the tag layout is the one that opens the tag picker.
        tap(tags.getChildAt(tags.getChildCount() - 1));
        await("the recommended tags", () -> findText(decor(publish), tag) != null);
        tap(findText(decor(publish), tag));
        // The confirm button belongs to a dialog, so it is found through the decor view rather
        // than the activity's content view.
        tap(decor(publish).findViewById(R.id.tvSure));
        // After confirming, the chosen tag shows up as text inside the form's flex layout.
        await("the chosen tag", () -> findText(tags, tag) != null);
        // The box is tapped only while the stored choice is false; once it is accepted the setting
        // stays true and the box is left alone.
        if (!DataSettings.INSTANCE.getShort_video_publish_protocol_choose()) {
            tap(publish.findViewById(R.id.ivCheckBox)); // the agreement, remembered once accepted
        }
        String cover = toPublish.getStringExtra("coverpath");
        // The label says the cover counts as uploaded once its local file is gone, so the wait is
        // for the file to disappear.
        await("the cover uploaded", () -> !new File(cover).exists());
        // clicked without running the main thread: the queue's upload can end within one run
        publish.findViewById(R.id.stateButton).performClick();

        // The upload view belongs to the main screen, which stays alive under the publish screen.
        View uploadView = main.findViewById(R.id.uploadView);
        assertEquals("the upload shown", View.VISIBLE, uploadView.getVisibility());
        await("handed to the upload queue", publish::isFinishing);
        await("the queue done", () -> uploadView.getVisibility() == View.GONE);
        // Once the view is hidden, the progress label keeps its last value, which must read 100%.
        assertEquals("100%", ((TextView) uploadView.findViewById(R.id.tvProgress)).getText().toString());

        // My content screen is launched fresh, and the description serves as the marker to find
        // the video.
        ShortVideoManagerActivity mine = launch(ShortVideoManagerActivity.class);
        await("the video in my content", () -> showsText(decor(mine), "第一条拍的视频"));
        // Fetches page 1, with up to 50 videos, of the recommend feed.
        List<VideoInfo> feed = RetrofitManager.getRetrofitManager().getShortVideoService()
                .reCommentVideos(1, 50, null, false, "test", "").blockingFirst().resultData;
        VideoInfo shown = null;
        // Keeps the last video whose description matches; shown stays null if none does.
        for (VideoInfo v : feed) {
            if ("第一条拍的视频".equals(v.getDescription())) {
                shown = v;
            }
        }
        assertNotNull("the video in the recommend feed", shown);
        // The cover URL is also the assertion message, so a failure shows what was stored.
        assertTrue(shown.getCoverUrl(), shown.getCoverUrl().contains("/oss/"));
        // Downloads the stored video and compares it byte for byte with the camera clip, so the
        // file must pass through editing and upload unchanged.
        try (InputStream stored = new URL(shown.getVideoUrl()).openStream()) {
            assertArrayEquals("the stored video is the recorded clip", Files.readAllBytes(Paths.get(camera)), stored.readAllBytes());
        }
    }

    @Test
    public void twoOwnTagsComeBackFromTheTagPicker() {
        signIn("13800000202");
        // as the publish screen's tag dialog starts it, with two tags the user added himself
        ArrayList<String> names = new ArrayList<>(Arrays.asList("我的标签一", "我的标签二"));
        // The intent is built by hand with the List and Type extras, so the picker starts without
        // the publish screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultipleVideoTagActivity.class)
                .putExtra("List", names).putExtra("Type", MultipleVideoTagActivity.SHORT_VIDEO_TAG);
        MultipleVideoTagActivity picker = launch(MultipleVideoTagActivity.class, intent);
        await("the chosen tags", () -> showsText(decor(picker), "我的标签一") && showsText(decor(picker), "我的标签二"));

        // The toolbar's right-hand text is the confirm action.
        tap(((TitleToolBar) picker.findViewById(R.id.ttb_liked_title)).getTvRight());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<String> chosen = new ArrayList<>();
        // The result is a serializable list of tag beans; each is cast and reduced to its category
        // name, and the names must come back in the order given.
        for (Object tag : (List<?>) shadowOf(picker).getResultIntent().getSerializableExtra(MultipleVideoTagActivity.SHORT_RESULT_TAG_ID)) {
            chosen.add(((NewAllTag.ChildrenBean) tag).getCategoryName());
        }
        assertEquals(names, chosen);
    }
}
