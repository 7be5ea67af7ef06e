// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts), written from the app's
// calls in ComposerDataCenterFragment: getDescription/getLegend/getAxisLeft/getAxisRight/getXAxis,
// setTouchEnabled/setDragEnabled/setScaleEnabled/setPinchZoom, animateXY, setData. It draws the bars
// of its data on a value axis with rounded steps, the x labels from the x axis formatter, the
// formatted value over each bar, and grows the bars in over the animation times.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {

    private static final ValueFormatter DEFAULT_VALUE_FORMATTER = new ValueFormatter() {
    };

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private BarData data;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1f) / 1.5f);
        labelPaint.setTextSize(dp(10f));
        valuePaint.setTextSize(dp(9f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    // The app's chart is display only; the flags are kept so callers can read them back, and with
    // touch off the chart takes no touch events.
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * In MPAndroidChart the drag, scale and pinch-zoom flags turn gestures on or off, but here the
     * three setters only store the flag, so this chart never pans or zooms whatever they are set
     * to.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    /**
     * Reveals the bars from left to right over durationMillisX and grows them from the base line over
     * durationMillisY. The phases also apply to data set later, so data arriving during the animation
     * animates in too.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        if (animatorX != null) {
            animatorX.cancel();
        }
        if (animatorY != null) {
            animatorY.cancel();
        }
        phaseX = 0f;
        phaseY = 0f;
        animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillisX);
        animatorX.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillisY);
        animatorY.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animatorX.start();
        animatorY.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorX != null) {
            animatorX.end();
        }
        if (animatorY != null) {
            animatorY.end();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Unlike MPAndroidChart, which draws its no-data text when there is no data, this returns
        // with an empty view. The description and legend objects are never read here either, so
        // neither is drawn, even where MPAndroidChart would draw the description text and the
        // legend.
        if (data == null || data.getEntryCount() == 0) {
            return;
        }

        // Data ranges.
        float dataMinX = Float.MAX_VALUE;
        float dataMaxX = -Float.MAX_VALUE;
        float dataMinY = Float.MAX_VALUE;
        float dataMaxY = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                dataMinX = Math.min(dataMinX, e.getX());
                dataMaxX = Math.max(dataMaxX, e.getX());
                dataMinY = Math.min(dataMinY, e.getY());
                dataMaxY = Math.max(dataMaxY, e.getY());
            }
        }

        // Value axis: starts at 0 for bars (or lower for negative values) unless a minimum is fixed,
        // and is rounded up to a readable step.
        YAxis valueAxis = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        float yMin = valueAxis.isAxisMinCustom() ? valueAxis.getAxisMinimum() : Math.min(0f, dataMinY);
        float yMax = Math.max(dataMaxY, yMin);
        if (yMax - yMin <= 0f) {
            yMax = yMin + 1f;
        }
        int labelCount = valueAxis.getLabelCount();
        List<Float> yLabels = new ArrayList<>();
        if (valueAxis.isForceLabelsEnabled()) {
            float step = (yMax - yMin) / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) {
                yLabels.add(yMin + step * i);
            }
        } else {
            float step = niceStep((yMax - yMin) / (labelCount - 1));
            if (!valueAxis.isAxisMinCustom()) {
                yMin = (float) (Math.floor(yMin / step) * step);
            }
            yMax = (float) (Math.ceil(yMax / step) * step);
            if (yMax <= yMin) {
                yMax = yMin + step;
            }
            for (float v = yMin; v <= yMax + step / 1000f; v += step) {
                yLabels.add(v);
            }
        }

        // Plot area.
        float pad = dp(8f);
        float labelGap = dp(5f);
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        float labelHeight = fm.descent - fm.ascent;
        float leftLabelWidth = 0f;
        float rightLabelWidth = 0f;
        for (float v : yLabels) {
            float w = labelPaint.measureText(valueAxis.getValueFormatter().getFormattedValue(v));
            leftLabelWidth = Math.max(leftLabelWidth, w);
        }
        rightLabelWidth = leftLabelWidth;
        float left = getPaddingLeft() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float top = getPaddingTop() + pad + valuePaint.getTextSize() + labelGap;
        float bottom = getHeight() - getPaddingBottom() - pad;
        if (axisLeft.isEnabled() && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            left += leftLabelWidth + labelGap;
        }
        if (axisRight.isEnabled() && axisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            right -= rightLabelWidth + labelGap;
        }
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= labelHeight + labelGap;
            } else {
                top += labelHeight + labelGap;
            }
        }
        if (right <= left || bottom <= top) {
            return;
        }

        // One whole x unit of room on each side of the outer bars.
        float xMin = dataMinX - 0.5f;
        float xMax = dataMaxX + 0.5f;
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);

        // Value axis grid lines and labels.
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean isLeft = axis == axisLeft;
            labelPaint.setColor(axis.getTextColor());
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            labelPaint.setTextAlign(isLeft == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float labelX = isLeft ? (outside ? left - labelGap : left + labelGap)
                    : (outside ? right + labelGap : right - labelGap);
            for (float v : yLabels) {
                float y = bottom - (v - yMin) * yScale;
                if (axis.isDrawGridLinesEnabled()) {
                    linePaint.setColor(axis.getGridColor());
                    canvas.drawLine(left, y, right, y, linePaint);
                }
                String text = axis.getValueFormatter().getFormattedValue(v);
                float baseline = outside ? y - (fm.ascent + fm.descent) / 2f : y - fm.descent - dp(1f);
                canvas.drawText(text, labelX, baseline, labelPaint);
            }
            if (axis.isDrawAxisLineEnabled()) {
                linePaint.setColor(axis.getAxisLineColor());
                float x = isLeft ? left : right;
                canvas.drawLine(x, top, x, bottom, linePaint);
            }
        }

        // X axis labels, at whole steps from the first entry.
        if (xAxis.isEnabled()) {
            labelPaint.setColor(xAxis.getTextColor());
            labelPaint.setTextAlign(Paint.Align.CENTER);
            float span = dataMaxX - dataMinX;
            float step = xAxis.isForceLabelsEnabled()
                    ? span / Math.max(1, xAxis.getLabelCount() - 1)
                    : Math.max(1f, (float) Math.ceil(span / xAxis.getLabelCount()));
            if (step <= 0f) {
                step = 1f;
            }
            boolean bottomSide = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float baseline = bottomSide ? bottom + labelGap - fm.ascent : top - labelGap - fm.descent;
            for (float v = dataMinX; v <= dataMaxX + step / 1000f; v += step) {
                float x = left + (v - xMin) * xScale;
                if (xAxis.isDrawGridLinesEnabled()) {
                    linePaint.setColor(xAxis.getGridColor());
                    canvas.drawLine(x, top, x, bottom, linePaint);
                }
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v), x, baseline, labelPaint);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                linePaint.setColor(xAxis.getAxisLineColor());
                float y = bottomSide ? bottom : top;
                canvas.drawLine(left, y, right, y, linePaint);
            }
        }

        // Bars and their values.
        float half = data.getBarWidth() / 2f;
        float base = bottom - (Math.max(yMin, Math.min(0f, yMax)) - yMin) * yScale;
        valuePaint.setColor(data.getValueTextColor());
        for (BarDataSet set : data.getDataSets()) {
            barPaint.setColor(set.getColor());
            ValueFormatter vf = set.getValueFormatter() != null ? set.getValueFormatter() : DEFAULT_VALUE_FORMATTER;
            int count = set.getEntryCount();
            int shown = (int) Math.ceil(count * phaseX);
            for (int i = 0; i < shown && i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - xMin) * xScale;
                float yTop = bottom - (e.getY() * phaseY - yMin) * yScale;
                rect.set(x - half * xScale, Math.min(yTop, base), x + half * xScale, Math.max(yTop, base));
                canvas.drawRect(rect, barPaint);
                float textY = e.getY() >= 0 ? rect.top - dp(3f) : rect.bottom + valuePaint.getTextSize();
                canvas.drawText(vf.getFormattedValue(e.getY()), x, textY, valuePaint);
            }
        }
    }

    /** Rounds a raw step up to 1, 2 or 5 times a power of ten. */
    private static float niceStep(float raw) {
        if (raw <= 0f) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double nice;
        if (residual <= 1) {
            nice = 1;
        } else if (residual <= 2) {
            nice = 2;
        } else if (residual <= 5) {
            nice = 5;
        } else {
            nice = 10;
        }
        return (float) Math.max(nice * magnitude, 1e-6);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
