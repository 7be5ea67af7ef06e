// Stand-in for TickSeekBar (com.warkiz.tickseekbar), written from the app's calls: a bar found in the
// beauty/effect dialogs' layouts, setProgress, getProgress, setOnSeekChangeListener, setVisibility.
// The callers feed it beauty levels, so it runs over the whole numbers 0..9 with a tick at each; the
// thumb snaps to the nearest tick while dragged.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class TickSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The range is fixed at 0..9 here, and nothing can change it. The library's TickSeekBar takes
     * its min, max and tick count from its layout attributes, which this stub never reads.
     */
    private int min = 0;
    private int max = 9;
    private int progress = 0;
    private boolean tracking;
    private OnSeekChangeListener listener;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the theme's colorAccent is read, and it colours the progress line, the passed ticks and
     * the thumb. The layout's attrs go to View alone, while the library's widget reads its
     * colours, sizes and range from its own attributes.
     */
    public TickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int accent = 0xFF0BB6FF;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        accent = a.getColor(0, accent);
        a.recycle();
        trackPaint.setColor(0x66FFFFFF);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(dp(2f));
        progressPaint.setColor(accent);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(dp(2f));
        thumbPaint.setColor(accent);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public float getProgressFloat() {
        return progress;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    /** Moves the thumb to the value, held to min..max; the listener hears of a change. */
    public void setProgress(float value) {
        updateProgress(Math.round(value), false);
    }

    private void updateProgress(int value, boolean fromUser) {
        int v = Math.max(min, Math.min(max, value));
        if (v == progress) {
            return;
        }
        progress = v;
        invalidate();
        if (listener != null) {
            listener.onSeeking(new SeekParams(this, progress, fromUser, progress - min));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredH = (int) (dp(30f)) + getPaddingTop() + getPaddingBottom();
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(w, resolveSize(desiredH, heightMeasureSpec));
    }

    private float thumbRadius() {
        return dp(9f);
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float xFor(int value) {
        float l = trackLeft();
        float r = trackRight();
        return max == min ? l : l + (r - l) * (value - min) / (float) (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float l = trackLeft();
        float r = trackRight();
        if (r <= l) {
            return;
        }
        float thumbX = xFor(progress);
        canvas.drawLine(l, cy, r, cy, trackPaint);
        canvas.drawLine(l, cy, thumbX, cy, progressPaint);
        float tick = dp(2.5f);
        for (int v = min; v <= max; v++) {
            float x = xFor(v);
            canvas.drawCircle(x, cy, tick, v <= progress ? progressPaint : trackPaint);
        }
        canvas.drawCircle(thumbX, cy, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                tracking = true;
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                updateProgress(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    updateProgress(valueAt(event.getX()), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        updateProgress(valueAt(event.getX()), true);
                    }
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int valueAt(float x) {
        float l = trackLeft();
        float r = trackRight();
        if (r <= l) {
            return progress;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - l) / (r - l)));
        return Math.round(min + fraction * (max - min));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
