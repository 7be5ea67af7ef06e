// Stand-in for wheelview's WheelView (com.contrarywind.view), written from the app's calls: a view
// from layouts (findViewById(R.id.wheelView)) with setCyclic, setItemsVisibleCount,
// setLineSpacingMultiplier, setAdapter(WheelAdapter) and setOnItemSelectedListener. It also serves
// the time picker (TimePickerView). A vertical wheel of rows: the middle row is the selected one
// (darker, between two divider lines); dragging and flinging scroll the rows, the wheel snaps to a
// row and reports it to the listener when it settles on a new one.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Measures, draws and scrolls its rows itself. Layout attributes are handed on only to View, so
 * none of wheelview's own styling attributes (its wheelview_* gravity, colour and text-size
 * settings) are read in this stub, unlike wheelview, which reads them in its constructor.
 */
public class WheelView extends View {

    private static final int COLOR_CENTER = 0xFF2A2A2A;
    private static final int COLOR_OUT = 0xFFA8A8A8;
    private static final int COLOR_DIVIDER = 0xFFD5D5D5;

    @SuppressWarnings("rawtypes")
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int visibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private boolean alphaGradient;
    private String label;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Scroll position in pixels: row i is centred when offset == i * itemHeight. */
    private float offset;
    private int selectedIndex;
    private int reportedIndex = -1;
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private boolean userTouching;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(COLOR_CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextSize(textSize);
        outPaint.setColor(COLOR_OUT);
        outPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(COLOR_DIVIDER);
        dividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                setOffset(offset + distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) maxOffset();
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, min, max);
                startScrollSteps();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // a tap above or below the middle moves the wheel to that row
                float rows = (e.getY() - getHeight() / 2f) / itemHeight();
                int target = Math.round(offset / itemHeight() + rows);
                smoothScrollToRow(target);
                return true;
            }
        });
    }

    // ---- settings the app calls ----

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Number of rows shown (made odd so one row sits in the middle). */
    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        this.visibleCount = Math.max(3, visibleCount);
        requestLayout();
        invalidate();
    }

    /** Row height as a multiple of the text size. */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = Math.max(1f, lineSpacingMultiplier);
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (selectedIndex >= count) {
            selectedIndex = Math.max(0, count - 1);
        }
        offset = selectedIndex * itemHeight();
        reportedIndex = selectedIndex;
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("rawtypes")
    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Rows fade with their distance from the middle. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    /** A unit drawn beside the middle row (e.g. "年"). */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedIndex;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            selectedIndex = 0;
            offset = 0;
        } else {
            selectedIndex = Math.max(0, Math.min(index, count - 1));
            offset = selectedIndex * itemHeight();
        }
        reportedIndex = selectedIndex;
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        invalidate();
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    // ---- geometry ----

    private float itemHeight() {
        float h = getHeight() > 0 ? getHeight() / (float) visibleCount : 0f;
        if (h > 0f) {
            return h;
        }
        return centerPaint.getTextSize() * lineSpacingMultiplier;
    }

    private float maxOffset() {
        return Math.max(0, getItemsCount() - 1) * itemHeight();
    }

    private void setOffset(float value) {
        if (!cyclic) {
            float slack = itemHeight() / 2f;
            value = Math.max(-slack, Math.min(value, maxOffset() + slack));
        }
        offset = value;
        invalidate();
    }

    private int rowAt(float value) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int row = Math.round(value / itemHeight());
        if (cyclic) {
            row = ((row % count) + count) % count;
        } else {
            row = Math.max(0, Math.min(row, count - 1));
        }
        return row;
    }

    private void smoothScrollToRow(int row) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (!cyclic) {
            row = Math.max(0, Math.min(row, count - 1));
        }
        int target = (int) (row * itemHeight());
        scroller.startScroll(0, (int) offset, 0, target - (int) offset, 250);
        startScrollSteps();
    }

    /** Moves the wheel along the running fling or snap, one frame at a time, then settles. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                setOffset(scroller.getCurrY());
                if (!cyclic && (scroller.getCurrY() < 0 || scroller.getCurrY() > maxOffset())) {
                    scroller.forceFinished(true);
                    settle();
                    return;
                }
                postOnAnimation(this);
            } else if (!userTouching) {
                settle();
            }
        }
    };

    private void startScrollSteps() {
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    private void settle() {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int nearest = Math.round(offset / itemHeight());
        if (!cyclic) {
            nearest = Math.max(0, Math.min(nearest, count - 1));
        }
        float target = nearest * itemHeight();
        if (Math.abs(target - offset) > 1f) {
            smoothScrollToRow(nearest);
            return;
        }
        int index = rowAt(target);
        // keep the offset small on a cyclic wheel
        offset = index * itemHeight();
        selectedIndex = index;
        if (index != reportedIndex) {
            reportedIndex = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
        invalidate();
    }

    // ---- view ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (centerPaint.getTextSize() * lineSpacingMultiplier * visibleCount);
        int height = resolveSize(wanted, heightMeasureSpec);
        int width = resolveSize((int) (centerPaint.getTextSize() * 5), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        offset = selectedIndex * itemHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            userTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            userTouching = false;
            if (scroller.isFinished()) {
                settle();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float itemH = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // dividers around the middle row
        canvas.drawLine(0, centerY - itemH / 2f, getWidth(), centerY - itemH / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemH / 2f, getWidth(), centerY + itemH / 2f, dividerPaint);
        if (count == 0) {
            return;
        }
        int first = (int) Math.floor(offset / itemH) - visibleCount / 2 - 1;
        int last = (int) Math.ceil(offset / itemH) + visibleCount / 2 + 1;
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int row = first; row <= last; row++) {
            int index = row;
            if (cyclic) {
                index = ((row % count) + count) % count;
            } else if (row < 0 || row >= count) {
                continue;
            }
            float y = centerY + row * itemH - offset;
            float distance = Math.abs(y - centerY);
            if (distance > getHeight() / 2f + itemH) {
                continue;
            }
            boolean middle = distance < itemH / 2f;
            Paint p = middle ? centerPaint : outPaint;
            int alpha = 255;
            if (alphaGradient) {
                float fraction = Math.min(1f, distance / (getHeight() / 2f));
                alpha = (int) (255 * (1f - 0.8f * fraction));
            }
            p.setAlpha(alpha);
            String text = textOf(index);
            if (middle && label != null) {
                text = text + label;
            }
            canvas.drawText(text, centerX, y + baselineShift, p);
        }
        centerPaint.setAlpha(255);
        outPaint.setAlpha(255);
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        // Every item is shown through String.valueOf here, so an Integer item below 10 shows as
        // one digit, unlike wheelview, which pads Integer items to at least two digits and shows
        // IPickerViewData items by their picker text.
        return item == null ? "" : String.valueOf(item);
    }
}
