// Stand-in for the LiteAV SDK's TXVideoEditer (com.tencent.ugc), whose native part (decoder, renderer, encoder)
// doesn't load here, written from the calls of the app's cut and edit screens and of the UGCKit stand-ins
// (setVideoPath, initWithPreview, preview play/pause/seek, setCutFromTime, setFilter, setTailWaterMark, setVideoVolume,
// setVideoGenerateListener, generateVideo, cancel, release). It takes the app's settings; generateVideo writes
// the chosen time range of the clip to the output file (VideoClips: cut where the platform can, else the clip
// copied) on a worker thread and tells the generate listener its progress and result. Filters, watermarks and
// the output resolution are drawing work and are kept only; the preview draws nothing.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class TXVideoEditer {

    private final Context context;
    private String videoPath;
    private long duration;
    private long cutStart;
    private long cutEnd;
    private Bitmap filter;
    private Bitmap tailWaterMark;
    private float videoVolume = 1f;
    private TXVideoEditConstants.TXPreviewParam previewParam;
    private TXVideoPreviewListener previewListener;
    private TXVideoGenerateListener generateListener;
    private boolean playing;
    private long playFrom;
    private long playTo;
    private AtomicBoolean generating;

    public TXVideoEditer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * @return 0, or ERR_SOURCE_NO_FOUND when the clip is missing, ERR_SOURCE_NO_TRACK when it has
     * no readable duration
     */
    public int setVideoPath(String path) {
        if (!VideoClips.exists(context, path)) {
            return TXVideoEditConstants.ERR_SOURCE_NO_FOUND;
        }
        long length = VideoClips.duration(context, path);
        if (length <= 0) {
            return TXVideoEditConstants.ERR_SOURCE_NO_TRACK;
        }
        videoPath = path;
        duration = length;
        cutStart = 0;
        cutEnd = length;
        return 0;
    }

    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
        previewParam = param;
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
        previewListener = listener;
    }

    public void startPlayFromTime(long startMs, long endMs) {
        playFrom = startMs;
        playTo = endMs;
        playing = videoPath != null;
    }

    public void pausePlay() {
        playing = false;
    }

    public void resumePlay() {
        playing = videoPath != null;
    }

    public void stopPlay() {
        playing = false;
    }

    public void previewAtTime(long timeMs) {
        playFrom = timeMs;
    }

    /** The range (ms) that generateVideo writes. */
    public void setCutFromTime(long startMs, long endMs) {
        cutStart = Math.max(0, startMs);
        cutEnd = endMs;
    }

    /** The colour table of a filter (null: the original picture). */
    public void setFilter(Bitmap bitmap) {
        filter = bitmap;
    }

    public void setTailWaterMark(Bitmap bitmap, TXVideoEditConstants.TXRect rect, int seconds) {
        tailWaterMark = bitmap;
    }

    /** The sound's loudness in the preview and output (0..1). */
    public void setVideoVolume(float volume) {
        videoVolume = volume;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    /** Writes the cut range to outputPath; the listener hears the progress (0..1) and the result. */
    public void generateVideo(int resolution, final String outputPath) {
        final TXVideoGenerateListener listener = generateListener;
        if (videoPath == null || outputPath == null || outputPath.equals(videoPath)) {
            TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
            result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
            result.descMsg = videoPath == null ? "no video set" : "output is the input";
            if (listener != null) {
                listener.onGenerateComplete(result);
            }
            return;
        }
        final String input = videoPath;
        final long start = cutStart;
        final long end = cutEnd >= duration ? 0 : cutEnd;
        final AtomicBoolean cancelled = new AtomicBoolean();
        generating = cancelled;
        new Thread("TXVideoEditer-generate") {
            @Override
            public void run() {
                TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                try {
                    VideoClips.cut(context, input, start, end, outputPath, part -> {
                        if (listener != null && !cancelled.get()) {
                            listener.onGenerateProgress(part);
                        }
                    }, cancelled);
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
                    result.descMsg = "ok";
                } catch (IOException e) {
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
                    result.descMsg = e.getMessage();
                }
                if (listener != null && !cancelled.get()) {
                    listener.onGenerateComplete(result);
                }
            }
        }.start();
    }

    /** Stops a running generateVideo; its listener hears nothing more. */
    public void cancel() {
        if (generating != null) {
            generating.set(true);
        }
    }

    public void release() {
        cancel();
        playing = false;
        previewParam = null;
        previewListener = null;
        generateListener = null;
    }

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int timeUs);

        void onPreviewFinished();
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }
}
