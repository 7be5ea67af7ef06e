/*
 * Draws a circular countdown: a faint ring with an arc that fills clockwise from the top while a
 * linear animator moves curValue up to 200 over the configured duration, plus a picture in the
 * middle. start() resumes from a value kept in CurrentInfoSetting, and stop() saves the current
 * value back there, so progress carries over between pauses. When the value reaches 200, the
 * listener's onFinish is called. startBitmapAnimator renders an amount bitmap and wobbles the
 * picture. showRedPack then shows that bitmap for 1.5 seconds and may restart the countdown
 * afterwards.
 */
package com.dalretro.lanlinghui.widget.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.utils.DisplayUtil;
import com.ui.setting.CurrentInfoSetting;
import com.ui.utils.MyUtil;

public class CountDownProgressBar extends View {

    //圆圈的颜色
    private final int firstColor;
    //圆弧的颜色
    private final int secondColor;
    //圆环的宽度
    private final float circleWidth;
    //最大进度
    private final int maxValue = 200;
    //当前进度
    private int curValue = 0;
    //倒计时时长
    private final long duration;
    //画圆环的画笔
    private final Paint circlePaint;
    private final Paint bitmapPaint;
    /**
     * Both images are decoded at their resource size here and replaced by stretched copies once
     * onSizeChanged reports a width.
     */
    Bitmap bitmap = BitmapFactory.decodeResource(
            getResources(), R.mipmap.redpack_close);
    Bitmap redPack = BitmapFactory.decodeResource(
            getResources(), R.mipmap.redpack_open);
    private boolean isShowRedPack;
    private boolean isVideoComplete;
    /**
     * Current wobble angle in degrees, written by bitmapAnimator and applied around the view
     * centre in both picture draws.
     */
    private float rotate;
    private float alphaAngle;


    private OnListener listener;
    private ValueAnimator animator;
    private ValueAnimator bitmapAnimator;
    /**
     * 0 until the first start, 1 after start, 2 after stop when an animator exists; read by
     * callers through getState.
     */
    private int mState = 0;

