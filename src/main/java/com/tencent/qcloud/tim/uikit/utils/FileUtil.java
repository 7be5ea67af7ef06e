package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.net.Uri;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The kit's file folders (images, videos, voice and files received or sent in chats), under the
 * app's external files folder, or its internal one when no external storage is present.
 */
public class FileUtil {

    public static String getRootDir() {
        Context context = TUIKit.getAppContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "tuikit").getAbsolutePath();
    }

    public static String getImageDir() {
        return getRootDir() + File.separator + "image";
    }

    public static String getVideoDir() {
        return getRootDir() + File.separator + "video";
    }

    public static String getVoiceDir() {
        return getRootDir() + File.separator + "voice";
    }

    public static String getFileDir() {
        return getRootDir() + File.separator + "file";
    }

    /**
     * Makes the folders. Returns whether all of them exist afterwards.
     */
    public static boolean initPath() {
        boolean ok = true;
        for (String dir : new String[]{getRootDir(), getImageDir(), getVideoDir(), getVoiceDir(), getFileDir()}) {
            File f = new File(dir);
            if (!f.exists() && !f.mkdirs()) {
                ok = false;
            }
        }
        return ok;
    }

    /**
     * Copies the content at uri into the kit's image folder and returns the new file's path, or
     * null when it cannot be read.
     */
    public static String copyToImageDir(Context context, Uri uri) {
        initPath();
        File out = new File(getImageDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            TUIKitLog.e("FileUtil", "copy failed: " + e);
            return null;
        }
    }
}
