// Stand-in for UGCKit's PickerManagerKit (com.tencent.qcloud.ugckit.module.picker.data), written from the
// app's call (getInstance(context).getAllVideo(), run off the main thread): the phone's videos from
// MediaStore, newest first.
package com.tencent.qcloud.ugckit.module.picker.data;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class PickerManagerKit {
    private static PickerManagerKit instance;

    private final Context context;

    private PickerManagerKit(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PickerManagerKit getInstance(Context context) {
        if (instance == null) {
            instance = new PickerManagerKit(context);
        }
        return instance;
    }

    public List<TCVideoFileInfo> getAllVideo() {
        List<TCVideoFileInfo> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return videos;
            }
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                long duration = cursor.getLong(3);
                if (duration <= 0) {
                    continue;
                }
                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                videos.add(new TCVideoFileInfo(id, cursor.getString(1), cursor.getString(2), uri, duration, cursor.getLong(4)));
            }
        }
        return videos;
    }
}
