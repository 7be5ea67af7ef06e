// Stand-in for UGCKit's TXUGCPublish (com.tencent.qcloud.ugckit.module.upload), written from the app's calls
// (new TXUGCPublish(context, key), setListener, publishVideo(param), canclePublish): uploads a video to the
// cloud video service. That service can't be had here: its part is played by the backend stand-in's object
// store, at the address of the setting lanlinghui.baseUrl (a system property; without it the upload fails).
// publishVideo stores the video there under vod/<videoId>/ on a worker thread, telling the listener the bytes
// sent as they go, then the cover (param.coverPath, else the video's first picture as the service makes it),
// and answers with the videoId and the addresses of the video and the cover. Answers reach the listener on the
// main thread; an invalid request is refused by publishVideo's return code, without a callback.
package com.tencent.qcloud.ugckit.module.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

public class TXUGCPublish {
    /** The setting with the address of the service that plays the video cloud here. */
    public static final String SERVICE_PROPERTY = "lanlinghui.baseUrl";
    private static final int CHUNK = 64 * 1024;
    private static final AtomicLong lastVideoId = new AtomicLong();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private volatile boolean cancelled;

    /** @param customKey keeps resumable uploads of different users apart */
    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** @return PUBLISH_RESULT_OK when the upload was started, else PUBLISH_RESULT_PARAM_ERROR */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        if (listener == null || param == null || TextUtils.isEmpty(param.signature)
                || TextUtils.isEmpty(param.videoPath) || !new File(param.videoPath).canRead()) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_PARAM_ERROR;
        }
        cancelled = false;
        final TXUGCPublishTypeDef.ITXVideoPublishListener target = listener;
        new Thread("TXUGCPublish") {
            @Override
            public void run() {
                final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                try {
                    String service = System.getProperty(SERVICE_PROPERTY);
                    if (TextUtils.isEmpty(service)) {
                        throw new IOException("no video service set (" + SERVICE_PROPERTY + ")");
                    }
                    String videoId = String.valueOf(nextVideoId());
                    String folder = service.replaceAll("/+$", "") + "/oss/vod/" + videoId + "/";
                    File video = new File(param.videoPath);
                    result.videoURL = put(folder + video.getName(), video, target);
                    byte[] cover = cover(param);
                    if (cover != null) {
                        result.coverURL = put(folder + "cover.jpg", cover);
                    }
                    result.videoId = videoId;
                    result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
                    result.descMsg = "ok";
                } catch (IOException e) {
                    result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED;
                    result.descMsg = e.getMessage();
                }
                mainHandler.post(() -> {
                    if (!cancelled) {
                        target.onPublishComplete(result);
                    }
                });
            }
        }.start();
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    /** Stops the running upload; its listener hears nothing more. */
    public void canclePublish() {
        cancelled = true;
    }

    private static long nextVideoId() {
        long now = System.currentTimeMillis();
        return lastVideoId.updateAndGet(last -> Math.max(last + 1, now));
    }

    /** Sends the file in chunks, telling the listener the bytes sent; returns its address. */
    private String put(String address, File file, final TXUGCPublishTypeDef.ITXVideoPublishListener target) throws IOException {
        final long total = file.length();
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "video/mp4");
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[CHUNK];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    final long done = sent;
                    mainHandler.post(() -> {
                        if (!cancelled) {
                            target.onPublishProgress(done, total);
                        }
                    });
                }
            }
            answer(connection);
            return address;
        } finally {
            connection.disconnect();
        }
    }

    private String put(String address, byte[] data) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(data.length);
            connection.setRequestProperty("Content-Type", "image/jpeg");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            answer(connection);
            return address;
        } finally {
            connection.disconnect();
        }
    }

    private static void answer(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            throw new IOException("video service answered " + code);
        }
    }

    /** The given cover picture, else the video's first picture as a JPEG; null when there is none. */
    private static byte[] cover(TXUGCPublishTypeDef.TXPublishParam param) throws IOException {
        if (!TextUtils.isEmpty(param.coverPath) && new File(param.coverPath).canRead()) {
            try (InputStream in = new FileInputStream(param.coverPath)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[CHUNK];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(param.videoPath);
            Bitmap frame = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