    public CountDownProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        /**
         * 获得我们所定义的自定义样式属性
         */
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CountDownProgressBar, defStyleAttr, 0);
        firstColor = a.getColor(R.styleable.CountDownProgressBar_countDown_firstColor, ContextCompat.getColor(context, R.color.color_50_fff));
        secondColor = a.getColor(R.styleable.CountDownProgressBar_countDown_secondColor, ContextCompat.getColor(context, R.color.color_ffc));
        circleWidth = a.getDimension(R.styleable.CountDownProgressBar_countDown_circleWidth, DisplayUtil.dp2px(context, 3));
        // Milliseconds for a full run from 0 to 200, default 10000; start scales this down for a
        // partial run.
        duration = a.getInteger(R.styleable.CountDownProgressBar_countDown_duration, 10000);

        a.recycle();

        // 大圆圈
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);//抗锯齿
        circlePaint.setDither(true);//防抖动
        circlePaint.setStrokeWidth(circleWidth);

        //画图片的画笔
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setStyle(Paint.Style.STROKE);
    }

    public CountDownProgressBar(Context context) {
        this(context, null);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //图片缩放到空间大小
        if (w > 0){
            bitmap = resizeBitmap(bitmap, w, h);
            redPack = resizeBitmap(redPack, w, h);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //View 宽度的一半
        int center = getWidth() / 2;
        //半径
        float radius = center - circleWidth / 2;
        //画圆弧 ，画圆环的方式实现
        drawCircle(canvas, center, radius);

        // The opened image replaces the closed one while isShowRedPack is set by playRedPack.
        if (isShowRedPack){
            drawRedPack(canvas, center, center);
        }else {
            //画图片
            drawBitmap(canvas, center, center);
        }

    }

    private void drawCircle(Canvas canvas, int center, float radius) {

        /**
         * 画圆
         */
        circlePaint.setShader(null);
        circlePaint.setColor(firstColor); // 设置圆的颜色
        circlePaint.setStyle(Paint.Style.STROKE); // 设置空心
        canvas.drawCircle(center, center, radius, circlePaint); //画出圆环

        // The oval uses the same bounds as the ring, so the arc lies exactly on the track.
        RectF oval = new RectF(center - radius, center - radius, center
                + radius, center + radius); // 用于定义的圆弧的形状和大小的界限

        circlePaint.setColor(secondColor); // 设置圆弧的颜色
        circlePaint.setStrokeCap(Paint.Cap.ROUND); // 把每段圆弧改成圆角的
        // 根据进度画圆弧
        alphaAngle = curValue * 360.0f / maxValue * 1.0f;
        // A start angle of -90 puts the arc's origin at 12 o'clock, and a positive sweep runs
        // clockwise.
        canvas.drawArc(oval, -90, alphaAngle, false, circlePaint); // 根据进度画圆弧
    }

    private void drawBitmap(Canvas canvas, int center, int wh){

        // The from and to rectangles are equal, so setRectToRect yields the identity matrix; only
        // the rotation about (center, center) has any effect, and wh receives the centre value.
        RectF from = new RectF(0, 0, wh, wh);
        RectF to = new RectF(0, 0, wh, wh);
        Matrix mMatrix = new Matrix();
        mMatrix.setRectToRect(from, to, Matrix.ScaleToFit.FILL);
        //图片旋转
        mMatrix.preRotate(rotate, center, center);
        canvas.drawBitmap(bitmap, mMatrix, bitmapPaint);

    }

    private void drawRedPack(Canvas canvas, int center, int wh){

        // Same steps as drawBitmap, but drawing redPack.
        RectF from = new RectF(0, 0, wh, wh);
        RectF to = new RectF(0, 0, wh, wh);
        Matrix mMatrix = new Matrix();
        mMatrix.setRectToRect(from, to, Matrix.ScaleToFit.FILL);
        //图片旋转
        mMatrix.preRotate(rotate, center, center);
        canvas.drawBitmap(redPack, mMatrix, bitmapPaint);

    }

    /**
     * 生成红包的Bitmap
     */
    public Bitmap getBitmap(int amount){
        // Inflates the redpack_open layout, writes the amount prefixed with "×", and renders it
        // into a new ARGB_8888 bitmap sized to the layout's measured size.
        String amountStr = "×"+ MyUtil.getAmountByFen(amount);

        View view = View.inflate(getContext(), R.layout.redpack_open, null);
        TextView tvAmount = view.findViewById(R.id.tv_amount);
        tvAmount.setText(amountStr);

        int w = ScreenUtils.getScreenWidth();
        int h = ScreenUtils.getScreenHeight();
        // AT_MOST lets the layout wrap its content up to the screen size. layout must run after
        // measure, or getWidth and getHeight would still be zero for createBitmap.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
        view.layout(0,0,view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    public int getState() {
        return mState;
    }

    /**
     * 开始播放倒计时动画
     */
    public void start() {

        // 已看完
        if (isVideoComplete){
            // Once setState(true) has marked the video finished, start does nothing, so neither
            // the countdown nor mState changes.
            return;
        }

        // Cancels an earlier run so two animators never write curValue at the same time.
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }

        // A finished run starts over from 0 and clears the saved value. Otherwise the value saved
        // by stop replaces whatever curValue held in memory.
        if (curValue == maxValue){
            curValue = 0;
            // 重置
            CurrentInfoSetting.INSTANCE.setCountDownDuration(0);
        }else {
            curValue = CurrentInfoSetting.INSTANCE.getCountDownDuration();
        }

        animator = ValueAnimator.ofInt(curValue, maxValue);
        animator.addUpdateListener(animation -> {
            curValue = (int) animation.getAnimatedValue();
            invalidate();
            // onFinish fires from the update that lands on 200, which is the animator's last
            // value.
            if (curValue == maxValue) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });

        animator.setInterpolator(new LinearInterpolator());
        // The remaining time is proportional to the remaining steps: with 150 of 200 saved and a
        // duration of 10000, this gives 50 / 200 * 10000 = 2500 ms.
        int residueCount = (int) ((float)(maxValue - curValue) / maxValue * duration);
        animator.setDuration(residueCount);
        animator.start();

        mState = 1;
    }

    /**
     * 模拟暂停
     */
    public void stop() {
        if (null != animator) {
            // 当前数值保存起来，切换开启时使用
            curValue = (int) animator.getAnimatedValue();
            CurrentInfoSetting.INSTANCE.setCountDownDuration(curValue);
            animator.cancel();
            mState = 2;
        }
    }

    public void showRedPack(boolean isCancel){

        // While a wobble is running, the reveal waits for it to end; cancelling the wobble also
        // ends it and so triggers the reveal.
        if (null != bitmapAnimator && bitmapAnimator.isRunning()){
            bitmapAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    playRedPack(isCancel);
                }
            });
        }else {
            playRedPack(isCancel);
        }



    }

    private void playRedPack(boolean isCancel){
        isShowRedPack = true;
        invalidate();

        // 1.5秒后关闭红包
        if (!isCancel){
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShowRedPack = false;
                    invalidate();
                    CountDownProgressBar.this.start();
                }
            }, 1500);
        }else {
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShowRedPack = false;
                    invalidate();
                }
            }, 1500);
        }
    }

    /**
     * 视频播放完了
     */
    public void setState(boolean isVideoComplete) {
        // Only sets the flag that start checks; a running animator keeps going.
        this.isVideoComplete = isVideoComplete;
    }

    public void setCurValue(int curValue) {
        // Redraws at the given value without touching the animator or the value saved in
        // CurrentInfoSetting.
        this.curValue = curValue;
        invalidate();
    }

    public void startBitmapAnimator(int amount) {

        // redPack becomes the rendered amount bitmap at its measured size, not resized to the
        // view.
        redPack = getBitmap(amount);

        if (null != bitmapAnimator && bitmapAnimator.isRunning()) {
            bitmapAnimator.cancel();
        }

        // Keyframes are spaced evenly, so over 1000 ms each of the six swings between 0 and ±45
        // degrees takes about 167 ms, and the wobble ends upright.
        bitmapAnimator = ValueAnimator.ofFloat(0, -45f, 0, 45f, 0, -45f, 0);
        bitmapAnimator.addUpdateListener(animation -> {
            rotate = (float) animation.getAnimatedValue();
            invalidate();
        });

        bitmapAnimator.setDuration(1000);
        bitmapAnimator.start();

    }

    public void setOnListener(OnListener listener) {
        this.listener = listener;
    }

    public static Bitmap resizeBitmap(Bitmap origin, int newWidth, int newHeight) {
        // A null source gives null, so a failed decode passes through without an exception.
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        // The two axes scale independently: 200 by 100 resized to 100 by 100 gives scales 0.5 and
        // 1.0.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        //缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    public void recycle(){
        // Frees both images; the view must not be drawn afterwards, since drawing a recycled
        // bitmap throws.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        if (redPack != null && !redPack.isRecycled()) {
            redPack.recycle();
        }
    }

    public int getMaxValue() {
        return maxValue;
    }

    public interface OnListener {
        void onFinish();
    }
}
