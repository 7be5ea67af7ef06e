/*
 * Lets the user pick one frame of a local video as a cover image, crop it, and hand the cropped
 * file's path back to the caller. initData reads the path and aspect extras, opens the video in
 * the editor SDK and pauses its preview on the first frame, then getThumb pulls 11 evenly spaced
 * frames on a background thread into the timeline strip. Dragging the timeline records a time and
 * previews that frame. Save grabs the frame at that time from the same MediaMetadataRetriever,
 * writes it to disk and opens UCrop, and onActivityResult returns the crop under the "Name" extra
 * with result code 1.
 */
package com.dalretro.lanlinghui.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.utils.ImageUtil;
import com.dalretro.lanlinghui.widget.image.CoverTimeLineView;
import com.dalretro.lanlinghui.widget.image.VideoFrameView;
import com.dalretro.lanlinghui.widget.ui.video.DkVideoView;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.ugckit.module.PlayerManagerKit;
import com.tencent.qcloud.ugckit.module.cut.VideoPlayLayout;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.ui.BaseActivity;
import com.ui.ToastUtil;
import com.ui.mvp.BasePresenter;
import com.ui.roundview.RoundTextView;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectVideoFrameActivity extends BaseActivity {


    @BindView(R.id.vStatus)
    View vStatus;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    RoundTextView tvSave;
    @BindView(R.id.rl_title)
    ConstraintLayout rlTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.time_line_view)
    CoverTimeLineView timeLineView;
    @BindView(R.id.ll_btm)
    LinearLayout llBtm;
    @BindView(R.id.videoView)
    DkVideoView videoView;
    @BindView(R.id.video_play_layout)
    VideoPlayLayout videoPlayLayout;
    /**
     * Shared retriever: created in getThumb, read on an io thread for thumbnails and on the main
     * thread by save, released in onDestroy. It stays null when the video path is empty.
     */
    private MediaMetadataRetriever mmr;
    private Disposable thumbDisposable;

    private String videoPath;

    /**
     * Selected time in milliseconds, 0 until the user seeks; multiplied by 1000 because
     * getFrameAtTime takes microseconds.
     */
    private long selectFrameMs = 0;

    private String imgName = "";
    /**
     * Count of thumbnails delivered so far; only the first delivery (index 0) also becomes the
     * cover.
     */
    private int index = 0;

    /**
     * Starts with two null entries, then gets every extracted frame appended; onDestroy recycles
     * each non-null entry.
     */
    List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Opens the picker with request code 2; with no size extras the crop ratio falls back to 16:9.
     */
    public static void start(Activity context, String path) {
        Intent intent = new Intent(context, SelectVideoFrameActivity.class);
        intent.putExtra("VideoPath", path);
        context.startActivityForResult(intent, 2);
    }

    /**
     * width and height become the UCrop aspect ratio, e.g. 1 and 1 gives a square crop.
     */
    public static void start(Activity context, String path, int width, int height) {
        Intent intent = new Intent(context, SelectVideoFrameActivity.class);
        intent.putExtra("VideoPath", path);
        intent.putExtra("Width", width);
        intent.putExtra("Height", height);
        context.startActivityForResult(intent, 2);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * False until the player first reports a start; timeline seeks are ignored before that.
     */
    private boolean videoPrepare;
    private int width;
    private int height;

    @Override
    public void initData() {
        ImmersionBar.with(this).statusBarView(vStatus).statusBarDarkFont(false).init();


        videoPath = getIntent().getStringExtra("VideoPath");

        width = getIntent().getIntExtra("Width", 16);
        height = getIntent().getIntExtra("Height", 9);


        // Binds the editor SDK to this video before the player layout, listener, volume and play
        // calls below use it.
        VideoEditerSDK.getInstance().initSDK(videoPath);//初始化SDK
        VideoEditerSDK.getInstance().resetDuration();


        videoPlayLayout.initPlayerLayout();
        //播放视频监听
        PlayerManagerKit.getInstance().addOnPlayStateLitener(new PlayerManagerKit.OnPlayStateListener() {
            @Override
            public void onPlayStateStart() {
                XLog.d("开始播放onPlayStateStart");
                // The first start event marks the player ready, then stops playback and shows the
                // frame at 0 ms, so the preview holds a still frame instead of playing.
                videoPrepare = true;
                PlayerManagerKit.getInstance().stopPlay();
                PlayerManagerKit.getInstance().previewAtTime(0);
            }

            @Override
            public void onPlayStateResume() {
                XLog.d("开始播放onPlayStateResume");
            }

            @Override
            public void onPlayStatePause() {
                XLog.d("开始播放onPlayStatePause");
            }

            @Override
            public void onPlayStateStop() {
                XLog.d("开始播放onPlayStateStop");
            }
        });

        //声音
        VideoEditerSDK.getInstance().getEditer().setVideoVolume(0);
        //开始编辑这个片段
        PlayerManagerKit.getInstance().startPlayCutTime();

        // With an empty path no thumbnails are extracted, and nothing in this class enables
        // timeline scrolling.
        if (!TextUtils.isEmpty(videoPath)) {
            getThumb();
        }

        timeLineView.getVideoProgressView().setVideoProgressSeekListener(new VideoFrameView.VideoProgressSeekListener() {
            @Override
            public void onVideoProgressSeek(long currentTimeMs) {
                if (!videoPrepare)
                    return;
                selectFrameMs = currentTimeMs;
                PlayerManagerKit.getInstance().previewAtTime(currentTimeMs);
            }
        });
    }

    private void getThumb() {
        bitmaps.clear();
        bitmaps.add(0, null);
        bitmaps.add(null);

        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);

        // Duration in milliseconds; parseInt throws NumberFormatException if the metadata is
        // absent.
        int duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

        timeLineView.setDuration(duration);
        // Integer division, e.g. a 10500 ms video gives an interval of 1050 ms.
        int interval = duration / 10;

        Observable<Bitmap>[] observables1 = new Observable[11];
        for (int i = 0; i < 11; i++) {
            final int finali = i;
            // Each observable extracts a single frame when subscribed, so no decoding happens
            // until concatArray reaches it.
            Observable<Bitmap> observable = Observable.create(emitter -> {

                Bitmap frameAtTime;
                if (finali == 0) {
                    frameAtTime = mmr.getFrameAtTime();
                } else if (finali == 10) {
                    // The last thumbnail is taken at the full duration, e.g. 10500 ms becomes
                    // 10,500,000 µs.
                    frameAtTime = mmr.getFrameAtTime((long) duration * 1000);
                } else {
                    // Middle frames sit at i tenths of the duration, e.g. i = 3 with interval 1050
                    // asks for 3,150,000 µs; the long cast stops the product overflowing int.
                    frameAtTime = mmr.getFrameAtTime((long) finali * interval * 1000);
                }

                emitter.onNext(frameAtTime);
                emitter.onComplete();

            });
            observables1[i] = observable;
        }

        // concatArray subscribes to one observable at a time in array order, so frames reach the
        // timeline in time order; extraction runs on the io scheduler and delivery on the main
        // thread.
        Observable.concatArray(observables1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        thumbDisposable = d;
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (index == 0) {
                            ivCover.setImageBitmap(bitmap);
                        }
                        index += 1;
                        bitmaps.add(bitmap);
                        refresh(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the chain, so later frames are skipped, but scrolling is
                        // still enabled for the frames already shown.
                        XLog.e("获取视频帧失败", e);
                        timeLineView.getVideoProgressView().setCanScroll(true);
                    }

                    @Override
                    public void onComplete() {
                        // Scrolling is enabled after all 11 frames arrive, or in onError if
                        // extraction fails.
                        timeLineView.getVideoProgressView().setCanScroll(true);
                    }
                });


    }

    private void refresh(Bitmap bitmap) {
        timeLineView.addData(bitmap);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:

                // Saves the frame at the selected time (ms × 1000 = µs) under a name built from
                // the current millis; imgName keeps that name so getImagePath can find the file.
                ImageUtil.saveImage(this, mmr.getFrameAtTime(selectFrameMs * 1000), imgName = System.currentTimeMillis() + "");

                int SCREEN_WIDTH = ScreenUtil.getScreenWidth(this);
                int SCREEN_HEIGHT = SCREEN_WIDTH * 9 / 16;

                //裁剪
                String imgPath = ImageUtil.getImagePath(SelectVideoFrameActivity.this, imgName);


                Uri sourceUri = Uri.fromFile(new File(imgPath));
                //裁剪后的输出图片动态
                cropName = "crop_" + System.currentTimeMillis() + ".jpg";
                Uri destinationUri = Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), cropName));


                UCrop.Options options = new UCrop.Options();
                options.setStatusBarColor(Color.parseColor("#393a3e")); //设置状态栏颜色
                options.setToolbarColor(Color.parseColor("#393a3e")); //设置标题栏颜色
                options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.color_fff));
                options.setRotateEnabled(false);//旋转

                options.setScaleEnabled(true);  //伸缩
                options.setShowCropGrid(true); //裁剪网格
                options.setHideBottomControls(true);//不显示底控

                // The crop box is locked to width:height from the launch extras.
                UCrop.of(sourceUri, destinationUri)
                        .withAspectRatio(width, height)
                        .withOptions(options)
                        .start(this);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlayerManagerKit.getInstance().stopPlay();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops any pending extraction before the bitmaps are recycled and the
        // retriever is released.
        if (thumbDisposable != null) {
            thumbDisposable.dispose();
        }
        if (bitmaps.size() > 0) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null)
                    bitmap.recycle();
            }
        }
        if (mmr != null) {
            try {
                mmr.release();
            } catch (java.io.IOException e) {
                XLog.e("释放视频帧读取失败", e);
            }
        }
        super.onDestroy();
        PlayerManagerKit.getInstance().removeAllPlayStateListener();
    }

    String cropName = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop with result data returns; the file must exist at the path built
        // from cropName, and its absolute path goes back with result code 1.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {

                final File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), cropName);

                if (file.exists()) {

                    Intent intent = new Intent();
                    intent.putExtra("Name", file.getAbsolutePath());
                    setResult(1, intent);
                    finish();

                }

            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.showToast("裁剪失败");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_video_frame;
    }
}
