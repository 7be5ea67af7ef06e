/*
 * Saves Bitmaps as JPEG or PNG files, shrinks a JPEG encoding toward about 200 KB, and puts saved
 * images into the device's photo gallery. saveImage, saveImageToGallery and getImagePath all use
 * the same folder rule: an "llhui" folder under the app's external Pictures directory from API 30,
 * or under the root of external storage below that, with ".jpg" added to the name.
 * saveImageToGallery writes the file first and calls updatePhotoAlbum only after a successful
 * write. On API 29 and later that copies the file into MediaStore under DCIM; earlier versions
 * scan the file instead. The path-returning savers return null when an argument is null or an
 * IOException occurs.
 */
package com.dalretro.lanlinghui.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ext.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.FileNameMap;
import java.net.URLConnection;

public class ImageUtil {

    /**
     * 保存BitMap
     *
     * @param bitmap
     */
    public static String saveBitMap(Bitmap bitmap, String dir, String fileName) {
        // Any null argument gives null without touching the disk.
        String imgPath = null;
        if (bitmap != null && dir != null && fileName != null) {
            imgPath = saveBitMap(bitmap, new File(dir), fileName);
        }
        return imgPath;
    }

    public static String saveBitMap(Bitmap bitmap, File dir, String fileName) {
        String imgPath = null;
        if (bitmap != null && dir != null && fileName != null) {
            FileOutputStream fos = null;
            // When the folder is missing and mkdirs fails, no file is written and null is
            // returned.
            if (dir.exists() || dir.mkdirs()) {
                File file = new File(dir, fileName);
                // The path is set before writing so it is returned on success; the catch block
                // below resets it to null on an IOException.
                imgPath = file.getAbsolutePath();
                try {
                    fos = new FileOutputStream(file);
                    // Compressing a recycled bitmap throws, so the write is skipped for one.
                    if (!bitmap.isRecycled()) {
                        // JPEG has no alpha channel, so transparent pixels are not kept in this
                        // file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    imgPath = null;
                } finally {
                    // Closes the stream when an exception skipped the close inside the try.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
        return imgPath;
    }

    /**
     * Same flow as saveBitMap, but PNG keeps transparency and ignores the quality value because it
     * is lossless.
     */
    public static String saveBitMapPng(Bitmap bitmap, File dir, String fileName) {
        String imgPath = null;
        if (bitmap != null && dir != null && fileName != null) {
            FileOutputStream fos = null;
            if (dir.exists() || dir.mkdirs()) {
                File file = new File(dir, fileName);
                imgPath = file.getAbsolutePath();
                try {
                    fos = new FileOutputStream(file);
                    if (!bitmap.isRecycled()) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    imgPath = null;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
        return imgPath;
    }

    public static String saveBitMapForShare(Bitmap bitmap, String dir, String fileName) {
        String imgPath = null;
        if (bitmap != null && dir != null && fileName != null) {
            File dirFile = new File(dir);
            // Shrinks the bitmap with compressImage first, then saves the shrunken copy as a JPEG
            // under dir.
            return saveBitMap(compressImage(bitmap), dirFile, fileName);
        }
        return imgPath;
    }

    //压缩图片
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //调整大小
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Encodes again with quality lowered by 10 per pass while the result is over 200 KB in
        // whole kilobytes. Integer division means 205,000 bytes gives 200 and ends the loop, while
        // 206,000 gives 201 and goes on. Quality stops after the pass at 0.
        while ( baos.toByteArray().length / 1024 > 200 && options >= 0) {  //循环判断如果压缩后图片是否大于200kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned Bitmap is a new decode of the compressed bytes, so it shows JPEG loss; the
        // input bitmap is not changed.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Parent folders are not created, so a missing folder causes FileNotFoundException and false;
     * any file already at path is deleted first.
     */
    public static boolean saveBitmap(Bitmap bmp, String path) {
        try {
            File appPath = new File(path);
            if (appPath.exists()) {
                appPath.delete();
            }
            FileOutputStream fos = new FileOutputStream(appPath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    //刷新媒体库
    public static void mediaRefresh(Activity activity, File file) {
        // Asks the media scanner to index the file, with no MIME type and no completion callback.
        MediaScannerConnection.scanFile(activity, new String[]{file
                .getAbsolutePath()}, null, null);
    }

    public static void mediaRefresh(Activity activity, String path) {
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
    }

    //保存图片
    public static void saveImage(Context context, Bitmap bmp, String imgName) {
        File appDir;
        // From API 30 the folder is app-specific external storage; below that it is at the root of
        // shared external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "llhui");
        } else {
            appDir = new File(Environment.getExternalStorageDirectory(), "llhui");
        }
        if (!appDir.exists()) {
            // mkdir creates only the last folder level, and its result is not checked.
            appDir.mkdir();
        }
        // FileOutputStream overwrites any existing image with the same name.
        String fileName = imgName + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the JPEG the same way as saveImage, then publishes it to the gallery.
     * updatePhotoAlbum runs only if the write succeeded.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp, String imgName) {
        //保存
        File appDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "llhui");
        } else {
            appDir = new File(Environment.getExternalStorageDirectory(), "llhui");
        }
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        String fileName = imgName + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // compress returns false when encoding fails; the stream is still flushed and closed
            // before the early return.
            boolean written = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            if (!written) {
                return;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        //保存图片后，更新相册
        updatePhotoAlbum(context, file);
    }

    public static void updatePhotoAlbum(Context mContext, File file) {
        // On API 29 and later the image is copied into a new MediaStore row under DCIM; the file
        // in the app folder stays where it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            // The MIME type comes from the file extension only, so ".jpg" files get a JPEG type.
            values.put(MediaStore.Images.Media.MIME_TYPE, getMimeType(file));
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

            ContentResolver resolver = mContext.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // insert can return null, and then nothing is copied and no toast is shown.
            if (uri == null) return;
            OutputStream out = null;
            FileInputStream fis = null;
            try {
                out = resolver.openOutputStream(uri);
                fis = new FileInputStream(file);
                // android.os.FileUtils.copy exists only from API 29, which the version check above
                // guarantees.
                FileUtils.copy(fis, out);
                fis.close();
                out.close();
                ToastUtil.toast(mContext, mContext.getString(R.string.image_saved_to_phone_album));
            } catch (Exception e) {
                e.printStackTrace();
                closeQuietly(fis);
                closeQuietly(out);
                // Removes the MediaStore row created above so a failed copy does not leave an
                // empty gallery entry.
                resolver.delete(uri, null, null);
            }
        } else {
            // Below API 29 the file is scanned in place with a fixed "image/jpeg" type, and the
            // toast is shown from the scan callback.
            MediaScannerConnection.scanFile(mContext.getApplicationContext(), new String[]{file.getAbsolutePath()},
                    new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            String s = mContext.getString(R.string.image_saved_to_phone_album);
                            ToastUtil.toast(mContext, s);
                        }
                    });
        }
    }
    /**
     * Uses the same folder and ".jpg" rule as saveImage, creates the folder if missing, and
     * returns "" when no such image exists.
     */
    public static String getImagePath(Context context, String imgName) {
        File appDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "llhui");
        } else {
            appDir = new File(Environment.getExternalStorageDirectory(), "llhui");
        }
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = imgName + ".jpg";
        File file = new File(appDir, fileName);
        if (file.exists()){
            return file.getAbsolutePath();
        }
        return "";
    }

    public static String getMimeType(File file) {
        FileNameMap filenameMap = URLConnection.getFileNameMap();
        // Returns null when the file extension is not in the JDK's file-name map.
        return filenameMap.getContentTypeFor(file.getName());
    }

    /**
     * Swallows close errors so cleanup inside a catch block cannot throw a second exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }
}
