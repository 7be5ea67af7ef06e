/*
 * Draws a ring progress indicator: a full light circle as the track, with an arc over it whose
 * sweep grows with progress. Both strokes are 4dp wide. setProgress and setProgressColor store
 * their value and call invalidate, so onDraw repaints with the new state.
 */
package com.dalretro.lanlinghui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Ring showing a level's progress (0 to 100) in the level's colour over a light track,
 * clockwise from the top.
 */
public class CircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#0B6CF3"));
    }

    public void setProgress(int progress) {
        // The value is clamped so the sweep stays between 0 and 360 degrees; 150 becomes 100 and
        // -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = progressPaint.getStrokeWidth();
        // The ring fits a square whose side is the smaller of width and height, centred in the
        // view.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        // The oval is inset by half the stroke because a stroke is centred on the path; without
        // the inset, half the ring would be clipped. For example, a 100x80 view with an 8px stroke
        // gives an oval from (14, 4) to (86, 76).
        oval.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Angles run clockwise from three o'clock, so -90 is the top. Progress 25 sweeps 90
        // degrees, and the float maths keeps small steps from truncating.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, progressPaint);
    }
}
