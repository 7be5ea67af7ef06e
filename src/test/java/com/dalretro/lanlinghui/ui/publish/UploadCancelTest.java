package com.dalretro.lanlinghui.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalretro.backend.BackendServer;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.db.DataSettings;
import com.dalretro.lanlinghui.SignedInTestBase;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.net.service.ShortVideoService;
import com.dalretro.lanlinghui.ui.main.MainActivity;
import com.ui.setting.CurrentInfoSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * An upload the video cloud can't take stays in the queue with the upload view shown; a tap on
 * the view offers to cancel it, and cancelling drops it from the queue and hides the view. A
 * video published after a failed upload or publish call goes up, and the failed one after it. A
 * video whose publish answer comes after the session ended leaves the queue, and so does a failed
 * upload cancelled after the session ended.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadCancelTest extends SignedInTestBase {

    @After
    public void serviceBack() {
        System.setProperty(BackendServer.BASE_URL_PROPERTY, backend.getBaseUrl());
    }

    @Test
    public void failedUploadIsCancelledFromTheUploadView() throws Exception {
        MainActivity main = mainWithAFailedUpload("13800000205");
        String account = CurrentInfoSetting.INSTANCE.currentId() + "";
        cancelFromTheUploadView(main);

        await("the upload view hidden", () -> main.findViewById(R.id.uploadView).getVisibility() == View.GONE);
        assertTrue(MyApp.getInstance().getAppDatabase().publishVideoDao().getAll(account).isEmpty());
        assertEquals(0, RetrofitManager.getRetrofitManager().getShortVideoService().video(1, 20)
                .blockingFirst().resultData.getRecords().size());
    }

    @Test
    public void failedUploadIsCancelledAfterTheSessionEnded() throws Exception {
        MainActivity main = mainWithAFailedUpload("13800000209");
        String account = CurrentInfoSetting.INSTANCE.currentId() + "";
        MyApp.getInstance().logout(); // the session ends (as on a "login expired" answer)
        cancelFromTheUploadView(main);

        await("the upload view hidden", () -> main.findViewById(R.id.uploadView).getVisibility() == View.GONE);
        assertTrue(MyApp.getInstance().getAppDatabase().publishVideoDao().getAll(account).isEmpty());
    }

    @Test
    public void videoPublishedAfterAFailedUploadGoesUp() throws Exception {
        signIn("13800000206");
        VideoSteps.grantMediaPermissions();
        VideoSteps.bindUploadService();
        MainActivity main = launch(MainActivity.class);
        System.clearProperty(BackendServer.BASE_URL_PROPERTY); // the video cloud can't be reached
        publish(publishScreen("first.mp4", "网断时发的视频"));
        await("the upload failed", () -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith(main.getString(R.string.network_anomaly_upload_fail)));
        System.setProperty(BackendServer.BASE_URL_PROPERTY, backend.getBaseUrl()); // and is again
        publish(publishScreen("second.mp4", "网好了再发的视频"));

        View uploadView = main.findViewById(R.id.uploadView);
        await("the queue done", () -> uploadView.getVisibility() == View.GONE);
        assertEquals(2, VideoSteps.withdrawShortVideos());
    }

    @Test
    public void videoPublishedAfterAFailedPublishCallGoesUp() throws Exception {
        signIn("13800000207");
        VideoSteps.grantMediaPermissions();
        VideoSteps.bindUploadService();
        MainActivity main = launch(MainActivity.class);
        VideoPublishActivity first = publishScreen("first.mp4", "网断时发的视频");
        try {
            VideoSteps.apiReachable(false);
            publish(first);
            await("the publish call failed", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1:1"));
        } finally {
            VideoSteps.apiReachable(true);
        }
        publish(publishScreen("second.mp4", "网好了再发的视频"));

        View uploadView = main.findViewById(R.id.uploadView);
        await("the queue done", () -> uploadView.getVisibility() == View.GONE);
        assertEquals(2, VideoSteps.withdrawShortVideos());
    }

    @Test
    public void videoWhosePublishAnswerComesAfterTheSessionEndedLeavesTheQueue() throws Exception {
        signIn("13800000208");
        VideoSteps.grantMediaPermissions();
        VideoSteps.bindUploadService();
        MainActivity main = launch(MainActivity.class);
        String account = CurrentInfoSetting.INSTANCE.currentId() + "";
        publishScreen("ended.mp4", "登录失效前发的视频").findViewById(R.id.stateButton).performClick();
        ShortVideoService videos = RetrofitManager.getRetrofitManager().getShortVideoService();
        VideoSteps.endSessionBeforeTheAnswer(() -> !videos.video(1, 20).blockingFirst().resultData.getRecords().isEmpty());

        View uploadView = main.findViewById(R.id.uploadView);
        await("the queue done", () -> uploadView.getVisibility() == View.GONE);
        assertTrue(MyApp.getInstance().getAppDatabase().publishVideoDao().getAll(account).isEmpty());
        signIn("13800000208");
        assertEquals(1, VideoSteps.withdrawShortVideos());
    }

    /** The main screen of a signed-in account whose published video the video cloud can't take. */
    private MainActivity mainWithAFailedUpload(String phone) throws Exception {
        signIn(phone);
        VideoSteps.grantMediaPermissions();
        VideoSteps.bindUploadService();
        MainActivity main = launch(MainActivity.class);
        VideoPublishActivity publish = publishScreen("edited.mp4", "传不上去的视频");
        // the video cloud (played by the backend stand-in) can't be reached
        System.clearProperty(BackendServer.BASE_URL_PROPERTY);
        publish(publish);

        View uploadView = main.findViewById(R.id.uploadView);
        String account = CurrentInfoSetting.INSTANCE.currentId() + "";
        await("the failed upload left in the queue", () -> uploadView.getVisibility() == View.VISIBLE
                && MyApp.getInstance().getAppDatabase().publishVideoDao().getAll(account).size() == 1);
        return main;
    }

    /** A tap on the upload view, and "cancel" in the dialog it opens. */
    private void cancelFromTheUploadView(MainActivity main) {
        View uploadView = main.findViewById(R.id.uploadView);
        long now = SystemClock.uptimeMillis();
        uploadView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        uploadView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        await("the cancel dialog", () -> decor(main).findViewById(R.id.tvDefine) != null
                && decor(main).findViewById(R.id.tvDefine).isShown());
        tap(decor(main).findViewById(R.id.tvDefine));
    }

    /**
     * The publish screen with an edited clip and the description, as the editor hands it on, once
     * it has uploaded the cover.
     */
    private VideoPublishActivity publishScreen(String clip, String description) throws Exception {
        Intent edited = new Intent(RuntimeEnvironment.getApplication(), VideoPublishActivity.class)
                .putExtra("key_video_editer_path", VideoSteps.clip(clip, 9_000))
                .putExtra("coverpath", cover());
        VideoPublishActivity publish = launch(VideoPublishActivity.class, edited);
        ((EditText) publish.findViewById(R.id.et_video_des)).setText(description);
        if (!DataSettings.INSTANCE.getShort_video_publish_protocol_choose()) {
            tap(publish.findViewById(R.id.ivCheckBox)); // the agreement, remembered once accepted
        }
        await("the cover uploaded", () -> !new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.jpg").exists());
        return publish;
    }

    /** Publishes from the publish screen: the video goes to the upload queue. */
    private void publish(VideoPublishActivity publish) throws Exception {
        tap(publish.findViewById(R.id.stateButton));
        await("handed to the upload queue", publish::isFinishing);
    }

    /** A cover picture in the app's files, as the editor hands one on. */
    private static String cover() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
