/*
 * Makes an image span line up with the middle of the text around it rather than its baseline.
 * getSize first enlarges the line's font metrics so a tall image fits, and draw then places the
 * image from the baseline using the paint's ascent and descent.
 */
package com.dalretro.lanlinghui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image inside text (e.g. the "expand" arrow after a description), centred on the line's
 * text instead of sitting on the baseline.
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        // A null fm means only the width is asked for, so the metrics are left untouched.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            // Ascent is negative, so centerY is the text's middle measured from the baseline. For
            // example, with ascent -40, descent 10 and a 60px image, centerY is -15, ascent
            // becomes -45 and descent becomes 15.
            int centerY = pfm.ascent + fontHeight / 2;
            fm.ascent = Math.min(pfm.ascent, centerY - drHeight / 2);
            fm.top = fm.ascent;
            fm.descent = Math.max(pfm.descent, centerY + drHeight / 2);
            fm.bottom = fm.descent;
        }
        // The drawable's right bound serves as the span's width.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Here y is the baseline. With the numbers above, the image top lands 45px above the
        // baseline, so its middle sits 15px above it, matching the text's middle.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
