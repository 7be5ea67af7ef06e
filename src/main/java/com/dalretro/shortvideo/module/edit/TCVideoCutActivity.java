/*
 * Lets the user pick a range of a video, loop-previews it, and cuts it with TXVideoEditer before
 * opening the editor. onCreate picks the source and builds the editer, which reads the duration;
 * only then does initRange set up the sliders, because the range math needs the duration and the
 * listeners call the editer. The sliders work in 100 ms steps, while cutStart and cutEnd hold
 * milliseconds. The playing flag tracks the preview. While a cut runs, generating blocks playback,
 * a repeated "next" and onPause's stop. Generate callbacks are moved to the UI thread, and
 * onDestroy detaches and releases the editer.
 */
package com.dalretro.shortvideo.module.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalretro.shortvideo.R;
import com.dalretro.shortvideo.module.record.constant.RecordDefaultConfig;
import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.ui.InternationalizationActivity;
import com.ui.ToastUtil;

import java.io.File;
import java.util.Locale;

/**
 * Trims a video picked from the album: the preview loops over the chosen range, the two sliders
 * set its start and end (at most 60 s, at least 5 s when the video is longer). "Next" cuts the
 * range into a new file (or keeps the file when nothing was cut off) and opens the editor; when
 * the editor finishes with RESULT_OK this screen does too.
 */
public class TCVideoCutActivity extends InternationalizationActivity {

    /** RecordVideoActivity reads this request code. */
    public static final int REQUEST_CODE = 51;

    /**
     * Intent extras written by start and read back in onCreate and next.
     */
    private static final String KEY_VIDEO_PATH = "key_video_path";
    private static final String KEY_VIDEO_URI = "key_video_uri";
    private static final String KEY_COVER_PATH = "key_cover_path";

    /** Longest clip (ms): the recorder's longest setting. */
    private static final long MAX_CUT = 60 * 1000;
    /** Slider step (ms). */
    private static final int STEP = 100;

    private TXVideoEditer editer;
    private String videoPath;
    private String coverPath;
    /**
     * Video length in ms, taken from TXVideoInfoReader.
     */
    private long duration;
    /**
     * The chosen range in ms; both the preview loop and the cut use it.
     */
    private long cutStart;
    private long cutEnd;
    /**
     * True while the preview should play; onPreviewFinished only loops when it is set.
     */
    private boolean playing;
    /**
     * True while a cut is being generated.
     */
    private boolean generating;

    private FrameLayout flPreview;
    private SeekBar sbStart;
    private SeekBar sbEnd;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvDuration;
    private TextView tvNext;
    private TextView tvProgress;

    /**
     * Started for a result so this screen can hear the editor's outcome through onActivityResult
     * and pass it on.
     */
    public static void start(Activity activity, String filePath, String fileUri, String thumbPath) {
        Intent intent = new Intent(activity, TCVideoCutActivity.class);
        intent.putExtra(KEY_VIDEO_PATH, filePath);
        intent.putExtra(KEY_VIDEO_URI, fileUri);
        intent.putExtra(KEY_COVER_PATH, thumbPath);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sv_activity_video_cut);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        String path = getIntent().getStringExtra(KEY_VIDEO_PATH);
        String uri = getIntent().getStringExtra(KEY_VIDEO_URI);
        coverPath = getIntent().getStringExtra(KEY_COVER_PATH);
        // The file path is used when the file can be read; otherwise the content uri.
        videoPath = !TextUtils.isEmpty(path) && new File(path).canRead() ? path : uri;

        flPreview = findViewById(R.id.flCutPreview);
        sbStart = findViewById(R.id.sbCutStart);
        sbEnd = findViewById(R.id.sbCutEnd);
        tvStart = findViewById(R.id.tvCutStart);
        tvEnd = findViewById(R.id.tvCutEnd);
        tvDuration = findViewById(R.id.tvCutDuration);
        tvNext = findViewById(R.id.tvCutNext);
        tvProgress = findViewById(R.id.tvCutProgress);
        tvNext.setText(R.string.next_step);
        tvProgress.setVisibility(View.GONE);

