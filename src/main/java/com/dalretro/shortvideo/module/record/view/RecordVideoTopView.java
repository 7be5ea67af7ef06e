/*
 * Top bar of the recording screen holding a close button and a video scale label; their clicks go
 * to an OperatorListener and are ignored when none is set. The host calls the three refresh
 * methods: recording hides both controls, pause shows them with the scale label disabled, and
 * normal state shows them enabled.
 */
package com.dalretro.shortvideo.module.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretro.shortvideo.R;

public class RecordVideoTopView extends FrameLayout implements View.OnClickListener {

    private ImageView ivClose;

    private TextView tvVideoScale;

    public RecordVideoTopView(Context context) {
        super(context);
        initView();
    }

    public RecordVideoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecordVideoTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RecordVideoTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.sv_layout_record_video_top_view, this);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        tvVideoScale = findViewById(R.id.tvVideoScale);
        tvVideoScale.setOnClickListener(this);
    }

    /**
     * The disabled state is also shown by dropping the label's alpha to 0.5.
     */
    public void setVideoScaleEnable(boolean enabled) {
        if (enabled) {
            tvVideoScale.setEnabled(true);
            tvVideoScale.setAlpha(1.0f);
        } else {
            tvVideoScale.setEnabled(false);
            tvVideoScale.setAlpha(0.5f);
        }
    }

    public void refreshViewToRecordState() {
        setVideoScaleVisible(false);
    }

    public void refreshViewToPauseState() {
        setVideoScaleVisible(true);
        setVideoScaleEnable(false);
    }

    public void refreshViewToNormalState() {
        setVideoScaleVisible(true);
        setVideoScaleEnable(true);
    }

    public interface OperatorListener {
        void onClickClose();

        void onClickVideoScale();
    }

    /**
     * Changes the close button together with the scale label; INVISIBLE keeps both slots in the
     * layout.
     */
    public void setVideoScaleVisible(boolean visibility) {
        tvVideoScale.setVisibility(visibility ? VISIBLE : INVISIBLE);
        ivClose.setVisibility(visibility ? VISIBLE : INVISIBLE);
    }

    /**
     * Public, so callers can assign it directly as well as through setOperatorListener.
     */
    public OperatorListener operatorListener;

    public void setOperatorListener(OperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    @Override
    public void onClick(View v) {
        if (operatorListener == null) return;

        int id = v.getId();
        if (id == R.id.ivClose) {
            operatorListener.onClickClose();

        } else if (id == R.id.tvVideoScale) {
            operatorListener.onClickVideoScale();
        }
    }
}
