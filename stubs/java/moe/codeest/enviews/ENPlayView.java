// Stand-in for the ENViews play/pause button (moe.codeest.enviews.ENPlayView), written from the app's calls
// (setDuration, play, pause on the players' start button): a round button drawn in code whose glyph morphs
// from a play triangle (paused) to two pause bars (playing) over the set duration.
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    public static final int STATE_PLAY = 0;
    public static final int STATE_PAUSE = 1;
    public static final int DEFAULT_DURATION = 1200;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int currentState = STATE_PAUSE;
    private int duration = DEFAULT_DURATION;
    /** 0: play triangle, 1: pause bars. */
    private float fraction;
    private ValueAnimator animator;

    public ENPlayView(Context context) {
        this(context, null);
    }

    /**
     * The attrs are passed on to View but not read here, so the ring and glyph are always white
     * with fixed widths, whereas the library's ENPlayView takes its line colours and widths from
     * XML attributes.
     */
    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setAlpha(160);
        glyphPaint.setStyle(Paint.Style.FILL);
        glyphPaint.setColor(Color.WHITE);
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Turns to the playing look (pause bars). */
    public void play() {
        if (currentState == STATE_PLAY) {
            return;
        }
        currentState = STATE_PLAY;
        animateTo(1f);
    }

    /** Turns to the paused look (play triangle). */
    public void pause() {
        if (currentState == STATE_PAUSE) {
            return;
        }
        currentState = STATE_PAUSE;
        animateTo(0f);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(Math.max(0, (long) (duration * Math.abs(target - fraction))));
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float cx = w / 2f;
        float cy = h / 2f;
        float r = Math.min(w, h) / 2f - circlePaint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, r, circlePaint);
        float s = r * 0.45f;
        // Left shape: triangle's left half -> left bar; right shape: triangle's right half -> right bar.
        float barW = s * 0.55f;
        float gap = s * 0.35f;
        path.reset();
        // left part
        float lx0 = lerp(cx - s * 0.6f, cx - gap - barW, fraction);
        float lx1 = lerp(cx + s * 0.2f, cx - gap, fraction);
        float ltop1 = lerp(cy - s * 0.5f, cy - s, fraction);
        float lbot1 = lerp(cy + s * 0.5f, cy + s, fraction);
        path.moveTo(lx0, cy - s);
        path.lineTo(lx1, ltop1);
        path.lineTo(lx1, lbot1);
        path.lineTo(lx0, cy + s);
        path.close();
        // right part
        float rx0 = lerp(cx + s * 0.2f, cx + gap, fraction);
        float rx1 = lerp(cx + s, cx + gap + barW, fraction);
        float rtop0 = lerp(cy - s * 0.5f, cy - s, fraction);
        float rbot0 = lerp(cy + s * 0.5f, cy + s, fraction);
        float rtop1 = lerp(cy, cy - s, fraction);
        float rbot1 = lerp(cy, cy + s, fraction);
        path.moveTo(rx0, rtop0);
        path.lineTo(rx1, rtop1);
        path.lineTo(rx1, rbot1);
        path.lineTo(rx0, rbot0);
        path.close();
        canvas.drawPath(path, glyphPaint);
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
