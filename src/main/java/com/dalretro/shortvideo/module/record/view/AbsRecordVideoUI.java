/*
 * Root container of the recording screen. Each of the four constructors inflates one layout into
 * this frame and caches its child views, and callers such as RecordVideoActivity reach them
 * through the getters. Because the lookups happen once during construction, every getter returns
 * the same instance for the life of the view.
 */
package com.dalretro.shortvideo.module.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalretro.shortvideo.R;
import com.tencent.qcloud.ugckit.module.mixrecord.CountDownTimerView;
import com.tencent.qcloud.ugckit.module.record.ImageSnapShotView;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 视频录制的RootView
 */
public abstract class AbsRecordVideoUI extends FrameLayout implements IVideoRecordKit{
    private RecordVideoTopView topView;
    private RecordVideoRightView rightView;
    private RecordVideoBottomView bottomView;
    private TXCloudVideoView videoView;
    private ScrollFilterView filterView;
    private CountDownTimerView countDownTimerView;
    private ImageSnapShotView mImageSnapShotView;
    /**
     * Status bar placeholder; RecordVideoActivity passes it to ImmersionBar as the status bar
     * view.
     */
    private View vStatus;

    public AbsRecordVideoUI(Context context) {
        super(context);
        initView();
    }

    public AbsRecordVideoUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AbsRecordVideoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AbsRecordVideoUI(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * 加载布局并获取各子View
     */
    private void initView() {
        // Inflating with this frame as the parent attaches the layout's children directly to it,
        // so the findViewById calls below search that inflated tree.
        inflate(getContext(), R.layout.sv_layout_record_video,this);
        vStatus = findViewById(R.id.vStatus);
        topView = findViewById(R.id.topView);
        rightView = findViewById(R.id.rightView);
        bottomView = findViewById(R.id.bottomView);
        videoView = findViewById(R.id.txCloudVideoView);
        filterView = findViewById(R.id.scrollFilterView);
        countDownTimerView = findViewById(R.id.countdownTimerView);
        countDownTimerView.setCountDownTextColor(R.color.sv_color_white);
        mImageSnapShotView = findViewById(R.id.image_snapshot_view);
    }

    public View getStatusView() {
        return vStatus;
    }

    public RecordVideoTopView getTopView() {
        return topView;
    }

    public RecordVideoRightView getRightView() {
        return rightView;
    }

    public RecordVideoBottomView getBottomView() {
        return bottomView;
    }


    public TXCloudVideoView getVideoView() {
        return videoView;
    }

    public ScrollFilterView getFilterView() {
        return filterView;
    }

    public CountDownTimerView getCountDownTimerView() {
        return countDownTimerView;
    }

    public ImageSnapShotView getSnapshotView() {
        return mImageSnapShotView;
    }


    /**
     * Left empty, so this class sets up no beauty manager.
     */
    @Override
    public void setBeautyManager() {

    }
}
