// Stand-in for UGCKit's AlbumSaver (com.tencent.qcloud.ugckit.utils), written from the app's calls
// (getInstance().saveVideoToDCIM(videoPath, coverPath, duration)): puts a video into the phone's album
// (DCIM) through MediaStore, so the gallery shows it.
package com.tencent.qcloud.ugckit.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AlbumSaver {
    private static AlbumSaver instance;

    public static synchronized AlbumSaver getInstance() {
        if (instance == null) {
            instance = new AlbumSaver();
        }
        return instance;
    }

    /**
     * Copies the video into DCIM and registers it with MediaStore.
     *
     * @param coverPath not needed by MediaStore (the gallery makes its own thumbnail); may be null
     * @param duration  in ms; 0 when unknown
     * @return the album entry, or null when the copy failed
     */
    public Uri saveVideoToDCIM(String videoPath, String coverPath, long duration) {
        if (videoPath == null || !new File(videoPath).exists()) {
            return null;
        }
        Context context = Utils.getApp();
        ContentResolver resolver = context.getContentResolver();
        File source = new File(videoPath);
        String name = source.getName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        if (duration > 0) {
            values.put(MediaStore.Video.Media.DURATION, duration);
        }
        File target = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
            values.put(MediaStore.Video.Media.IS_PENDING, 1);
        } else {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            target = new File(dir, name);
            values.put(MediaStore.Video.Media.DATA, target.getAbsolutePath());
        }
        Uri uri;
        try {
            if (target != null) {
                copy(source, new FileOutputStream(target));
                uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return null;
                }
                OutputStream out = resolver.openOutputStream(uri);
                if (out == null) {
                    resolver.delete(uri, null, null);
                    return null;
                }
                copy(source, out);
                ContentValues done = new ContentValues();
                done.put(MediaStore.Video.Media.IS_PENDING, 0);
                resolver.update(uri, done, null, null);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return uri;
    }

    private static void copy(File source, OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream o = out) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                o.write(buffer, 0, n);
            }
        }
    }
}
