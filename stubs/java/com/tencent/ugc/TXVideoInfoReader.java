// Stand-in for the LiteAV SDK's TXVideoInfoReader (com.tencent.ugc), whose native part doesn't load here,
// written from the app's calls (getInstance(context).getVideoFileInfo(path)) and the SDK's own
// (TXUGCPartsManager reads getDuration): a clip's duration, size, picture size, bit rate and first picture,
// as the platform's MediaMetadataRetriever reads them.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class TXVideoInfoReader {
    private static TXVideoInfoReader instance;

    private final Context context;

    private TXVideoInfoReader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TXVideoInfoReader getInstance(Context context) {
        if (instance == null) {
            instance = new TXVideoInfoReader(context != null ? context : Utils.getApp());
        }
        return instance;
    }

    public static TXVideoInfoReader getInstance() {
        return getInstance(null);
    }

    /** Duration in ms, 0 when the clip can't be read. */
    long getDuration(String path) {
        return VideoClips.duration(context, path);
    }

    /** The clip's information, or null when it is missing or has no readable duration. */
    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        if (!VideoClips.exists(context, path)) {
            return null;
        }
        long duration = VideoClips.duration(context, path);
        if (duration <= 0) {
            return null;
        }
        TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
        info.duration = duration;
        info.fileSize = VideoClips.isContentUri(path) ? 0 : new File(path).length();
        info.width = (int) VideoClips.number(context, path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        info.height = (int) VideoClips.number(context, path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        info.bitrate = (int) (VideoClips.number(context, path, MediaMetadataRetriever.METADATA_KEY_BITRATE) / 1000);
        info.fps = VideoClips.number(context, path, MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
        info.coverImage = VideoClips.frame(context, path, 1);
        return info;
    }

    /** The picture at timeMs, null when there is none. */
    public Bitmap getSampleImage(long timeMs, String path) {
        return VideoClips.frame(context, path, Math.max(1, timeMs * 1000));
    }

    /** Nothing runs in the background here. */
    public void cancel() {
    }
}
