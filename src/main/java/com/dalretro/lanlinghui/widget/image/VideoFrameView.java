/*
 * A horizontal strip that draws the thumbnails side by side, each centre-cropped into an equal
 * cell across the view's width, with a marker rectangle on top. Once setCanScroll(true) is called,
 * touches move the marker and the listener gets the time under it, scaled from the marker's share
 * of the width onto the duration. The thumbnails, duration and width are all set from outside; the
 * view only draws and maps touches to time.
 */
package com.dalretro.lanlinghui.widget.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame strip of the cover picker: the video's thumbnails side by side across the view, with
 * a marker the user drags (once setCanScroll(true)) to pick a moment; the listener gets the time
 * under the marker in milliseconds.
 */
public class VideoFrameView extends View {

    /**
     * Holds the bitmaps in draw order; the view keeps references and does not recycle them.
     */
    private final List<Bitmap> thumbnails = new ArrayList<>();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();
    /**
     * Requested width in pixels, used by onMeasure only when the parent does not fix the width.
     */
    private int viewWidth;
    /**
     * Length in milliseconds; stays 0 until set, and then every reported time is 0.
     */
    private long duration;
    private boolean canScroll;
    /**
     * Marker position in view pixels, starting at the left edge.
     */
    private float markerX;
    private VideoProgressSeekListener listener;

    public VideoFrameView(Context context) {
        this(context, null);
    }

    public VideoFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setColor(Color.WHITE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** The strip's width in pixels (the screen width). */
    public void setViewWidth(int width) {
        // Only a new layout is requested, since the width is applied in onMeasure.
        this.viewWidth = width;
        requestLayout();
    }

    /**
     * Copies the references from the list into the view's own list; a null list just clears the
     * strip.
     */
    public void setThumbnailData(List<Bitmap> data) {
        thumbnails.clear();
        if (data != null) {
            thumbnails.addAll(data);
        }
        invalidate();
    }

    /**
     * Appends one frame, so cells get narrower as frames arrive and everything is redrawn.
     */
    public void addBitmap(Bitmap bitmap) {
        thumbnails.add(bitmap);
        invalidate();
    }

    /** Video length in milliseconds. */
    public void setDuration(long duration) {
        // No redraw is needed, because the duration is only read when a touch is mapped to a time.
        this.duration = duration;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setVideoProgressSeekListener(VideoProgressSeekListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A width fixed exactly by the parent wins over viewWidth.
        if (viewWidth > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(viewWidth, getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = thumbnails.size();
        if (count > 0) {
            // Each of the count frames gets an equal cell width.
            float cell = getWidth() / (float) count;
            for (int i = 0; i < count; i++) {
                Bitmap b = thumbnails.get(i);
                if (b == null || b.isRecycled()) {
                    continue;
                }
                // Centre-crop each frame into its cell.
                float scale = Math.max(cell / b.getWidth(), getHeight() / (float) b.getHeight());
                // For a 100x100 cell and a 320x180 frame, scale is max(0.3125, 0.556) = 0.556, so
                // a 180x180 source square is taken from x = 70, y = 0.
                int sw = (int) (cell / scale);
                int sh = (int) (getHeight() / scale);
                int sx = (b.getWidth() - sw) / 2;
                int sy = (b.getHeight() - sh) / 2;
                src.set(sx, sy, sx + sw, sy + sh);
                dst.set(i * cell, 0, (i + 1) * cell, getHeight());
                canvas.drawBitmap(b, src, dst, null);
            }
        }
        // The marker is kept at least half a stroke away from each edge so its line is not cut
        // off.
        float half = markerPaint.getStrokeWidth() / 2;
        float x = Math.max(half, Math.min(markerX, getWidth() - half));
        // The marker is a rectangle half the view's height wide, centred on x.
        canvas.drawRect(x - getHeight() / 4f, half, x + getHeight() / 4f, getHeight() - half, markerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while scrolling is off lets touches fall through to views underneath.
        if (!canScroll) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The marker is clamped to the view's width, so a drag past either end stops at
                // the edge.
                markerX = Math.max(0, Math.min(event.getX(), getWidth()));
                invalidate();
                // Checking for a positive width avoids dividing by zero before layout.
                if (listener != null && getWidth() > 0) {
                    // With a 60,000 ms duration and the marker at 540 px of 1080 px, the listener
                    // gets 30,000 ms.
                    listener.onVideoProgressSeek((long) (duration * (markerX / getWidth())));
                }
                return true;
            // Other actions are still consumed, so the view keeps getting the rest of the gesture.
            default:
                return true;
        }
    }

    public interface VideoProgressSeekListener {
        void onVideoProgressSeek(long currentTimeMs);
    }
}
