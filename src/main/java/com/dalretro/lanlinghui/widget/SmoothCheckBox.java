package com.dalretro.lanlinghui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dalretro.lanlinghui.R;

/**
 * A round check box: an outlined circle when unchecked, a filled circle with a white tick when
 * checked. A tap toggles it (unless the screen sets its own click listener, which then decides)
 * and tells the OnCheckedChangeListener. Colours and stroke come from the SmoothCheckBox
 * attributes (color_checked, color_tick, color_unchecked, color_unchecked_stroke, stroke_width).
 */
public class SmoothCheckBox extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();

    private int checkedColor;
    private int uncheckedColor;
    private int uncheckedStrokeColor;
    private float strokeWidth;
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int tickColor = Color.WHITE;
        checkedColor = Color.parseColor("#0B6CF3");
        uncheckedColor = Color.WHITE;
        uncheckedStrokeColor = Color.parseColor("#DFDFDF");
        strokeWidth = density;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SmoothCheckBox);
            tickColor = ta.getColor(R.styleable.SmoothCheckBox_color_tick, tickColor);
            checkedColor = ta.getColor(R.styleable.SmoothCheckBox_color_checked, checkedColor);
            uncheckedColor = ta.getColor(R.styleable.SmoothCheckBox_color_unchecked, uncheckedColor);
            uncheckedStrokeColor = ta.getColor(R.styleable.SmoothCheckBox_color_unchecked_stroke, uncheckedStrokeColor);
            strokeWidth = ta.getDimension(R.styleable.SmoothCheckBox_stroke_width, strokeWidth);
            ta.recycle();
        }
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setColor(tickColor);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Shows the given state; the listener hears of it only when the state changes.
     */
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        int w = resolveSize(defaultSize, widthMeasureSpec);
        int h = resolveSize(defaultSize, heightMeasureSpec);
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - strokeWidth / 2f;
        if (checked) {
            fillPaint.setColor(checkedColor);
            canvas.drawCircle(cx, cy, size / 2f, fillPaint);
            tickPaint.setStrokeWidth(Math.max(strokeWidth * 1.5f, size / 12f));
            tickPath.reset();
            tickPath.moveTo(cx - size * 0.24f, cy + size * 0.01f);
            tickPath.lineTo(cx - size * 0.06f, cy + size * 0.18f);
            tickPath.lineTo(cx + size * 0.25f, cy - size * 0.16f);
            canvas.drawPath(tickPath, tickPaint);
        } else {
            fillPaint.setColor(uncheckedColor);
            canvas.drawCircle(cx, cy, radius, fillPaint);
            strokePaint.setColor(uncheckedStrokeColor);
            canvas.drawCircle(cx, cy, radius, strokePaint);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
