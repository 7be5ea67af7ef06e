package com.dalretro.lanlinghui.utils.cache;

import android.content.Context;
import android.text.TextUtils;

import com.dalretro.lanlinghui.utils.EncryptionUtil;
import com.elvishew.xlog.XLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the videos of a feed ahead of time, so the next ones play from the device. Each row
 * adds its video (addPreloadTask) and removes it when recycled; while the user swipes, the
 * downloads further along are paused and, when the feed settles, the ones just ahead of the
 * current video are resumed. getPlayUrl gives the local file once a video is fully downloaded,
 * else its web address.
 */
public class PreloadManager {

    /** How many videos ahead of the current one are downloaded. */
    private static final int PRELOAD_LENGTH = 2;

    private static volatile PreloadManager instance;

    private final File cacheDir;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, PreloadTask> tasks = new LinkedHashMap<>();

    private PreloadManager(Context context) {
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "video-preload");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Adds the video shown at position and starts downloading it.
     */
    public synchronized void addPreloadTask(String url, int position) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || isCached(url)) {
            return;
        }
        PreloadTask task = tasks.get(url);
        if (task == null) {
            task = new PreloadTask(url, position);
            tasks.put(url, task);
        }
        task.position = position;
        task.start();
    }

    public synchronized void removePreloadTask(String url) {
        PreloadTask task = tasks.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized void removeAllPreloadTask() {
        Iterator<PreloadTask> it = tasks.values().iterator();
        while (it.hasNext()) {
            it.next().cancel();
            it.remove();
        }
    }

    /**
     * While swiping: stops the downloads of videos past the current one (in the swipe direction).
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        for (PreloadTask task : tasks.values()) {
            boolean ahead = isReverseScroll ? task.position < position : task.position > position;
            if (ahead) {
                task.cancel();
            }
        }
    }

    /**
     * When the feed settles: downloads the few videos just ahead of the current one.
     */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        for (PreloadTask task : tasks.values()) {
            int distance = isReverseScroll ? position - task.position : task.position - position;
            if (distance > 0 && distance <= PRELOAD_LENGTH) {
                task.start();
            }
        }
    }

    /**
     * The local file of a fully downloaded video, else the given address.
     */
    public String getPlayUrl(String url) {
        if (isCached(url)) {
            return fileOf(url).getAbsolutePath();
        }
        return url;
    }

    private boolean isCached(String url) {
        return !TextUtils.isEmpty(url) && fileOf(url).exists();
    }

    private File fileOf(String url) {
        return new File(cacheDir, EncryptionUtil.getMD5(url) + ".mp4");
    }

    private final class PreloadTask implements Runnable {
        final String url;
        volatile int position;
        private Future<?> future;
        private volatile boolean cancelled;

        PreloadTask(String url, int position) {
            this.url = url;
            this.position = position;
        }

        void start() {
            if (future != null && !future.isDone()) {
                return;
            }
            cancelled = false;
            future = executor.submit(this);
        }

        void cancel() {
            cancelled = true;
            if (future != null) {
                future.cancel(true);
            }
        }

        @Override
        public void run() {
            File target = fileOf(url);
            if (target.exists()) {
                return;
            }
            File part = new File(target.getPath() + ".part");
            Request request = new Request.Builder().url(url).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[16 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (cancelled || Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        out.write(buffer, 0, read);
                    }
                }
                if (!cancelled && !part.renameTo(target)) {
                    XLog.e("preload not kept: " + url);
                }
            } catch (IOException e) {
                XLog.e("preload failed: " + url + " " + e.getMessage());
            } finally {
                if (part.exists() && !target.exists()) {
                    part.delete();
                }
            }
        }
    }
}
