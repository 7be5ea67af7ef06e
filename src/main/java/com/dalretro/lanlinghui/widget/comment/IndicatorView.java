/*
 * Draws a horizontal row of small round dots, one per page, with the current page's dot white and
 * the rest translucent white. setIndicatorCount changes the row's measured width and triggers a
 * new layout, while setCurrentIndicator only redraws. The dot radius and the gap between dots are
 * in dp, so they scale with screen density.
 */
package com.dalretro.lanlinghui.widget.comment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots (e.g. under the gift pages): one dot per page, the current one highlighted.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int count) {
        // A negative count becomes 0.
        this.count = Math.max(0, count);
        // The measured width depends on the count, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        // The index is not range-checked; an index outside 0..count-1 matches no dot, and every
        // dot is drawn dim.
        this.current = current;
        invalidate();
    }

    private float dotRadius() {
        return 3 * getResources().getDisplayMetrics().density;
    }

    private float gap() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 3 dots at density 2, the radius is 6 px and the gap 16 px, so the width is 3*12 +
        // 2*16 = 68 px plus horizontal padding.
        int w = (int) (count * dotRadius() * 2 + Math.max(0, count - 1) * gap()) + getPaddingLeft() + getPaddingRight();
        int h = (int) (dotRadius() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With zero or one page no dots are drawn, though onMeasure still reserves room for one
        // dot.
        if (count <= 1) {
            return;
        }
        float r = dotRadius();
        float total = count * r * 2 + (count - 1) * gap();
        // Starts at the first dot's centre, so the whole row sits centred in the view's width.
        float x = (getWidth() - total) / 2f + r;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.parseColor("#66FFFFFF"));
            canvas.drawCircle(x, y, r, paint);
            x += r * 2 + gap();
        }
    }
}
