/*
 * Plays a video passed as a Uri extra in full screen, with a play/pause button and a seek bar that
 * appear on tap and hide again after three seconds. The VideoView is sized from the pixel
 * dimensions of an accompanying image, and it is resized again on configuration changes. Progress
 * display is driven by message 1 on a main-looper handler, which calls progress() and reschedules
 * itself every second while playing. onPrepared starts the first tick and the play button stops or
 * restarts it. currentPosition and total, both in milliseconds, are shared by progress(), the seek
 * listener and the completion callback.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.ui.InternationalizationActivity;

public class VideoViewActivity2 extends InternationalizationActivity {

    private static final String TAG = VideoViewActivity2.class.getSimpleName();

    private VideoView mVideoView;

    private ImageView ivPlay;
    private LinearLayout llSeek;
    private TextView tvCurrent;
    private TextView tvCount;
    private SeekBar seekBar;
    /**
     * Image dimensions used for sizing; 0 means no image was loaded, and then updateVideoView
     * leaves the layout alone.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    private boolean isShowControl;
    /**
     * Playback position and duration in milliseconds; total stays 0 until the player reports a
     * positive duration.
     */
    int currentPosition = 0;
    int total = 0;

    /**
     * Tick loop: removing queued 1s first keeps only one pending tick even when the play button
     * sends an immediate one while a delayed one is queued. The loop ends by itself once the video
     * is paused or finished, because no new tick is scheduled.
     */
    protected Handler myHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //更新进度
            if (msg.what == 1) {
                myHandler.removeMessages(1);
                progress();
                if (mVideoView.isPlaying()) {
                    //1000ms更新一次进度条
                    myHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    /**
     * Auto-hide action; it also clears isShowControl so the next tap on the video shows the
     * controls again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isShowControl = false;
            ivPlay.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TUIKitLog.i(TAG, "onCreate start");
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        ImmersionBar.with(this).statusBarColor(R.color.color00).init();

        setContentView(R.layout.activity_video_view2);

        mVideoView = findViewById(R.id.video_play_view);
        ivPlay = findViewById(R.id.iv_play);
        tvCurrent = findViewById(R.id.current);
        tvCount = findViewById(R.id.total);
        llSeek = findViewById(R.id.ll_seek);
        seekBar = findViewById(R.id.progress);

        // The image is only used for its size; if it can't be decoded, the VideoView keeps its XML
        // layout size.
        String imagePath = getIntent().getStringExtra("camera_image_path");
        Uri videoPath = getIntent().getParcelableExtra("camera_video_path");

        Bitmap sourceBitmap = ImageUtil.getBitmapFormPath(imagePath);
        if (null != sourceBitmap) {
            videoWidth = sourceBitmap.getWidth();
            videoHeight = sourceBitmap.getHeight();
            updateVideoView();
        }

        mVideoView.setVideoURI(videoPath);

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                //判断是否是第一次进入,是则更新进度
                if (currentPosition == 0) {
                    progress();
                }

                ivPlay.setImageResource(R.mipmap.video_playing);
                mVideoView.start();
                // The first refresh comes one second after start; later ones are rescheduled by
                // the handler.
                myHandler.sendEmptyMessageDelayed(1, 1000);

            }
        });

        ivPlay.setOnClickListener((View view) -> {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                myHandler.removeMessages(1);
                ivPlay.setImageResource(R.mipmap.play_video);
            } else {
                mVideoView.start();
                // Sends an immediate tick, so the display updates at once and the one-second loop
                // restarts.
                myHandler.sendEmptyMessage(1);
                ivPlay.setImageResource(R.mipmap.video_playing);
            }
        });

        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips visibility; showing schedules the hide after 3000 ms.
                isShowControl = !isShowControl;
                if (isShowControl) {
                    ivPlay.setVisibility(View.VISIBLE);
                    llSeek.setVisibility(View.VISIBLE);
                    myHandler.postDelayed(runnable, 3000);
                } else {
                    // Cancels the pending auto-hide, since the controls are already being hidden
                    // now.
                    myHandler.removeCallbacks(runnable);
                    ivPlay.setVisibility(View.GONE);
                    llSeek.setVisibility(View.GONE);
                }
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                currentPosition = 0;
                // Refreshes labels and seek bar at the end and switches the icon back to play; the
                // tick loop stops because isPlaying is now false.
                progress();
                ivPlay.setImageResource(R.mipmap.play_video);
            }
        });

        //绑定进度条改变时的监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int Position, boolean fromUser) {
                //判断是否是由于用户操作改变的进度
                if (fromUser) {
                    mVideoView.seekTo(Position);
                    currentPosition = Position;
                    tvCurrent.setText(transformationDate(Position));
                }
            }

            //按住进度条时取消自动隐藏控件
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While the thumb is held, the controls must not vanish under the finger.
                myHandler.removeCallbacks(runnable);
            }

            //当放开进度条时
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // After release, the usual three-second hide countdown starts again.
                myHandler.postDelayed(runnable, 3000);
            }
        });

        findViewById(R.id.video_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before finishing, so playback stops right away rather than at teardown.
                mVideoView.pause();
                finish();
            }
        });

        TUIKitLog.i(TAG, "onCreate end");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        TUIKitLog.i(TAG, "onConfigurationChanged start");
        super.onConfigurationChanged(newConfig);
        // Recomputes the size for the new orientation when the system delivers the change to this
        // activity instead of recreating it.
        updateVideoView();
        TUIKitLog.i(TAG, "onConfigurationChanged end");
    }

    /**
     * 根据横屏和竖屏来更新 VideoView 的尺寸
     */
    private void updateVideoView() {
        TUIKitLog.i(TAG, "updateVideoView videoWidth: " + videoWidth + " videoHeight: " + videoHeight);

        // Returns only when neither dimension is positive, as when no image was loaded.
        if (videoWidth <= 0 && videoHeight <= 0) {
            return;
        }
        boolean isLand = false;
        // Any orientation other than portrait, including undefined, is treated as landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            isLand = true;
        }

        int maxWidth = 0;
        int maxHeight = 0;

        // 以横屏的最大宽高来计算视频尺寸
        if (isLand) {
            // Taking max and min makes the bounds follow orientation whatever the screen reports:
            // a 1080x2340 screen gives 2340x1080 in landscape and 1080x2340 in portrait.
            maxWidth = Math.max(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
            maxHeight = Math.min(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
        } else {
            maxWidth = Math.min(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
            maxHeight = Math.max(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
        }

        // ScreenUtil.scaledSize returns the target as {width, height}, and that is applied
        // directly to the layout params.
        int[] size = ScreenUtil.scaledSize(maxWidth, maxHeight, videoWidth, videoHeight);
        TUIKitLog.i(TAG, "scaled width: " + size[0] + " height: " + size[1]);
        ViewGroup.LayoutParams vvLp = mVideoView.getLayoutParams();
        vvLp.width = size[0];
        vvLp.height = size[1];
        mVideoView.setLayoutParams(vvLp);
    }

    @Override
    protected void onStop() {
        TUIKitLog.i(TAG, "onStop");
        super.onStop();
        if (mVideoView != null) {
            // Pausing on stop halts playback in the background; the tick loop then ends at its
            // next run.
            mVideoView.pause();
        }
    }

    private void progress() {
        //得到currentPosition
        currentPosition = mVideoView.getCurrentPosition();

        XLog.d("当前播放时长：" + currentPosition);
        // The duration is fetched lazily and retried on each call while not yet positive, because
        // the player may not report it before it is prepared.
        if (total <= 0) {
            total = mVideoView.getDuration();
            seekBar.setMax(total);
        }


        tvCurrent.setText(transformationDate(currentPosition));
        tvCount.setText(transformationDate(total));
        seekBar.setProgress(currentPosition);

    }

    /**
     * 时间转换格式
     *
     * @return
     */
    private String transformationDate(int times) {
        // Splits milliseconds into h:mm:ss, e.g. 3725000 gives 3725 s, so hour 1, minute 125/60 =
        // 2, second 125%60 = 5, which yields "01:02:05".
        int hour = times / 1000 / 3600;
        int minute = times / 1000 % 3600 / 60;
        int seconds = times / 1000 % 3600 % 60;

        return changeString(hour) + ":" + changeString(minute) + ":" + changeString(seconds);
    }

    private String changeString(int time) {
        // Zero-pads only 0 to 9, so 5 becomes "05" and 12 stays "12"; hours of 100 or more print
        // in full.
        return (time >= 0 && time < 10) ? "0" + time : "" + time;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
