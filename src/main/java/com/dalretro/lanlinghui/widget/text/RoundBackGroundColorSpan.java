/*
 * Replaces its text range with a hand-drawn tag. getSize reserves the width of the text at 80%
 * size plus padding, and draw shrinks the shared paint the same way, strokes a rounded rectangle
 * around the text, draws the text, then restores the paint.
 */
package com.dalretro.lanlinghui.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * Shows part of a text as a small rounded tag (e.g. "adopted"): the text in textColor, framed by
 * a rounded outline in strokeColor, slightly smaller than the text around it.
 */
public class RoundBackGroundColorSpan extends ReplacementSpan {

    private final int textColor;
    private final int strokeColor;
    private final float radius;
    private final float padding;
    private final float strokeWidth;

    public RoundBackGroundColorSpan(Context context, int textColor, int strokeColor) {
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        // Radius and padding are 3 and 4 dp turned into pixels; at density 2 they are 6 and 8 px.
        float density = context.getResources().getDisplayMetrics().density;
        this.radius = 3 * density;
        this.padding = 4 * density;
        this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.8f,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float size = paint.getTextSize();
        paint.setTextSize(size * 0.8f);
        float width = paint.measureText(text, start, end);
        paint.setTextSize(size);
        // The outline spans the text plus two paddings, and the third padding is blank space after
        // it; a width of 40 px at padding 8 px reserves 64 px.
        return (int) (width + padding * 2 + padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        float size = paint.getTextSize();
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setTextSize(size * 0.8f);
        float width = paint.measureText(text, start, end);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // ascent is negative, so this is the middle of the shrunken glyph box above baseline y;
        // the text below is drawn at baseline y again.
        float centerY = y + (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2f;
        RectF rect = new RectF(x + strokeWidth, centerY - textHeight / 2f - strokeWidth,
                x + width + padding * 2, centerY + textHeight / 2f + strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, centerY - (fm.ascent + fm.descent) / 2f, paint);
        // The paint is shared with the rest of the line, so size, color and style are put back or
        // later text would draw small or outlined.
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setStyle(style);
    }
}
