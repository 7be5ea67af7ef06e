/*
 * Right-hand toolbar of the recording screen: each row either changes local state and applies it
 * to the recorder, or notifies an OperatorListener and may open a popup. Camera facing and torch
 * go to the TXUGCRecord from VideoRecordSDK when one exists, and the camera choice is also stored
 * in the shared UGCKitRecordConfig. Speed and countdown are only kept here for the host to read.
 * Beauty and sound-effect dialogs are created on first use and reused, and the host chooses the
 * visible rows with setCurrentRecordMode and the refresh methods.
 */
package com.dalretro.shortvideo.module.record.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.dalretro.shortvideo.R;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.ugc.TXUGCRecord;

public class RecordVideoRightView extends FrameLayout implements View.OnClickListener {

    private TextView tvFlip;
    private TextView tvMusic;
    private TextView tvSoundEffect;
    private TextView tvFilter;
    private TextView tvBeauty;
    private TextView tvSpeed;
    private TextView tvCountdown;
    private TextView tvFlash;

    private ImageView ivMusic;
    private ImageView ivSpeed;
    private ImageView ivCountdown;
    private ImageView ivFlash;

    private LinearLayout llFlip;
    private LinearLayout llMusic;
    private LinearLayout llSoundEffect;
    private LinearLayout llFilter;
    private LinearLayout llBeauty;
    private LinearLayout llSpeed;
    private LinearLayout llCountdown;
    private LinearLayout llFlash;

    /**
     * Initial state is front camera, torch off and speed off.
     */
    private boolean isFrontCamera = true;
    private boolean isTorchOpened = false;
    private boolean isSpeedOn;
    /**
     * Countdown in seconds, one of 0, 3 or 10, read by the host through getCountdownSeconds.
     */
    private int countdown = 0;

    public RecordVideoRightView(Context context) {
        super(context);
        init();
    }

