// Stand-in for UGCKit's RecordButton (com.tencent.qcloud.ugckit.module.record), written from the app's calls
// (setOnRecordButtonListener, setCurrentRecordMode(1)): the round shutter button, drawn in code. In photo
// mode (1) a tap takes a photo; in tap mode (2) a tap starts or pauses recording; in hold mode (3)
// recording runs while the button is held.
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordButton;

public class RecordButton extends View implements IRecordButton {
    public static final int RECORD_MODE_TAKE_PHOTO = 1;
    public static final int RECORD_MODE_CLICK = 2;
    public static final int RECORD_MODE_LONG_TOUCH = 3;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint corePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRecordButtonListener listener;
    private int recordMode = RECORD_MODE_CLICK;
    private boolean recording;

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.WHITE);
        corePaint.setStyle(Paint.Style.FILL);
        setClickable(true);
    }

    @Override
    public void setOnRecordButtonListener(OnRecordButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCurrentRecordMode(int recordMode) {
        this.recordMode = recordMode;
        recording = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                if (recordMode == RECORD_MODE_LONG_TOUCH) {
                    setRecording(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (recordMode == RECORD_MODE_LONG_TOUCH) {
                    setRecording(false);
                } else if (recordMode == RECORD_MODE_TAKE_PHOTO) {
                    if (listener != null) {
                        listener.onTakePhoto();
                    }
                } else {
                    setRecording(!recording);
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (recordMode == RECORD_MODE_LONG_TOUCH) {
                    setRecording(false);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void setRecording(boolean recording) {
        if (this.recording == recording) {
            return;
        }
        this.recording = recording;
        if (listener != null) {
            if (recording) {
                listener.onRecordStart();
            } else {
                listener.onRecordPause();
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, r, ringPaint);
        corePaint.setColor(recordMode == RECORD_MODE_TAKE_PHOTO ? Color.WHITE : 0xFFFF4A4A);
        float core = isPressed() || recording ? r * 0.55f : r * 0.8f;
        canvas.drawCircle(cx, cy, core, corePaint);
    }
}