        findViewById(R.id.ivCutBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        flPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });

        // With no source, or an editer that fails to set up, the screen shows a toast and closes
        // before initRange, so the slider listeners never reach a null editer.
        if (TextUtils.isEmpty(videoPath) || !initEditer()) {
            ToastUtil.showToast(getString(R.string.sv_video_cut_load_failed));
            finish();
            return;
        }
        initRange();
    }

    private boolean initEditer() {
        // Fails when the video info can't be read or reports no duration.
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance(this).getVideoFileInfo(videoPath);
        if (info == null || info.duration <= 0) {
            return false;
        }
        duration = info.duration;
        editer = new TXVideoEditer(this);
        // The editer returns non-zero when it can't use the path.
        if (editer.setVideoPath(videoPath) != 0) {
            return false;
        }
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = flPreview;
        param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
        editer.initWithPreview(param);
        editer.setTXVideoPreviewListener(new TXVideoEditer.TXVideoPreviewListener() {
            @Override
            public void onPreviewProgress(int timeUs) {
            }

            @Override
            public void onPreviewFinished() {
                // Loops over the chosen range.
                if (playing) {
                    // While playing, the end of the range restarts playback at cutStart.
                    editer.startPlayFromTime(cutStart, cutEnd);
                }
            }
        });
        return true;
    }

    private void initRange() {
        // Slider max rounds the duration up to whole steps; 12,345 ms gives 124.
        int max = (int) ((duration + STEP - 1) / STEP);
        sbStart.setMax(max);
        sbEnd.setMax(max);
        cutStart = 0;
        // The initial range is the whole video, capped at MAX_CUT.
        cutEnd = Math.min(duration, MAX_CUT);
        sbStart.setProgress(0);
        sbEnd.setProgress((int) ((cutEnd + STEP - 1) / STEP));
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled; setProgress calls made by onRangeChanged do not
                // come back through here.
                if (fromUser) {
                    onRangeChanged(seekBar == sbStart);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pauses while a thumb is dragged and replays the new range when the thumb is
                // released.
                pausePreview();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                startPreview();
            }
        };
        sbStart.setOnSeekBarChangeListener(listener);
        sbEnd.setOnSeekBarChangeListener(listener);
        showRange();
    }

    /**
     * Keeps the range between the shortest and the longest clip, moving the other end along.
     */
    private void onRangeChanged(boolean startMoved) {
        // A video shorter than MIN_DURATION uses its own length as the shortest clip.
        long minCut = Math.min(RecordDefaultConfig.MIN_DURATION, duration);
        long start = (long) sbStart.getProgress() * STEP;
        // Clamped because the last slider step can pass the duration by up to one step.
        long end = Math.min(duration, (long) sbEnd.getProgress() * STEP);
        if (startMoved) {
            // When the start moves and the range gets too short, the end is pushed forward, capped
            // at the duration, and then the start is pulled back. For example, with minCut 5000
            // and duration 12000, moving start to 10000 gives end 12000 and start 7000.
            if (end - start < minCut) {
                end = Math.min(duration, start + minCut);
                start = end - minCut;
            } else if (end - start > MAX_CUT) {
                end = start + MAX_CUT;
            }
        } else {
            // When the end moves and the range gets too short, the start is pulled back, no lower
            // than 0, and the end is set minCut after it. For example, end 3000 with minCut 5000
            // gives start 0 and end 5000.
            if (end - start < minCut) {
                start = Math.max(0, end - minCut);
                end = start + minCut;
            } else if (end - start > MAX_CUT) {
                start = end - MAX_CUT;
            }
        }
        cutStart = start;
        cutEnd = end;
        // The start is rounded down and the end up, so the sliders never show a range narrower
        // than the cut.
        sbStart.setProgress((int) (start / STEP));
        sbEnd.setProgress((int) ((end + STEP - 1) / STEP));
        // Shows the frame at whichever end was moved.
        editer.previewAtTime(startMoved ? start : end);
        showRange();
    }

    private void showRange() {
        tvStart.setText(formatTime(cutStart));
        tvEnd.setText(formatTime(cutEnd));
        // Shows the selected length in seconds as a float; 7500 ms is 7.5.
        tvDuration.setText(getString(R.string.sv_video_cut_selected, (cutEnd - cutStart) / 1000f));
    }

    private static String formatTime(long ms) {
        // Whole seconds as minutes:seconds; 75,900 ms gives "01:15". Minutes do not wrap into
        // hours.
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void startPreview() {
        if (editer == null || generating) {
            return;
        }
        playing = true;
        editer.startPlayFromTime(cutStart, cutEnd);
    }

    private void pausePreview() {
        if (editer != null && playing) {
            playing = false;
            editer.pausePlay();
        }
    }

    private void togglePlay() {
        if (editer == null || generating) {
            return;
        }
        // resumePlay continues from the paused position, while startPreview restarts at cutStart.
        if (playing) {
            pausePreview();
        } else {
            playing = true;
            editer.resumePlay();
        }
    }

    private void next() {
        if (editer == null || generating) {
            return;
        }
        pausePreview();
        // Stops the preview before the editer is used for cutting.
        editer.stopPlay();
        // Nothing cut off: the editor takes the file as it is.
        if (cutStart == 0 && cutEnd >= duration && videoPath.equals(getIntent().getStringExtra(KEY_VIDEO_PATH))) {
            openEditor(videoPath);
            return;
        }
        final String output = outputPath();
        // Blocks playback, a second cut and onPause's stop until onGenerated runs or back cancels
        // the cut.
        generating = true;
        tvNext.setEnabled(false);
        tvProgress.setVisibility(View.VISIBLE);
        tvProgress.setText(getString(R.string.sv_video_processing, 0));
        editer.setCutFromTime(cutStart, cutEnd);
        editer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(final float progress) {
                // The callbacks update views, so their work is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvProgress.setText(getString(R.string.sv_video_processing, (int) (progress * 100)));
                    }
                });
            }

            @Override
            public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onGenerated(result, output);
                    }
                });
            }
        });
        // The cut range set above is written to output at the 720p preset.
        editer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, output);
    }

    private void onGenerated(TXVideoEditConstants.TXGenerateResult result, String output) {
        // A result that arrives after the screen has started closing is ignored.
        if (isFinishing()) {
            return;
        }
        generating = false;
        tvNext.setEnabled(true);
        tvProgress.setVisibility(View.GONE);
        // On success the editor opens with the new file. On failure the error is logged, a toast
        // is shown and the preview starts again.
        if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
            openEditor(output);
        } else {
            XLog.e("video cut failed: " + result.retCode + " " + result.descMsg);
            ToastUtil.showToast(getString(R.string.sv_video_process_failed));
            startPreview();
        }
    }

    private void openEditor(String path) {
        // The editor gets the same 720p preset and the cover picked before.
        TCVideoEditorActivity.start(this, TXVideoEditConstants.VIDEO_COMPRESSED_720P, path, coverPath);
    }

    private String outputPath() {
        // Uses app-specific external storage when available and internal files otherwise; the time
        // in ms keeps file names apart between cuts.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        return new File(dir, "cut_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A running cut is left going; only the preview stops.
        if (editer != null && !generating) {
            playing = false;
            editer.stopPlay();
        }
    }

    @Override
    public void onBackPressed() {
        if (generating && editer != null) {
            // Cancels a running cut before leaving the screen.
            editer.cancel();
            generating = false;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the editor's RESULT_OK closes this screen and reports RESULT_OK back to the screen
        // that started it.
        if (requestCode == TCVideoEditorActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editer != null) {
            // Detaches both listeners, then releases the editer.
            editer.setTXVideoPreviewListener(null);
            editer.setVideoGenerateListener(null);
            editer.release();
            editer = null;
        }
    }
}