    public RecordVideoRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordVideoRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.sv_layout_record_video_right_view, this);

        llFlip = findViewById(R.id.llFlip);
        llMusic = findViewById(R.id.llMusic);
        llSoundEffect = findViewById(R.id.llSoundEffect);
        llFilter = findViewById(R.id.llFilter);
        llBeauty = findViewById(R.id.llBeauty);
        llSpeed = findViewById(R.id.llSpeed);
        llCountdown = findViewById(R.id.llCountdown);
        llFlash = findViewById(R.id.llFlash);

        tvFlip = findViewById(R.id.tvFlip);
        tvMusic = findViewById(R.id.tvMusic);
        tvSoundEffect = findViewById(R.id.tvSoundEffect);
        tvFilter = findViewById(R.id.tvFilter);
        tvBeauty = findViewById(R.id.tvBeauty);
        tvSpeed = findViewById(R.id.tvSpeed);
        tvCountdown = findViewById(R.id.tvCountdown);
        tvFlash = findViewById(R.id.tvFlash);

        ivMusic = findViewById(R.id.ivMusic);
        ivSpeed = findViewById(R.id.ivSpeed);
        ivCountdown = findViewById(R.id.ivCountdown);
        ivFlash = findViewById(R.id.ivFlash);

        llFlip.setOnClickListener(this);
        llMusic.setOnClickListener(this);
        llSoundEffect.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        llBeauty.setOnClickListener(this);
        llSpeed.setOnClickListener(this);
        llCountdown.setOnClickListener(this);
        llFlash.setOnClickListener(this);

        // Sets the closed-lamp icon and, if a recorder already exists, turns its torch off so icon
        // and hardware start in agreement.
        toggleTorch(isTorchOpened);
    }

    public interface OperatorListener {
        void onClickMusic();

        void onClickSoundEffect();

        void onClickFilter();

        void onClickBeauty();

        void onClickSpeed(boolean isOpen);
    }

    private OperatorListener operatorListener;

    public void setOperatorListener(OperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    /**
     * Mode 1 shows flip, filter and beauty; every other mode shows flip, sound effect, beauty,
     * speed and countdown. Music and flash are hidden in both, and flash only appears after
     * switchCamera moves to the back camera.
     */
    public void setCurrentRecordMode(int mode) {
        if (mode == 1) {
            llFlip.setVisibility(VISIBLE);
            llMusic.setVisibility(GONE);
            llSoundEffect.setVisibility(GONE);
            llFilter.setVisibility(VISIBLE);
            llBeauty.setVisibility(VISIBLE);
            llSpeed.setVisibility(GONE);
            llCountdown.setVisibility(GONE);
            llFlash.setVisibility(GONE);
        } else {
            llFlip.setVisibility(VISIBLE);
            llMusic.setVisibility(GONE);
            llSoundEffect.setVisibility(VISIBLE);
            llFilter.setVisibility(GONE);
            llBeauty.setVisibility(VISIBLE);
            llSpeed.setVisibility(VISIBLE);
            llCountdown.setVisibility(VISIBLE);
            llFlash.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set every click is dropped, including flip, flash and countdown, which
        // do not otherwise use the listener.
        if (operatorListener == null) return;

        int id = v.getId();
        if (id == R.id.llFlip) {
            switchCamera();
        } else if (id == R.id.llMusic) {
            operatorListener.onClickMusic();
        } else if (id == R.id.llSoundEffect) {
            operatorListener.onClickSoundEffect();
            showSoundEffect();
        } else if (id == R.id.llFilter) {
            operatorListener.onClickFilter();
        } else if (id == R.id.llBeauty) {
            operatorListener.onClickBeauty();
            // Created once and kept, so its settings survive between openings and releaseBeauty
            // can reach it later.
            if (effectDialog == null) effectDialog = new VideoEffectDialog(getContext(),0);
            new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .isRequestFocus(true)
                    .asCustom(effectDialog)
                    .show();
        } else if (id == R.id.llSpeed) {
            // Icon and label show the new state before it is reported, so the listener always
            // receives the value after the toggle.
            isSpeedOn = !isSpeedOn;
            ivSpeed.setImageResource(isSpeedOn ? R.mipmap.short_video_speed_on : R.mipmap.short_video_speed_off);
            tvSpeed.setText(isSpeedOn ? R.string.sv_record_video_speed_open : R.string.sv_record_video_speed_close);
            operatorListener.onClickSpeed(isSpeedOn);
        } else if (id == R.id.llCountdown) {
            // cycles off -> 3s -> 10s -> off
            if (countdown == 0) {
                countdown = 3;
                ivCountdown.setImageResource(R.mipmap.short_video_time_three);
            } else if (countdown == 3) {
                countdown = 10;
                ivCountdown.setImageResource(R.mipmap.short_video_time_ten);
            } else {
                // Reached when countdown is 10, or any value other than 0 and 3, and resets it to
                // off.
                countdown = 0;
                ivCountdown.setImageResource(R.mipmap.short_video_time_off);
            }
        } else if (id == R.id.llFlash) {
            isTorchOpened = !isTorchOpened;
            toggleTorch(isTorchOpened);
        }
    }

    /**
     * Flipping to the front camera forces the torch off and hides the flash row; flipping to the
     * back shows it. The flag is written to the shared config before the recorder is switched, and
     * the recorder call is skipped when none exists yet.
     */
    private void switchCamera() {
        isFrontCamera = !isFrontCamera;
        if (isFrontCamera) {
            isTorchOpened = false;
            toggleTorch(isTorchOpened);
            llFlash.setVisibility(GONE);
        } else {
            llFlash.setVisibility(VISIBLE);
        }
        UGCKitRecordConfig.getInstance().mFrontCamera = isFrontCamera;
        TXUGCRecord txUGCRecord = VideoRecordSDK.getInstance().getRecorder();
        if (txUGCRecord != null) {
            txUGCRecord.switchCamera(isFrontCamera);
        }
    }

    /**
     * Only updates the flag, without touching the recorder, torch or flash row; the next
     * switchCamera flips from this value.
     */
    public void setFrontCamera(boolean isFrontCamera) {
        this.isFrontCamera = isFrontCamera;
    }

    /**
     * The icon always changes, but the torch itself changes only when VideoRecordSDK already holds
     * a recorder.
     */
    private void toggleTorch(boolean isOpened) {
        if (isOpened) {
            ivFlash.setImageResource(R.mipmap.short_video_lamp);
        } else {
            ivFlash.setImageResource(R.mipmap.short_video_lamp_close);
        }
        TXUGCRecord txUGCRecord = VideoRecordSDK.getInstance().getRecorder();
        if (txUGCRecord != null) {
            txUGCRecord.toggleTorch(isOpened);
        }
    }

    /**
     * setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
     * size first; the drawable is placed above the text.
     */
    private void setDrawable(TextView textView, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    public int getCountdownSeconds() {
        return countdown;
    }

    /**
     * Disabling also clears clickable on the row, so taps never reach onClick, and swaps in the
     * disabled icon.
     */
    public void setMusicEnable(boolean enable) {
        if (enable) {
            tvMusic.setEnabled(true);
            llMusic.setEnabled(true);
            llMusic.setClickable(true);
            ivMusic.setImageResource(R.mipmap.short_video_music);
        } else {
            tvMusic.setEnabled(false);
            llMusic.setEnabled(false);
            llMusic.setClickable(false);
            ivMusic.setImageResource(R.mipmap.short_video_music_disable);
        }
    }

    private SoundEffectDialog soundEffectDialog;

    private void showSoundEffect() {
        if(soundEffectDialog == null) soundEffectDialog = new SoundEffectDialog(getContext());

        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .asCustom(soundEffectDialog)
                .show();
    }

    /**
     * Recording hides the whole toolbar; pause shows it with music disabled, and normal state
     * turns music back on.
     */
    public void refreshViewToRecordState() {
        setVisibility(INVISIBLE);
    }

    public void refreshViewToPauseState() {
        setVisibility(VISIBLE);
        setMusicEnable(false);
    }

    public void refreshViewToNormalState() {
        setVisibility(VISIBLE);
        setMusicEnable(true);
    }

    public boolean isSpeedOn() {
        return isSpeedOn;
    }

    private VideoEffectDialog effectDialog;

    /**
     * Does nothing if the beauty dialog was never opened.
     */
    public void releaseBeauty() {
        if (effectDialog != null) {
            effectDialog.releaseBeauty();
        }
    }
}
