/*
 * Runs the edit step between recording and publishing, with a looping preview, a filter row and a
 * "Next" button that renders the video. onCreate reads the video, cover and resolution from the
 * intent, builds the TXVideoEditer and filters, and finishes at once if the video cannot be read.
 * The playing and generating flags are shared by every handler. While generating is set, preview,
 * toggling, filter taps and the stop in onPause are all skipped, so the render can run without
 * interference. A completed render opens the publish screen through ARouter. Only a RESULT_OK from
 * that screen closes this one, and onDestroy releases the editer.
 */
package com.dalretro.shortvideo.module.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretro.shortvideo.R;
import com.dalretro.shortvideo.module.record.adapter.HorizontalItemDecoration;
import com.dalretro.shortvideo.module.record.adapter.VideoEffectAdapter;
import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.liteav.demo.beauty.utils.BeautyUtils;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.ui.ARoute;
import com.ui.InternationalizationActivity;
import com.ui.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits a recorded (or cut) video before publishing: the preview loops, a tap pauses / resumes it,
 * the row below applies a filter. "Next" renders the video with the filter at the resolution it
 * was started with and opens the publish screen (route {@link ARoute#VIDEO_PUBLISH_ACTIVITY},
 * extras key_video_editer_path and coverpath). A publish that ends with RESULT_OK ends this screen
 * with RESULT_OK.
 */
public class TCVideoEditorActivity extends InternationalizationActivity {

    /** RecordVideoActivity and TCVideoCutActivity read this request code. */
    public static final int REQUEST_CODE = 52;
    /**
     * Used only between this screen and the publish screen; onActivityResult checks it.
     */
    private static final int PUBLISH_REQUEST_CODE = 53;

    private static final String KEY_RESOLUTION = "key_video_resolution";
    private static final String KEY_VIDEO_PATH = "key_video_editer_path";
    private static final String KEY_COVER_PATH = "coverpath";

    /** Filter drawables by beauty item type, from 20202 on. */
    private static final int FIRST_FILTER_TYPE = 20202;
    /**
     * Indexed by item type minus FIRST_FILTER_TYPE, so the order here must match the beauty
     * module's item types.
     */
    private static final int[] FILTER_DRAWABLES = {
            R.drawable.beauty_filter_biaozhun, R.drawable.beauty_filter_ziran, R.drawable.beauty_filter_baixi,
            R.drawable.beauty_filter_yinghong, R.drawable.beauty_filter_yunshang, R.drawable.beauty_filter_chunzhen,
            R.drawable.beauty_filter_bailan, R.drawable.beauty_filter_yuanqi, R.drawable.beauty_filter_chaotuo,
            R.drawable.beauty_filter_xiangfen, R.drawable.beauty_filter_white, R.drawable.beauty_filter_langman,
            R.drawable.beauty_filter_qingxin, R.drawable.beauty_filter_weimei, R.drawable.beauty_filter_fennen,
            R.drawable.beauty_filter_huaijiu, R.drawable.beauty_filter_landiao, R.drawable.beauty_filter_qingliang,
            R.drawable.beauty_filter_rixi};

    /**
     * Can exist even when setup fails partway, for example when setVideoPath returns an error;
     * onDestroy releases it in every case.
     */
    private TXVideoEditer editer;
    private String videoPath;
    private String coverPath;
    private int resolution;
    /**
     * The length from the file info; it sets the preview and cut range, which is always the whole
     * video.
     */
    private long duration;
    /**
     * True while the preview is meant to run; the finished-preview callback uses it to decide
     * whether to loop.
     */
    private boolean playing;
    /**
     * Set from generateVideo until the render completes or back cancels it.
     */
    private boolean generating;

    private FrameLayout flPreview;
    private ImageView ivPlay;
    private TextView tvNext;
    private TextView tvProgress;
    private VideoEffectAdapter filterAdapter;

    public static void start(Activity activity, int resolution, String videoPath, String coverPath) {
        Intent intent = new Intent(activity, TCVideoEditorActivity.class);
        intent.putExtra(KEY_RESOLUTION, resolution);
        intent.putExtra(KEY_VIDEO_PATH, videoPath);
        intent.putExtra(KEY_COVER_PATH, coverPath);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sv_activity_video_editor);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        videoPath = getIntent().getStringExtra(KEY_VIDEO_PATH);
        coverPath = getIntent().getStringExtra(KEY_COVER_PATH);
        // The requested resolution is clamped to the range between the 360P and 1080P constants,
        // and 720P is used when none is passed.
        resolution = Math.max(TXVideoEditConstants.VIDEO_COMPRESSED_360P,
                Math.min(TXVideoEditConstants.VIDEO_COMPRESSED_1080P,
                        getIntent().getIntExtra(KEY_RESOLUTION, TXVideoEditConstants.VIDEO_COMPRESSED_720P)));

        flPreview = findViewById(R.id.flEditPreview);
        ivPlay = findViewById(R.id.ivEditPlay);
        tvNext = findViewById(R.id.tvEditNext);
        tvProgress = findViewById(R.id.tvEditProgress);
        RecyclerView rvFilter = findViewById(R.id.rvEditFilter);
        tvNext.setText(R.string.next_step);
        tvProgress.setVisibility(View.GONE);
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        ivPlay.setVisibility(View.GONE);

        findViewById(R.id.ivEditBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generate();
            }
        });
        flPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });

        // A missing path or a video that cannot be read finishes the screen, and onDestroy then
        // releases any editer already created.
        if (TextUtils.isEmpty(videoPath) || !initEditer()) {
            ToastUtil.showToast(getString(R.string.sv_video_cut_load_failed));
            finish();
            return;
        }
        initFilters(rvFilter);
    }

    private boolean initEditer() {
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance(this).getVideoFileInfo(videoPath);
        // A file whose info cannot be read, or whose length is zero or less, counts as unreadable.
        if (info == null || info.duration <= 0) {
            return false;
        }
        duration = info.duration;
        editer = new TXVideoEditer(this);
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
                if (playing) {
                    // Starting again from 0 each time the preview ends makes it loop, but only
                    // while it has not been paused or stopped.
                    editer.startPlayFromTime(0, duration);
                }
            }
        });
        return true;
    }

    /** The filters of the beauty module; position 0 is the original picture. */
    private void initFilters(RecyclerView rvFilter) {
        // Takes the items of tab index 1 of the default beauty info as the filter list; the copy
        // keeps the adapter from sharing the module's list.
        List<ItemInfo> filters = new ArrayList<>(BeautyUtils.getDefaultBeautyInfo().getBeautyTabList().get(1).getTabItemList());
        filterAdapter = new VideoEffectAdapter(filters);
        filterAdapter.setSelectPosition(0);
        rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvFilter.addItemDecoration(new HorizontalItemDecoration(10, this));
        rvFilter.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (generating) {
                    return;
                }
                filterAdapter.setSelectPosition(position);
                // Position 0 clears the filter by passing null.
                editer.setFilter(position == 0 ? null : filterBitmap(filterAdapter.getItem(position)));
            }
        });
    }

    private Bitmap filterBitmap(ItemInfo item) {
        // For example, item type 20204 gives index 2, the third drawable. A type outside the table
        // gives null, which is passed to setFilter just as for position 0.
        int index = item.getItemType() - FIRST_FILTER_TYPE;
        if (index < 0 || index >= FILTER_DRAWABLES.length) {
            return null;
        }
        // The colour table must keep its pixel size, so it is not scaled for the screen density.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(getResources(), FILTER_DRAWABLES[index], options);
    }

    private void startPreview() {
        if (editer == null || generating) {
            return;
        }
        playing = true;
        ivPlay.setVisibility(View.GONE);
        // Always plays from the start to the full length, so returning to the screen restarts the
        // preview from the beginning.
        editer.startPlayFromTime(0, duration);
    }

    private void togglePlay() {
        if (editer == null || generating) {
            return;
        }
        // pausePlay and resumePlay keep the current position, unlike startPreview, which restarts
        // at 0. The play icon is shown only while paused.
        if (playing) {
            playing = false;
            editer.pausePlay();
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            playing = true;
            editer.resumePlay();
            ivPlay.setVisibility(View.GONE);
        }
    }

    private void generate() {
        if (editer == null || generating) {
            return;
        }
        // Preview is stopped before rendering, and playing is cleared so the finished-preview
        // callback does not restart it.
        playing = false;
        editer.stopPlay();
        // Computed once, so the callback opens the publish screen with the same file that was
        // rendered.
        final String output = outputPath();
        generating = true;
        tvNext.setEnabled(false);
        tvProgress.setVisibility(View.VISIBLE);
        tvProgress.setText(getString(R.string.sv_video_processing, 0));
        editer.setCutFromTime(0, duration);
        editer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            // Progress arrives off the UI thread and runs from 0 to 1; for example, 0.37 is shown
            // as 37.
            @Override
            public void onGenerateProgress(final float progress) {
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
        editer.generateVideo(resolution, output);
    }

    private void onGenerated(TXVideoEditConstants.TXGenerateResult result, String output) {
        // After back has cancelled the render and the screen is finishing, a late result is
        // ignored.
        if (isFinishing()) {
            return;
        }
        generating = false;
        tvNext.setEnabled(true);
        tvProgress.setVisibility(View.GONE);
        if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
            openPublish(output);
        } else {
            XLog.e("video generate failed: " + result.retCode + " " + result.descMsg);
            ToastUtil.showToast(getString(R.string.sv_video_process_failed));
            // After a failed render the preview restarts so the user can try again.
            startPreview();
        }
    }

    /**
     * The rendered file and the original cover are passed under the same keys this screen reads,
     * key_video_editer_path and coverpath.
     */
    private void openPublish(String output) {
        ARouter.getInstance().build(ARoute.VIDEO_PUBLISH_ACTIVITY)
                .withString(KEY_VIDEO_PATH, output)
                .withString(KEY_COVER_PATH, coverPath)
                .navigation(this, PUBLISH_REQUEST_CODE, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        // Triggered when no screen is registered for the publish route; generating
                        // has already been reset, so "Next" can be tried again.
                        XLog.e("no route for " + postcard.getPath());
                        ToastUtil.showToast(getString(R.string.sv_video_process_failed));
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                    }
                });
    }

    private String outputPath() {
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The file goes to the app's external files directory, or internal storage when that is
        // unavailable; the millisecond timestamp gives each render its own file.
        return new File(dir, "edit_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview also starts here on first display, since onResume follows onCreate.
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The editer is not stopped during a render, so leaving the screen does not interrupt the
        // output.
        if (editer != null && !generating) {
            playing = false;
            editer.stopPlay();
        }
    }

    @Override
    public void onBackPressed() {
        if (generating && editer != null) {
            // A running render is cancelled and the flag cleared before the screen is closed.
            editer.cancel();
            generating = false;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of publish, keeps this screen open, and onResume
        // restarts the preview.
        if (requestCode == PUBLISH_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editer != null) {
            // The listeners are removed before release so no preview or render callback reaches
            // this destroyed screen.
            editer.setTXVideoPreviewListener(null);
            editer.setVideoGenerateListener(null);
            editer.release();
            editer = null;
        }
    }
}
