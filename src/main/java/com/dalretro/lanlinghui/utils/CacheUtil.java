/*
 * Reports and clears the app's internal cache folder, plus the external cache folder while
 * external storage is mounted. Sizes are summed recursively over files and shown in 1024-based
 * units; clearing runs on its own thread and reports back on the main thread.
 */
package com.dalretro.lanlinghui.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache (internal and external cache folders): its size for the settings screen, and
 * clearing it.
 */
public class CacheUtil {

    /**
     * Total size of the cache folders, as text ("0K", "12.5KB", "3.2MB", "1.1GB").
     */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        // The external folder is counted only while storage is mounted; getExternalCacheDir may
        // still give null, which folderSize treats as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * Empties the cache folders in the background; callBack runs on the main thread afterwards.
     */
    public static void clearAllCache(final Context context, final CallBack callBack) {
        // A new thread for each call, so file deletion never blocks the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteContents(context.getCacheDir());
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    deleteContents(context.getExternalCacheDir());
                }
                // The callback is posted to the main looper, so it can touch views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                });
            }
        }, "clear-cache").start();
    }

    /**
     * A file counts its length; a folder counts the sum of its contents, and a missing or null
     * file counts 0.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when the folder cannot be read; such a folder then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Empties the folder but keeps the folder itself.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first, because a folder that still holds files cannot be
            // deleted.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Below 1024 bytes gives "0K"; otherwise the largest unit with a value of at least 1, rounded
     * half up to two decimals, with trailing zeros dropped. For example 1536 bytes gives 1.5 KB,
     * shown as "1.5KB", and 5,242,880 bytes gives "5MB".
     */
    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "GB";
    }

    public interface CallBack {
        void onSuccess();
    }
}
