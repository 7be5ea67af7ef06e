/*
 * Draws a ring progress indicator whose colours, stroke widths and starting progress can come from
 * XML, and which keeps inside the view's padding. The constructor merges the attributes over
 * built-in defaults into two paints. setProgress clamps the value and calls invalidate. onDraw
 * draws the full back ring, then the progress arc on top.
 */
package com.dalretro.lanlinghui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dalretro.lanlinghui.R;

/**
 * Ring progress (uploads, downloads): a grey ring with the done part drawn over it clockwise from
 * the top; progress is 0 to 100. Colours and widths come from the CircularProgressView
 * attributes (backColor, backWidth, progColor, progWidth, progress).
 */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3dp default stroke width is used for both rings when their attributes are absent.
        float defWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        int backColor = Color.parseColor("#33FFFFFF");
        int progColor = Color.parseColor("#0B6CF3");
        float backWidth = defWidth;
        float progWidth = defWidth;
        // The code-only constructor passes null attrs, so the defaults stay and progress stays 0.
        // The TypedArray is recycled once all values are read.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
            backColor = ta.getColor(R.styleable.CircularProgressView_backColor, backColor);
            backWidth = ta.getDimension(R.styleable.CircularProgressView_backWidth, backWidth);
            progColor = ta.getColor(R.styleable.CircularProgressView_progColor, progColor);
            progWidth = ta.getDimension(R.styleable.CircularProgressView_progWidth, progWidth);
            progress = ta.getInt(R.styleable.CircularProgressView_progress, 0);
            ta.recycle();
        }
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(backWidth);
        backPaint.setColor(backColor);
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setStrokeWidth(progWidth);
        progPaint.setColor(progColor);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamping keeps the sweep between 0 and 360 degrees, whatever the caller passes.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset uses the wider of the two strokes, so neither ring is clipped when the widths
        // differ.
        float stroke = Math.max(backPaint.getStrokeWidth(), progPaint.getStrokeWidth());
        // The square's side is the smaller of the padded width and height. For example, a 120x100
        // view with 10px left and right padding gives a side of 100, with left 10 and top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Each percent adds 3.6 degrees, starting at the top (-90) and running clockwise.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, progPaint);
    }
}
