/*
 * Implements a tap-to-toggle circular recording timer that counts toward a fixed total time. Each
 * run between pauses is kept as a time segment, and every finished segment is drawn as an arc
 * followed by a one-degree separator. While running, a Handler-posted runnable ticks about every
 * 50 ms. Each tick rebuilds runTime from the saved segments plus the live span since startTime,
 * invalidates the view and reports percent progress to the StateListener. start, pause, resume,
 * reset and removeLastTimeSegment move state between init, running, pause and stop, and onDraw
 * reads state, the segment list and startTime to pick the background, the centre icon and the
 * arcs. setTime must be given a positive value first: with totalTime at zero, run returns and
 * start reports onStop at once.
 */
package com.dalretro.shortvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalretro.shortvideo.R;

import java.util.ArrayList;
import java.util.List;

public class SegmentCircleProgressBar extends View {
    private static final String TAG = "SegmentCircleProgressBar";
    /**
     * Delay in milliseconds between ticks while running; it is also the most a final tick is
     * shortened to.
     */
    private static final int REFRESH_FREQUENCY = 50;
    public static final int STATE_STOP = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_INIT = -1;
    public static final int STATE_PAUSE = 2;
    /**
     * startTime is the wall-clock millisecond at which the open running span began, and is 0 while
     * no span is open; endTime is the last stamp taken when drawing or closing a span.
     */
    private long startTime = 0L,endTime;

    /**
     * Target length in milliseconds, written only by setTime.
     */
    private long totalTime;
    /**
     * Accumulated running milliseconds, refreshed on each tick and reduced by
     * removeLastTimeSegment.
     */
    private long runTime;

    /**
     * Whole percent of runTime over totalTime, truncated toward zero.
     */
    private int progress;

    /**
     * Closed running spans in the order they were recorded; each is drawn as one arc.
     */
    private final List<TimeSegment> timeSegments = new ArrayList<>();

    private int state = STATE_INIT;
    private StateListener stateListener;

    private int progressBarColor;
    private float circleRadius;
    private int progressBarBackgroundColor;
    private final int progressBarRunningBgColor;
    private float progressBarStroke;
    private final int startDirection;
    private int segmentColor;
    private final int centerColor;

    private final Paint paint;
    private final Paint bitmapPaint;

    /**
     * Created with no looper argument, so it binds to the constructing thread's looper and the
     * runnable and listener callbacks run there.
     */
    private final Handler timeHandler = new Handler();

    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Saved segments plus the open span, so time spent paused is never counted.
            runTime = calcTotalRuntime();

