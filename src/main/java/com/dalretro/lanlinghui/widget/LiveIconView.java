/*
 * Draws three vertical bars with round caps whose heights rise and fall in a loop, like a small
 * live-audio level meter. The first onDraw calls start(), which builds an endless ValueAnimator.
 * Each animation update moves every bar by the same step, turns its direction at the height bounds
 * and calls invalidate(). That triggers onDraw again, where start() does nothing while the
 * animator is running. Detaching from the window cancels the animator, so the next draw starts a
 * fresh one.
 */
package com.dalretro.lanlinghui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elvishew.xlog.XLog;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.utils.DisplayUtil;

public class LiveIconView extends View {

    private Paint paint;
    private float paintWidth;
    private int color;


    /**
     * These initializers run after the super constructor returns, so getContext() already returns
     * the constructor's context here. maxHeight is both the upper bound for a bar and the shared
     * bottom y of all three bars; animationMinHeight is the floor a shrinking bar is clamped to.
     */
    private int animationMinHeight = DisplayUtil.dp2px(getContext(),2);
    private int minHeight = DisplayUtil.dp2px(getContext(),4);
    private int maxHeight = DisplayUtil.dp2px(getContext(),8);

    /**
     * The bars start at three different heights and each update moves all of them by the same dy,
     * so this offset is what keeps them out of step.
     */
    private float defaultHeight1 = DisplayUtil.dp2px(getContext(),4);
    private float defaultHeight2 = DisplayUtil.dp2px(getContext(),6);
    private float defaultHeight3 = DisplayUtil.dp2px(getContext(),8);

    private int space = DisplayUtil.dp2px(getContext(),3);

    /**
     * oldValue holds the last animated value so each update applies only the change since then;
     * each isAsc flag records whether its bar is currently growing.
     */
    private float oldValue = 0;
    private boolean isAsc1 =true;
    private boolean isAsc2 =true;
    private boolean isAsc3 =true;


    public LiveIconView(Context context) {
        this(context,null);
    }

    public LiveIconView(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }

    public LiveIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LiveIconView,defStyleAttr,0);
        // app_width is read as the stroke width in px, defaulting to 2dp. app_color is read as the
        // colour, defaulting to color_fff.
        paintWidth = typedArray.getDimensionPixelSize(R.styleable.LiveIconView_app_width,DisplayUtil.dp2px(context,2));
        color = typedArray.getColor(R.styleable.LiveIconView_app_color,ContextCompat.getColor(context,R.color.color_fff));
        typedArray.recycle();
        init();

    }

    private void init(){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(paintWidth);
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * start() is called on every draw, but its running check means a new animator is created only
     * on the first draw or after onDetachedFromWindow cancelled the old one.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
        start();
    }


    /**
     * Bar n is centred at paintWidth/2 + n*(paintWidth+space) and spans from maxHeight - height
     * down to maxHeight. With paintWidth 4px and space 6px, the centres are at x = 2, 12 and 22.
     */
    private void drawLine(Canvas canvas) {
        float x = paintWidth/2;
        float y = maxHeight;
        canvas.drawLine(x, y - defaultHeight1, x, y, paint);
        canvas.drawLine(x + paintWidth + space, y - defaultHeight2, x + paintWidth + space, y, paint);
        canvas.drawLine(x + paintWidth*2 + space*2, y - defaultHeight3, x + paintWidth*2 + space*2, y, paint);
    }




    private ValueAnimator animator1;
    public void start() {
        if (animator1 == null || !animator1.isRunning()) {
            // Each 500ms cycle runs from 0 to minHeight; the listener only uses the increments, so
            // the raw value never becomes a bar height directly.
            animator1 = ValueAnimator.ofFloat(0, minHeight);
            animator1.addUpdateListener(animation -> {
                XLog.d("animation:" + (Float) animation.getAnimatedValue());
                //动画重新开始时数值回到起点，需要重置上一次的值
                if ((Float)animation.getAnimatedValue() < oldValue) {
                    oldValue =0;
                }
                // Example: at a restart the value falls from 3.8 to 0.3, so oldValue was reset to
                // 0 and dy is 0.3; without the reset, abs would give 3.5.
                float dy = Math.abs((Float) animation.getAnimatedValue() - oldValue);

                //判断是否到达最大值，如果到达最大值则改变方向
                if (isAsc1) {
                    defaultHeight1 +=dy;
                }else {
                    defaultHeight1 -=dy;
                }
                // Subtracting 2*dy undoes the +dy just added and steps down by dy instead.
                // Example: maxHeight 8, height 7.6, dy 0.6 gives 8.2 and then 7.0, now descending.
                if (defaultHeight1 >= maxHeight) {
                    isAsc1 = false;
                    defaultHeight1 -= 2* dy;
                }
                // The floor clamps rather than reflects, so the bar sits exactly at
                // animationMinHeight for one update before it grows again.
                if (defaultHeight1 < animationMinHeight) {
                    isAsc1 = true;
                    defaultHeight1 = animationMinHeight;
                }

                if (isAsc2) {
                    defaultHeight2 +=dy;
                }else {
                    defaultHeight2 -=dy;
                }

                if (defaultHeight2 >= maxHeight) {
                    isAsc2 = false;
                    defaultHeight2 -= 2* dy;
                }
                if (defaultHeight2 < animationMinHeight) {
                    isAsc2 = true;
                    defaultHeight2 = animationMinHeight;
                }

                if (isAsc3) {
                    defaultHeight3 +=dy;
                }else {
                    defaultHeight3 -=dy;
                }
                if (defaultHeight3 >= maxHeight) {
                    isAsc3 = false;
                    defaultHeight3 -= 2* dy;
                }
                if (defaultHeight3 < animationMinHeight) {
                    isAsc3 = true;
                    defaultHeight3 = animationMinHeight;
                }
                oldValue = (Float)animation.getAnimatedValue();
                // invalidate() causes a new onDraw pass, and drawLine then reads the updated
                // heights.
                invalidate();

            });
            animator1.setDuration(500);
            animator1.setRepeatMode(ValueAnimator.RESTART);
            animator1.setRepeatCount(ValueAnimator.INFINITE);
            animator1.start();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the updates while detached; because isRunning() is then false, the next
        // onDraw after re-attaching builds a new animator.
        if (animator1 != null) {
            animator1.cancel();
        }
    }
}
