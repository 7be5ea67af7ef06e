/*
 * Bottom control bar of the recording screen: it inflates its layout, wires the child views and
 * turns clicks and picker selections into calls on an OperatorListener set by the host. It keeps
 * the chosen record length and, during construction, writes the starting length into the shared
 * UGCKitRecordConfig and applies it to VideoRecordSDK. The host changes the visible controls
 * through the three refresh methods and setCurrentRecordMode. The scale and speed panels share one
 * slot, coordinated by the isSpeedOn flag.
 */
package com.dalretro.shortvideo.module.record.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretro.shortvideo.R;
import com.dalretro.shortvideo.util.RejectRepeatedClicksUtil;
import com.dalretro.shortvideo.widget.HorizontalChooseView;
import com.dalretro.shortvideo.widget.ScrollPickerView;
import com.dalretro.shortvideo.widget.SegmentCircleProgressBar;
import com.dalretro.shortvideo.widget.StringScrollPicker;
import com.tencent.qcloud.ugckit.module.record.RecordButton;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordButton;
import com.ui.ClickLimit;

public class RecordVideoBottomView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "RecordVideoBottomView";

    private final String[] videoScales = new String[]{"1:1", "3:4", "4:3", "9:16", "16:9"};
    /**
     * Field initializers run after the FrameLayout super constructor, so getContext() is already
     * set when these localized labels are read; index 2 is the normal-speed label preselected
     * below.
     */
    private final String[] videoSpeeds = new String[]{getString(R.string.sv_record_video_speed_very_slow),
            getString(R.string.sv_record_video_speed_slow), getString(R.string.sv_record_video_speed_normal),
            getString(R.string.sv_record_video_speed_quick), getString(R.string.sv_record_video_speed_very_quick)};

    private ImageView ivDelete;

    private View vDeleteSplit;

    private SegmentCircleProgressBar spbRecord;

    private TextView tvAlbum;
    private ImageView ivFinish;
    private RecordButton mButtonRecord;
    private TextView tvEffectFilter;
    private StringScrollPicker ssTimePicker;
    private View vTimeDot;

    private HorizontalChooseView videoScaleView;
    private HorizontalChooseView videoSpeedView;

    /**
     * Set only by setVideoSpeedViewVisible; it remembers that the speed panel was opened, so
     * closing the scale panel can bring it back.
     */
    private boolean isSpeedOn;

    /**
     * Record length in seconds, always one of the two constants below; it starts at 15 and only
     * the time picker changes it.
     */
    private int recordTime = 15;
    private static final int RECORD_TIME_60 = 60;
    private static final int RECORD_TIME_15 = 15;

    public RecordVideoBottomView(Context context) {
        super(context);
        initView();
    }

    public RecordVideoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecordVideoBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RecordVideoBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Called from every constructor, so all child references are assigned before any public method
     * can run.
     */
    private void initView() {
        inflate(getContext(), R.layout.sv_layout_record_video_bottom_view, this);

        ivDelete = findViewById(R.id.ivDelete);
        vDeleteSplit = findViewById(R.id.vDeleteSplit);

        spbRecord = findViewById(R.id.spbRecord);
        mButtonRecord = findViewById(R.id.record_button);

        tvEffectFilter = findViewById(R.id.tvEffectFilter);
        ssTimePicker = findViewById(R.id.ssTimePicker);
        tvAlbum = findViewById(R.id.tvAlbum);
        vTimeDot = findViewById(R.id.vTimeDot);
        ivFinish = findViewById(R.id.ivFinish);

        tvEffectFilter.setOnClickListener(this);
        findViewById(R.id.ivFinish).setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        ivDelete.setOnClickListener(this);

        videoScaleView = findViewById(R.id.videoScaleView);
        videoScaleView.setItems(videoScales);
        // Position 3 in videoScales is 9:16, the preselected ratio.
        videoScaleView.setSelectPosition(3);
        videoScaleView.setOnItemClickListener(new HorizontalChooseView.OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(int position) {
                Log.e(TAG, "video scale:" + videoScales[position]);
                // Choosing a scale closes the scale panel. The speed panel returns if speed was switched on.
                setVideoScaleViewVisible(false);
            }
        });

        videoSpeedView = findViewById(R.id.videoSpeedView);
        videoSpeedView.setItems(videoSpeeds);
        videoSpeedView.setSelectPosition(2);
        videoSpeedView.setOnItemClickListener(new HorizontalChooseView.OnItemClickListener() {
            @ClickLimit
            @Override
            public void onItemClick(int position) {
                Log.e(TAG, "video scale:" + videoSpeeds[position]);
            }
        });

        ssTimePicker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView view, int position) {
                Log.e(TAG, "time picker on selected:" + position);
                // Position 0 selects 60 seconds and every other position 15; for example position
                // 1 gives recordTime 15, which is reported to the listener and then used to
                // rescale the progress bar.
                recordTime = position == 0 ? RECORD_TIME_60 : RECORD_TIME_15;
                if (operatorListener != null) operatorListener.onChangeRecordTime(recordTime);
                spbRecord.setTime(recordTime);
            }
        });

        //默认为15s
        spbRecord.setTime(recordTime);
        // The config is a shared singleton, so the 15 * 1000 = 15000 ms limit written here is what
        // setConfig hands to VideoRecordSDK; the picker listener above does not write this field.
        UGCKitRecordConfig.getInstance().mMaxDuration = recordTime * 1000;
        VideoRecordSDK.getInstance().setConfig(UGCKitRecordConfig.getInstance());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvEffectFilter) {
            if (operatorListener != null) operatorListener.onClickFilter();
        } else if (id == R.id.ivFinish) {
            // Each branch does nothing without a listener; for the finish button that also skips
            // the click throttling.
            if (operatorListener != null) {
                operatorListener.onClickFinish();
                // The listener has already been told before this check. When
                // RejectRepeatedClicksUtil reports a fast click, the button is made unclickable
                // and re-enabled 3000 ms later on the UI thread, which requires the view's context
                // to be an Activity for the cast.
                if(RejectRepeatedClicksUtil.isFastClick()) {
                    ivFinish.setClickable(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           ((Activity) getContext()).runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   ivFinish.setClickable(true);
                               }
                           });
                        }
                    }, 3000);
                } else {
                    ivFinish.setClickable(true);
                }
            }
        } else if (id == R.id.ivDelete) {
            if (operatorListener != null) operatorListener.onClickDelete();
        } else if (id == R.id.tvAlbum) {
            if (operatorListener != null) operatorListener.onClickAlbum();
        }
    }

    private String getString(int stringId) {
        return getContext().getString(stringId);
    }

    public HorizontalChooseView getVideoScaleView() {
        return videoScaleView;
    }

    public HorizontalChooseView getVideoSpeedView() {
        return videoSpeedView;
    }

    public SegmentCircleProgressBar getRecordProgressBar() {
        return spbRecord;
    }

    public boolean isVideoScaleViewShow() {
        return videoScaleView.getVisibility() == VISIBLE;
    }

    public boolean isVideoSpeedViewShow() {
        return videoSpeedView.getVisibility() == VISIBLE;
    }

    public int getRecordTime() {
        return recordTime;
    }

    /**
     * Showing the scale panel hides the speed panel but leaves isSpeedOn unchanged; hiding the
     * scale panel restores the speed panel only when isSpeedOn is true.
     */
    public void setVideoScaleViewVisible(boolean visible) {
        if (visible) {
            videoSpeedView.setVisibility(INVISIBLE);
            videoScaleView.setVisibility(VISIBLE);
        } else {
            videoScaleView.setVisibility(INVISIBLE);
            if (isSpeedOn) {
                videoSpeedView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Unlike the scale method, this one records the request in isSpeedOn, which is what lets
     * setVideoScaleViewVisible(false) bring the speed panel back.
     */
    public void setVideoSpeedViewVisible(boolean visible) {
        if (visible) {
            isSpeedOn = true;
            videoScaleView.setVisibility(INVISIBLE);
            videoSpeedView.setVisibility(VISIBLE);
        } else {
            isSpeedOn = false;
            videoSpeedView.setVisibility(INVISIBLE);
        }
    }

    public interface OperatorListener {
        void onChangeRecordTime(int recordTime);

        void onClickRecord();

        void onClickFilter();

        void onClickFinish();

        void onClickDelete();

        void onClickAlbum();
    }

    private OperatorListener operatorListener;

    public void setOperatorListener(OperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    /**
     * The setup controls are made INVISIBLE so they keep their layout space while recording.
     */
    public void refreshViewToRecordState() {
        tvEffectFilter.setVisibility(INVISIBLE);
        tvAlbum.setVisibility(INVISIBLE);
        ssTimePicker.setVisibility(INVISIBLE);
        vTimeDot.setVisibility(INVISIBLE);

        setDeleteButtonVisible(false);
        setFinishButtonVisible(false);
    }

    public void refreshViewToPauseState() {
        tvEffectFilter.setVisibility(VISIBLE);
        // Delete and finish appear on pause only when the progress bar reports a recorded time
        // segment; otherwise they keep their current visibility.
        if (spbRecord.hasTimeSegment()) {
            setDeleteButtonVisible(true);
            setFinishButtonVisible(true);
        }
    }

    public void refreshViewToNormalState() {
        tvEffectFilter.setVisibility(VISIBLE);
        tvAlbum.setVisibility(VISIBLE);
        ssTimePicker.setVisibility(VISIBLE);
        vTimeDot.setVisibility(VISIBLE);

        setFinishButtonVisible(false);
        setDeleteButtonVisible(false);
    }

    /**
     * GONE removes the delete button and its divider from layout so neighbouring views can take
     * the space, whereas the finish button uses INVISIBLE and keeps its slot.
     */
    public void setDeleteButtonVisible(boolean visible) {
        if (visible) {
            ivDelete.setVisibility(VISIBLE);
            vDeleteSplit.setVisibility(VISIBLE);
        } else {
            ivDelete.setVisibility(GONE);
            vDeleteSplit.setVisibility(GONE);
        }
    }

    public void setFinishButtonVisible(boolean visible) {
        ivFinish.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Record button events go straight to the given listener rather than through OperatorListener.
     */
    public void setOnRecordButtonListener(IRecordButton.OnRecordButtonListener onRecordButtonListener) {
        mButtonRecord.setOnRecordButtonListener(onRecordButtonListener);
    }

    /**
     * Mode 1 swaps the segment progress bar for the RecordButton and hides the filter label and
     * time picker; any other value reverses this but does not set the RecordButton's own mode.
     */
    public void setCurrentRecordMode(int mode) {
        if (mode == 1) {
            mButtonRecord.setVisibility(VISIBLE);
            spbRecord.setVisibility(GONE);
            mButtonRecord.setCurrentRecordMode(1);
            tvEffectFilter.setVisibility(GONE);
            ssTimePicker.setVisibility(GONE);
        } else {
            mButtonRecord.setVisibility(GONE);
            spbRecord.setVisibility(VISIBLE);
            tvEffectFilter.setVisibility(VISIBLE);
            ssTimePicker.setVisibility(VISIBLE);
        }
    }
}
