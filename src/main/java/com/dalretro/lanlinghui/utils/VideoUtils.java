/*
 * Builds a watermark image showing the user's id, scaled against the video's width, and passes it
 * to VideoGenerateKit.addTailWaterMark. getPlayWidth reads the displayed width from the video's
 * metadata, and getBitmap turns it into a scale factor. addWaterMark initializes the editing SDK
 * with the url, sets the UI listener and the watermark, and only then starts generation.
 */
package com.dalretro.lanlinghui.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.tencent.qcloud.ugckit.basic.OnUpdateUIListener;
import com.tencent.qcloud.ugckit.module.VideoGenerateKit;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;

public class VideoUtils {
    /**
     * The watermark bitmap is built synchronously on the caller's thread, including the metadata
     * read, before generation is started.
     */
    public static void addWaterMark(Activity act, String url, String uid, OnUpdateUIListener listener) {
        VideoEditerSDK.getInstance().initSDK(url);

        VideoGenerateKit.getInstance().setOnUpdateUIListener(listener);
        VideoGenerateKit.getInstance().addTailWaterMark(act, getBitmap(act, uid, url));
        VideoGenerateKit.getInstance().startDownloadGenerate();
    }

    /**
     * 根据对应的视频的比例制作图片，并返回图片
     */
    public static Bitmap getBitmap(Activity act, String uid, String url) {
        View v = View.inflate(act, R.layout.water_mark_bg, null);
        TextView tvUid = v.findViewById(R.id.tvUid);
        // An empty or null uid leaves the label blank instead of formatting the string with an
        // empty id.
        if (!TextUtils.isEmpty(uid)) {
            tvUid.setText(String.format(act.getString(R.string.blue_collar_id_m), uid));
        }else {
            tvUid.setText("");
        }


        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // AT_MOST lets the layout take its natural size, capped at the screen size; the layout
        // call is then needed so getWidth and getHeight return that measured size for drawing.
        v.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        int width = v.getWidth();
        int height = v.getHeight();
        //获取视频的宽度
        int videoWidth = getPlayWidth(url);
        float scale = 0;
        if (videoWidth > 0) {
           // The division is done in double because 0.37 is a double. With a view 300px wide and a
           // video 1080px wide: 1080 × 0.37 = 399.6, scale ≈ 0.75, and the result is about 225px
           // wide.
           scale = (float) (width / (videoWidth * 0.37));
        }
        XLog.d("水印图片参数：scale:" + scale + "  videoWidth:"+ videoWidth +"  width:" + width);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // When the video width is unknown, scale stays 0 and the image is returned at its laid-out
        // size.
        if (scale > 0) {
            Matrix m = new Matrix();
            m.preScale(scale, scale);
            // The view is drawn at its own laid-out size, then the copy is sized by the scale.
            Canvas cas = new Canvas(bitmap);
            v.draw(cas);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
        }else {
            Canvas cas = new Canvas(bitmap);
            v.draw(cas);
        }
        return bitmap;
    }

    /**
     * Returns the width as displayed: for a 1920×1080 video with rotation 90 it returns 1080. On
     * any failure it returns whatever vWidth holds, which is 0 if the width was never parsed; with
     * a null url no source is set, the metadata cannot be parsed, and the result is 0.
     */
    private static int getPlayWidth(String playUrl) {
        MediaMetadataRetriever mMediaMetadataRetriever = new MediaMetadataRetriever();
        int vWidth = 0;
        try {
            if (playUrl != null) {
                mMediaMetadataRetriever.setDataSource(playUrl);
            }
            String duration = mMediaMetadataRetriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION); // 播放时长单位为毫秒
            String width = mMediaMetadataRetriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 视频宽度
            vWidth = Integer.parseInt(width);
            String height = mMediaMetadataRetriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); // 视频高度
            String rotation = mMediaMetadataRetriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // 视频旋转方向
            int vHeight = Integer.parseInt(height);
            if ("90".equals(rotation) || "270".equals(rotation)) {//视频需要旋转
                return vHeight;
            }
            return vWidth;
        } catch (Exception e) {
            XLog.d("TAG", "MediaMetadataRetriever exception " + e);
            return vWidth;
        } finally {
            // Releases the retriever on every path, including the early returns. Since API 29
            // release() declares IOException.
            try {
                mMediaMetadataRetriever.release();
            } catch (java.io.IOException e) {
                XLog.d("TAG", "MediaMetadataRetriever release " + e);
            }
        }
    }
}
