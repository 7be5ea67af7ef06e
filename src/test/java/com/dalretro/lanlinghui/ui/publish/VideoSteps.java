package com.dalretro.lanlinghui.ui.publish;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.dalretro.backend.BackendServer;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.base.net.RetrofitManager;
import com.dalretro.lanlinghui.entry.home.VideoDetail;
import com.dalretro.lanlinghui.entry.list.IdList;
import com.dalretro.lanlinghui.net.service.ShortVideoService;
import com.dalretro.lanlinghui.service.UploadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * The device's part in the video jobs: the permissions a user grants, the upload service that
 * binding starts, the network to the app's API, and the media decoder, which on this host knows a clip only when it is told its
 * duration, size and first picture.
 */
final class VideoSteps {

    private VideoSteps() {
    }

    static void grantMediaPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Binding UploadService hands out the binder of a running service, as on a device. */
    static UploadService bindUploadService() {
        Application app = RuntimeEnvironment.getApplication();
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class), service.onBind(null));
        return service;
    }

    /**
     * The network to the app's API drops (its calls fail to connect; the video cloud stays
     * reachable), or comes back: the next getRetrofitManager() builds its Retrofit anew.
     */
    static void apiReachable(boolean reachable) throws Exception {
        Field shared = RetrofitManager.class.getDeclaredField("retrofitManager");
        shared.setAccessible(true);
        shared.set(null, null);
        if (!reachable) {
            String service = System.getProperty(BackendServer.BASE_URL_PROPERTY);
            System.setProperty(BackendServer.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
            RetrofitManager.getRetrofitManager();
            System.setProperty(BackendServer.BASE_URL_PROPERTY, service);
        }
    }

    /**
     * Withdraws the signed-in account's short videos: the shared backend stand-in would offer them
     * to the feeds of later tests, whose player this host can't feed. Returns how many there were.
     */
    static int withdrawShortVideos() {
        ShortVideoService videos = RetrofitManager.getRetrofitManager().getShortVideoService();
        List<Integer> ids = new ArrayList<>();
        for (VideoDetail v : videos.video(1, 50).blockingFirst().resultData.getRecords()) {
            ids.add(v.getVideoId());
        }
        if (!ids.isEmpty()) {
            videos.videoDelete(new IdList(ids)).blockingFirst();
        }
        return ids.size();
    }

    /**
     * Runs the main thread's tasks one at a time until the server has taken the publish call, then
     * ends the session as a "login expired" answer does: the call's answer is handled after that.
     */
    static void endSessionBeforeTheAnswer(BooleanSupplier published) throws InterruptedException {
        for (int wait = 0; !published.getAsBoolean(); wait++) {
            assertTrue("timed out waiting for: the publish call taken", wait < 600);
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(50);
        }
        MyApp.getInstance().logout();
    }

    /** A clip of the given length (ms) in the app's files, known to the decoder as 720x1280. */
    static String clip(String name, long durationMs) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        byte[] data = new byte[200 * 1024];
        new Random(name.hashCode()).nextBytes(data);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        decodable(file.getAbsolutePath(), durationMs);
        return file.getAbsolutePath();
    }

    /** Tells the decoder the clip at path: its duration, picture size and first picture. */
    static void decodable(String path, long durationMs) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        Bitmap frame = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        ShadowMediaMetadataRetriever.addFrame(path, 1, frame);
    }
}
