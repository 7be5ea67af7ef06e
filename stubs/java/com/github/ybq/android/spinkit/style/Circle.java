// Stand-in for Android-SpinKit's Circle style (com.github.ybq.android.spinkit.style), written from the
// app's calls: new Circle() handed to SpinKitView.setIndeterminateDrawable. A ring of twelve dots; a
// wave of growth runs round the ring while the drawable is running.
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class Circle extends Drawable implements Animatable {

    private static final int DOTS = 12;
    private static final long CYCLE_MS = 1200L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator;
    private float phase;
    private int alpha = 255;
    private int color = 0xFF999999;

    public Circle() {
        paint.setStyle(Paint.Style.FILL);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) {
            return;
        }
        float size = Math.min(b.width(), b.height());
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        float maxDot = size / 10f;
        float ringRadius = size / 2f - maxDot;
        paint.setColor(color);
        paint.setAlpha(Math.round(Color.alpha(color) * alpha / 255f));
        for (int i = 0; i < DOTS; i++) {
            // Each dot peaks when the wave reaches it, then shrinks back over the next dots.
            float offset = (phase - i / (float) DOTS + 1f) % 1f;
            // Here a dot jumps to full size as the wave reaches it, then shrinks linearly to a
            // quarter over half a cycle and stays there. In Android-SpinKit's Circle, each dot
            // grows from nothing to full size and back to nothing over the cycle, eased in and
            // out.
            float scale = offset < 0.5f ? 1f - offset * 1.5f : 0.25f;
            float r = maxDot * scale;
            double angle = Math.toRadians(i * 360.0 / DOTS - 90.0);
            float x = cx + (float) (ringRadius * Math.cos(angle));
            float y = cy + (float) (ringRadius * Math.sin(angle));
            canvas.drawCircle(x, y, r, paint);
        }
    }

    @Override
    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
