// Stand-in for UGCKit's PublishBitmapUtils (com.tencent.qcloud.ugckit.utils), written from the app's calls
// (getFileRoot(context), saveImage(context, bitmap)): the app's media folder and saving a cover frame.
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PublishBitmapUtils {

    /** The app's own external files folder (no permission needed), or its internal files folder. */
    public static String getFileRoot(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Saves bitmap as a JPEG under getFileRoot(context)/image.
     *
     * @return the file, or null when bitmap is null or writing fails
     */
    public static File saveImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(getFileRoot(context), "image");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                file.delete();
                return null;
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return file;
    }
}
