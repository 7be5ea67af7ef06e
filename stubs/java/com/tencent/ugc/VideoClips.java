// Not a LiteAV class: the plain media work shared by the stand-ins for the LiteAV SDK's TXVideoEditer,
// TXUGCRecord and TXVideoInfoReader (whose native part doesn't load here). A clip is read with the platform's
// MediaMetadataRetriever, and a part of it is written with MediaExtractor and MediaMuxer; where they can't
// read the clip, the part is a copy of the whole clip.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

final class VideoClips {

    /** Told the part (0..1) of the work done. */
    interface Progress {
        void onProgress(float part);
    }

    private VideoClips() {
    }

    static boolean isContentUri(String path) {
        return path != null && path.startsWith("content:");
    }

    /** True when the clip is there to be read. */
    static boolean exists(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        if (isContentUri(path)) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                return in != null;
            } catch (IOException | RuntimeException e) {
                return false;
            }
        }
        return new File(path).canRead();
    }

    /** The clip's metadata item, or null when the platform can't read it. */
    static String metadata(Context context, String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            setSource(retriever, context, path);
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    static long number(Context context, String path, int key) {
        String value = metadata(context, path, key);
        try {
            return value == null ? 0 : (long) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Duration in ms, 0 when unknown. */
    static long duration(Context context, String path) {
        return number(context, path, MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    /** The picture at timeUs (nearest sync frame), null when there is none. */
    static Bitmap frame(Context context, String path, long timeUs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            setSource(retriever, context, path);
            return retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    /** Saves the picture as a JPEG; false when there is no picture or it can't be written. */
    static boolean saveJpeg(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the part [startMs, endMs] of the clip to output (endMs &lt;= 0: to its end): cut by
     * the platform's extractor and muxer where they read the clip's tracks, else a copy of the
     * clip. Stops (IOException) when cancelled becomes true.
     */
    static void cut(Context context, String input, long startMs, long endMs, String output, Progress progress,
                    AtomicBoolean cancelled) throws IOException {
        File parent = new File(output).getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        if (!mux(context, input, startMs, endMs, output, progress, cancelled)) {
            copy(context, input, output, progress, cancelled);
        }
        progress.onProgress(1f);
    }

    private static boolean mux(Context context, String input, long startMs, long endMs, String output, Progress progress,
                               AtomicBoolean cancelled) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean started = false;
        try {
            if (isContentUri(input)) {
                extractor.setDataSource(context, Uri.parse(input), null);
            } else {
                extractor.setDataSource(input);
            }
            int tracks = extractor.getTrackCount();
            if (tracks == 0) {
                return false;
            }
            muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] map = new int[tracks];
            for (int i = 0; i < tracks; i++) {
                extractor.selectTrack(i);
                map[i] = muxer.addTrack(extractor.getTrackFormat(i));
            }
            muxer.setOrientationHint((int) number(context, input, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            muxer.start();
            started = true;
            long startUs = startMs * 1000;
            long endUs = endMs > 0 ? endMs * 1000 : Long.MAX_VALUE;
            long span = Math.max(1, (endMs > 0 ? endMs : Math.max(duration(context, input), 1)) * 1000 - startUs);
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int size;
            while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                if (cancelled.get()) {
                    throw new IOException("cancelled");
                }
                long time = extractor.getSampleTime();
                if (time > endUs) {
                    break;
                }
                info.set(0, size, Math.max(0, time - startUs), extractor.getSampleFlags());
                muxer.writeSampleData(map[extractor.getSampleTrackIndex()], buffer, info);
                progress.onProgress(Math.min(1f, (float) (time - startUs) / span));
                extractor.advance();
            }
            muxer.stop();
            return true;
        } catch (IllegalStateException | IllegalArgumentException e) {
            // the platform can't take this clip apart: it is copied whole
            if (muxer != null && started) {
                new File(output).delete();
            }
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException ignored) {
                    // already stopped or never started
                }
            }
        }
    }

    private static void copy(Context context, String input, String output, Progress progress, AtomicBoolean cancelled)
            throws IOException {
        long total = isContentUri(input) ? 0 : new File(input).length();
        try (InputStream in = isContentUri(input) ? context.getContentResolver().openInputStream(Uri.parse(input))
                : new java.io.FileInputStream(input);
             OutputStream out = new FileOutputStream(output)) {
            if (in == null) {
                throw new IOException("cannot read " + input);
            }
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (cancelled.get()) {
                    throw new IOException("cancelled");
                }
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    progress.onProgress((float) done / total);
                }
            }
        } catch (IOException e) {
            new File(output).delete();
            throw e;
        }
    }

    private static void setSource(MediaMetadataRetriever retriever, Context context, String path) {
        if (isContentUri(path)) {
            retriever.setDataSource(context, Uri.parse(path));
        } else {
            retriever.setDataSource(path);
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // nothing left to free
        }
    }
}