            if (runTime < totalTime) {
                postInvalidate();

                long adjustFrequency ;
                // The last delay is trimmed so the final tick lands on the total, e.g. totalTime
                // 10000 and runTime 9970 leaves 30, giving a 30 ms delay instead of 50.
                if(totalTime-runTime<=REFRESH_FREQUENCY){
                    adjustFrequency=totalTime-runTime;
                }else{
                    adjustFrequency=REFRESH_FREQUENCY;
                }
                timeHandler.postDelayed(timeRunnable, adjustFrequency);

                callbackProgress();

            } else {
                //NOTE: 必须修改state，外部在监听中需要知道正确状态
                state = STATE_STOP;

                // Closing the open span adds it to timeSegments so the final arc is drawn.
                saveTimeSegment();

                callbackProgress();

                if (stateListener != null) {
                    stateListener.onStop();
                }
            }
        }
    };
    /**
     * Decoded when the instance is created; onSizeChanged replaces it with a resized copy.
     */
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.record_lightning);

    public SegmentCircleProgressBar(Context context) {
        this(context, null);
    }

    public SegmentCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each attribute falls back to the default given in its call when it is absent from the
        // layout or style.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SegmentProgressBar, defStyleAttr, 0);

        progressBarColor = typedArray.getColor(R.styleable.SegmentProgressBar_pb_color, ContextCompat.getColor(getContext(), android.R.color.holo_blue_bright));
        circleRadius = typedArray.getDimension(R.styleable.SegmentProgressBar_pb_circle_radius, dp2px(getContext(), 60f));
        progressBarBackgroundColor = typedArray.getColor(R.styleable.SegmentProgressBar_pb_background_color, Color.parseColor("#4DFFFFFF"));
        progressBarRunningBgColor = typedArray.getColor(R.styleable.SegmentProgressBar_pb_running_background_color, Color.parseColor("#4DFFFFFF"));
        progressBarStroke = typedArray.getDimension(R.styleable.SegmentProgressBar_pb_width, dp2px(getContext(), 10f));
        // The default 3 maps through Direction to BOTTOM, so arcs start at 90 degrees, the six
        // o'clock position.
        startDirection = typedArray.getInt(R.styleable.SegmentProgressBar_pb_start_direction, 3);
        segmentColor = typedArray.getColor(R.styleable.SegmentProgressBar_pb_segment_color, ContextCompat.getColor(getContext(), android.R.color.white));
        centerColor = typedArray.getColor(R.styleable.SegmentProgressBar_pb_center_color, ContextCompat.getColor(getContext(), android.R.color.white));

        typedArray.recycle();

        paint = new Paint();

        requestFocusFromTouch();
        requestFocus();

        Log.e(TAG,"setOnclick");
        setClickable(true);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setStyle(Paint.Style.STROKE);

        // Each tap goes through run, which starts, pauses or resumes depending on runTime and
        // state.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                run();
            }
        });

        Log.e(TAG,"setOnclick finish");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 宽度大于0的时候再创建绘图，因为小于0的无效
        if (w > 0) {
            // The current bitmap is rescaled on every size change with a positive width, so it
            // always ends up 22 by 36 dp.
            bitmap = resizeBitmap(bitmap, dp2px(getContext(), 22), dp2px(getContext(), 36));
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!isFocused()){
            requestFocus();
            requestFocusFromTouch();
        }
        // Half the width serves as both the x and y of the centre, so the drawing is centred only
        // in a square view.
        int centerX = getWidth() / 2;
        Log.d(TAG, "onDraw:" + centerX);

        // 1.画背景圈
        if(state == STATE_PAUSE){
            // When paused, a filled disc whose radius is half the width covers the whole square
            // instead of the stroked ring.
            paint.setColor(ContextCompat.getColor(getContext(), R.color.white_alpha_50));
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            canvas.drawCircle(centerX, centerX, centerX, paint);
        }else {
            // Outside pause, a stroked ring at circleRadius is drawn, coloured by whether the
            // timer is running.
            paint.setColor(isRunning() ? progressBarRunningBgColor : progressBarBackgroundColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(progressBarStroke);
            paint.setAntiAlias(true);
            canvas.drawCircle(centerX, centerX, circleRadius, paint);
        }

        // 2.按状态绘制中心图标
        if (state == STATE_RUNNING) {
            // Running shows a filled rounded square of side circleRadius centred on the view.
            float left = centerX - circleRadius / 2;
            float top = centerX - circleRadius / 2;
            float right = left + circleRadius;
            float bottom = top + circleRadius;
            Log.d(TAG, "rectf: left:" + left + ", top:" + top + ", right:" + right + ", bottom:" + bottom);
            RectF rectF = new RectF(left, top, right, bottom);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(centerColor);
            float radius = dp2px(getContext(), 5);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
        }else if(state == STATE_PAUSE){
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.color_text_white));
            // The inner circle's radius is reduced by two and a half stroke widths; a 20 dp
            // rounded square is then drawn on top of it.
            canvas.drawCircle(centerX, centerX, circleRadius-progressBarStroke*2.5f, paint);
            // 绘制一个暂停的
            float size = dp2px(getContext(), 20);
            float left = centerX - size / 2;
            float top = centerX - size / 2;
            float right = left + size;
            float bottom = top + size;
            Log.d(TAG, "rectf: left:" + left + ", top:" + top + ", right:" + right + ", bottom:" + bottom);
            RectF rectF = new RectF(left, top, right, bottom);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(centerColor);
            float radius = dp2px(getContext(), 3);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
        } else {
            // Init and stop share this branch: a filled disc just inside the ring, with the bitmap
            // on top.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(centerColor);
            float r = dp2px(getContext(), 2);
            canvas.drawCircle(centerX, centerX, circleRadius-progressBarStroke+r, paint);
            paint.setStyle(Paint.Style.STROKE);
            drawBitmap(canvas,centerX,getWidth());
        }

        // 3.画进度圈
        if (runTime == 0 || totalTime == 0) {
            return;
        }

        RectF rectF = new RectF(centerX - circleRadius, centerX - circleRadius, centerX + circleRadius, centerX + circleRadius);

        // 开始位置
        float startAngle = Direction.getDegree(startDirection);
        // 总共可以画的角度
        float totalAngle = 360f + startAngle;
        // 设置起始位置
        float currentAngle = startAngle;
        // 剩余角度
        float leftAngle = 360f;
        // run time per timeSegment.
        for (int i = 0; i < timeSegments.size(); i++) {
            TimeSegment timeSegment = timeSegments.get(i);
            // Each segment's share of the remaining angle, e.g. 2000 ms of 10000 with 360 left
            // gives 72 degrees. Because leftAngle drops by one per separator, the second segment
            // is scaled against 359.
            float angle = timeSegment.getUseTime() / (float) totalTime * leftAngle;

            // 画段
            paint.setColor(progressBarColor);
            // 超过最大角度就 处理
            if (currentAngle + angle > totalAngle) {
                // Clamping to one degree short of the limit leaves room for the separator that
                // follows.
                angle = totalAngle - currentAngle - 1;
            }
            canvas.drawArc(rectF, currentAngle, angle, false, paint);

            // 画段间分割线
            currentAngle += angle;
            paint.setColor(segmentColor);
            // Each segment is followed by a one-degree separator in segmentColor, which is why
            // currentAngle advances by one and leftAngle shrinks by one.
            canvas.drawArc(rectF, currentAngle, 1, false, paint);

            // 因为画分割线所以进度要走 + 1
            currentAngle += 1;
            // 因为分割线所以角度要 - 1
            leftAngle -= 1;
        }

        // The growing arc for the open span is drawn only while running; paused or stopped views
        // show saved segments alone.
        if (!isRunning()) {
            return;
        }

        paint.setColor(progressBarColor);

        endTime = System.currentTimeMillis();

        float useTime = endTime-startTime;

        // Sweep for the open span, e.g. 3000 ms of 15000 with 358 degrees left gives 71.6 degrees.
        float angle = leftAngle * (useTime / (float) totalTime);
        Log.d(TAG, "useTime:" + (useTime) + ", totalTime:" + totalTime + ", sweepAngle:" + angle);
        paint.setColor(progressBarColor);
        canvas.drawArc(rectF, currentAngle, angle, false, paint);
    }

    private void drawBitmap(Canvas mCanvas,int x,int width) {
        RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The offsets use integer division before widening to float, so an odd gap is rounded
        // down.
        float left = (width - bitmap.getWidth())/2;
        float top = (getHeight() - bitmap.getHeight())/2;
        RectF dst = new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());

        Matrix matrix = new Matrix();
        // Source and destination have the same size, so the matrix only moves the bitmap to the
        // centre.
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);

        mCanvas.drawBitmap(bitmap, matrix, bitmapPaint);
    }


    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap != null) {
            float scaleWidth = 0;
            float scaleHeight = 0;
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Width and height scale independently, e.g. a 44 by 72 pixel bitmap resized to 66 by
            // 108 scales by 1.5 on each axis.
            scaleWidth = ((float) width / w);
            scaleHeight = ((float) height / h);
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        }
        return null;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Without an exact size the view asks for the stroke plus the diameter, e.g. the defaults
        // at density 2 give 20 + 240 = 260 pixels.
        if (mode != MeasureSpec.EXACTLY) {
            width = (int) (progressBarStroke + circleRadius * 2);
        }

        int height = MeasureSpec.getSize(heightMeasureSpec);
        mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            height = (int) (progressBarStroke + circleRadius * 2);
        }

        setMeasuredDimension(width, height);
    }

    private void callbackProgress() {
        // e.g. runTime 4500 of totalTime 10000 gives 45.
        progress = (int) (((float) runTime) / ((float) totalTime) * 100f);
        if (stateListener != null) {
            stateListener.onProgress(progress, runTime);
        }
    }

    private long calcTotalRuntime() {
        long time = 0;
        for (TimeSegment timeSegment : timeSegments) {
            time += timeSegment.getUseTime();
        }
        // Only called while running, when startTime holds the open span's start.
        time += (System.currentTimeMillis() - startTime);
        return time;
    }


    public void run() {
        Log.e(TAG,"onClick...");
        if (totalTime <= 0) {
            Log.e(TAG, "total time < 0.");
            return;
        }

        // A runTime of zero means nothing has been ticked since start, reset or the last segment
        // was removed, so a fresh start is made.
        if (runTime == 0) {
            start();
        } else {
            if (isRunning()) {
                pause();
            } else if (runTime < totalTime) {
                resume();
            }
        }
    }

    public void start() {
        if (totalTime == 0) {
            Log.e(TAG, "Please setTime first.");
            if (stateListener != null) {
                stateListener.onStop();
            }
            return;
        }

        if (isRunning()) {
            Log.e(TAG, "Current is running, no need to start.");
            return;
        }

        // Starting discards all earlier segments and runTime.
        state = STATE_RUNNING;
        runTime = 0;
        timeSegments.clear();

        startTime = System.currentTimeMillis();
        // The first tick comes one refresh interval after start, so runTime stays 0 until then.
        timeHandler.postDelayed(timeRunnable, REFRESH_FREQUENCY);

        if (stateListener != null) {
            stateListener.onStart();
        }
    }

    public void pause() {
        if (!isRunning()) {
            Log.e(TAG, "Current is not running, cannot pause.");
            return;
        }
        long time = System.currentTimeMillis();
        // Passing null removes every pending callback on this handler, including the queued tick.
        timeHandler.removeCallbacksAndMessages(null);
        Log.e(TAG, "pause cost time:" + (System.currentTimeMillis() - time));
        // runTime is not recomputed here, so it keeps the value from the last tick until the next
        // resume.
        state = STATE_PAUSE;
        saveTimeSegment();

        if (stateListener != null) {
            stateListener.onPause();
        }

    }

    private void saveTimeSegment() {
        endTime = System.currentTimeMillis();
        TimeSegment timeSegment = new TimeSegment();
        timeSegment.setStartTime(startTime);
        timeSegment.setEndTime(endTime);

        timeSegments.add(timeSegment);
        // Zero marks that no span is open.
        startTime = 0;
        postInvalidate();
    }

    public void resume() {
        Log.e(TAG, "current runtime:" + runTime);
        // After a stop, runTime has reached totalTime, so resume refuses and only start after
        // reset or removing segments can continue.
        if (isRunning() || runTime >= totalTime) {
            Log.e(TAG, "Current is running or is finish.");
            return;
        }

        state = STATE_RUNNING;
        startTime = System.currentTimeMillis();
        timeHandler.postDelayed(timeRunnable, REFRESH_FREQUENCY);

        if (stateListener != null) {
            stateListener.onResume();
        }
    }

    public void reset() {
        // Cancelling pending ticks first keeps a queued tick from running against the cleared
        // list.
        timeHandler.removeCallbacksAndMessages(null);
        timeSegments.clear();
        runTime = 0;
        state = STATE_INIT;
        postInvalidate();
    }

    public void removeLastTimeSegment() {
        if (!isRunning() && timeSegments.size() > 0) {
            TimeSegment timeSegment = timeSegments.get(timeSegments.size() - 1);
            // The removed span's length is subtracted so that runTime matches the remaining
            // segments.
            runTime -= timeSegment.getUseTime();

            timeSegments.remove(timeSegment);
            postInvalidate();
        }

        // With no segments left, the view returns to init, so the next run calls start.
        if (!isRunning() && timeSegments.size() == 0) {
            state = STATE_INIT;
            runTime = 0;
        }
    }


    public void setProgressBarColor(int progressBarColor) {
        this.progressBarColor = progressBarColor;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setProgressBarBackgroundColor(int progressBarBackgroundColor) {
        this.progressBarBackgroundColor = progressBarBackgroundColor;
    }

    public void setProgressBarStroke(float progressBarStroke) {
        this.progressBarStroke = progressBarStroke;
    }

    public void setSegmentColor(int segmentColor) {
        this.segmentColor = segmentColor;
    }

    public synchronized float getProgress() {
        return progress;
    }

    public void setTime(int second) {
        // Seconds become milliseconds, e.g. 15 gives 15000.
        totalTime = second * 1000;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    public boolean isPause() {
        return state == STATE_PAUSE;
    }

    public boolean isStop(){return state == STATE_STOP;}

    public long getRunTime() {
        return runTime;
    }

    public boolean hasTimeSegment() {
        return timeSegments != null && timeSegments.size() > 0;
    }

    public int getState() {
        return state;
    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 10 dp at density 2.0 gives 20.5, truncated to 20.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Maps the start-direction attribute value to a Canvas angle, measured clockwise from three
     * o'clock.
     */
    enum Direction {
        LEFT(0, 180f),
        TOP(1, 270f),
        RIGHT(2, 0f),
        BOTTOM(3, 90f);

        private final int direction;
        private final float degree;

        Direction(int direction, float degree) {
            this.direction = direction;
            this.degree = degree;
        }

        public int getDirection() {
            return direction;
        }

        public float getDegree() {
            return degree;
        }

        public boolean equalsDescription(int direction) {
            return this.direction == direction;
        }

        public static Direction getDirection(int direction) {
            Direction[] directions = Direction.values();
            for (Direction d : directions) {
                if (d.equalsDescription(direction)) {
                    return d;
                }
            }
            // Any unknown attribute value falls back to RIGHT, which is 0 degrees.
            return Direction.RIGHT;
        }

        public static float getDegree(int direction) {
            Direction d = Direction.getDirection(direction);
            return d == null ? 0f : d.getDegree();
        }
    }

    private class TimeSegment {
        private long startTime;
        private long endTime;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /**
         * Span length in milliseconds.
         */
        public long getUseTime() {
            return endTime-startTime;
        }
    }

    /**
     * Called from the tap handler, the public control methods and the ticking runnable.
     */
    public interface StateListener {
        void onStart();

        void onPause();

        void onResume();

        void onStop();

        void onProgress(int progress, long runTime);
    }

}
