// Stand-in for SpEditTool's SpUtil.kt functions (com.sunhapper.x.spedit), written from the app's calls in
// CommentAdapter: SpUtilKt.createResizeGifDrawableSpan(proxyDrawable, "[c]") returns the text with the
// drawable drawn over it, scaled to the height of the line's font and kept in proportion.
package com.sunhapper.x.spedit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public final class SpUtilKt {

    private SpUtilKt() {
    }

    /**
     * The whole text is replaced by the drawable. An animated drawable is started; a view that should
     * redraw it while it plays is SpXTextView.
     */
    public static Spannable createResizeGifDrawableSpan(Drawable drawable, String text) {
        SpannableString s = new SpannableString(text);
        if (s.length() > 0) {
            s.setSpan(new ResizeDrawableSpan(drawable), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (drawable instanceof android.graphics.drawable.Animatable) {
            ((android.graphics.drawable.Animatable) drawable).start();
        }
        return s;
    }

    /** Draws a drawable as tall as the font (ascent to descent), centred on the text line. */
    public static class ResizeDrawableSpan extends ReplacementSpan {

        private final Drawable drawable;

        ResizeDrawableSpan(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        private void fit(Paint paint) {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int h = Math.max(1, fm.descent - fm.ascent);
            int iw = drawable.getIntrinsicWidth();
            int ih = drawable.getIntrinsicHeight();
            int w = iw > 0 && ih > 0 ? Math.round(h * iw / (float) ih) : h;
            drawable.setBounds(0, 0, w, h);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            fit(paint);
            if (fm != null) {
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
                fm.top = pfm.top;
                fm.bottom = pfm.bottom;
            }
            return drawable.getBounds().right;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            fit(paint);
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            canvas.save();
            canvas.translate(x, y + fm.ascent);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
