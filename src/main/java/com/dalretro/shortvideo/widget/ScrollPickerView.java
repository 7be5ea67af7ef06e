package com.dalretro.shortvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.dalretro.shortvideo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker that scrolls a row (or column) of items; the item in the middle is the selected one.
 * Dragging and flinging move the items, releasing snaps the nearest one to the middle, tapping an
 * item scrolls it there. Subclasses draw the items.
 * <p>
 * XML: app:spv_is_horizontal, app:spv_visible_item_count (odd numbers look best),
 * app:spv_selected_position.
 */
public abstract class ScrollPickerView<T> extends View {

    private List<T> data = new ArrayList<>();
    private int selectedPosition;
    private boolean horizontal;
    private int visibleItemCount = 3;

    /** How far the items are moved from the selected one's rest position (px). */
    private float moveLength;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private boolean scrolling;
    private OnSelectedListener onSelectedListener;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollPickerView);
            horizontal = a.getBoolean(R.styleable.ScrollPickerView_spv_is_horizontal, false);
            visibleItemCount = Math.max(1, a.getInt(R.styleable.ScrollPickerView_spv_visible_item_count, visibleItemCount));
            selectedPosition = a.getInt(R.styleable.ScrollPickerView_spv_selected_position, 0);
            a.recycle();
        }
    }

    public interface OnSelectedListener {
        /** The user brought another item to the middle. */
        void onSelected(ScrollPickerView view, int position);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        if (selectedPosition >= this.data.size()) {
            selectedPosition = Math.max(0, this.data.size() - 1);
        }
        moveLength = 0;
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Selects without calling the listener. */
    public void setSelectedPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        scroller.forceFinished(true);
        selectedPosition = position;
        moveLength = 0;
        invalidate();
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        invalidate();
    }

    /** Width (horizontal) or height of one item. */
    protected float getItemSize() {
        int length = horizontal ? getWidth() : getHeight();
        return length / (float) visibleItemCount;
    }

    /**
     * Draws the item at position; offset is its distance (px) from the middle (negative: before
     * it), itemStart where its cell begins along the scroll axis.
     */
    protected abstract void drawItem(Canvas canvas, List<T> data, int position, float offset, float itemStart, float itemSize);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float itemSize = getItemSize();
        if (itemSize <= 0) {
            return;
        }
        float center = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < data.size(); i++) {
            float offset = (i - selectedPosition) * itemSize + moveLength;
            if (Math.abs(offset) > center + itemSize) {
                continue;
            }
            float itemStart = center + offset - itemSize / 2f;
            drawItem(canvas, data, i, offset, itemStart, itemSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !scrolling) {
            snap();
        }
        return true;
    }

    /** Moves by distance (px, positive = items move forward), clamped to the first / last item. */
    private void moveBy(float distance) {
        float itemSize = getItemSize();
        moveLength += distance;
        // Clamp so that the first / last item cannot be dragged past the middle.
        float maxMove = selectedPosition * itemSize;
        float minMove = -(data.size() - 1 - selectedPosition) * itemSize;
        if (moveLength > maxMove) {
            moveLength = maxMove;
        } else if (moveLength < minMove) {
            moveLength = minMove;
        }
        // Keep moveLength within half an item by shifting the selected index along.
        while (moveLength > itemSize / 2f && selectedPosition > 0) {
            selectedPosition--;
            moveLength -= itemSize;
        }
        while (moveLength < -itemSize / 2f && selectedPosition < data.size() - 1) {
            selectedPosition++;
            moveLength += itemSize;
        }
        invalidate();
    }

    private int positionBeforeGesture = -1;

    private void snap() {
        if (moveLength == 0) {
            notifySelectedIfChanged();
            return;
        }
        scrolling = true;
        lastScrollerValue = 0;
        scroller.startScroll(0, 0, Math.round(-moveLength), 0, 200);
        invalidate();
    }

    private int lastScrollerValue;

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int value = scroller.getCurrX();
            moveBy(value - lastScrollerValue);
            lastScrollerValue = value;
            invalidate();
            if (scroller.isFinished()) {
                onScrollEnded();
            }
        } else if (scrolling) {
            onScrollEnded();
        }
    }

    private void onScrollEnded() {
        scrolling = false;
        if (Math.abs(moveLength) > 0.5f) {
            snap();
            return;
        }
        moveLength = 0;
        invalidate();
        notifySelectedIfChanged();
    }

    private void notifySelectedIfChanged() {
        if (positionBeforeGesture != -1 && positionBeforeGesture != selectedPosition && onSelectedListener != null) {
            onSelectedListener.onSelected(this, selectedPosition);
        }
        positionBeforeGesture = -1;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            scroller.forceFinished(true);
            scrolling = false;
            if (positionBeforeGesture == -1) {
                positionBeforeGesture = selectedPosition;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            moveBy(horizontal ? -distanceX : -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float velocity = horizontal ? velocityX : velocityY;
            float itemSize = getItemSize();
            // Travel about a fifth of a second at the fling speed, then snap.
            float travel = velocity / 5f;
            int minTravel = Math.round(-(data.size() - 1 - selectedPosition) * itemSize - moveLength);
            int maxTravel = Math.round(selectedPosition * itemSize - moveLength);
            int target = Math.max(minTravel, Math.min(maxTravel, Math.round(travel)));
            scrolling = true;
            lastScrollerValue = 0;
            scroller.startScroll(0, 0, target, 0, 300);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            float itemSize = getItemSize();
            float center = (horizontal ? getWidth() : getHeight()) / 2f;
            float pos = horizontal ? e.getX() : e.getY();
            int steps = Math.round((pos - center - moveLength) / itemSize);
            int target = Math.max(0, Math.min(data.size() - 1, selectedPosition + steps));
            float distance = -(target - selectedPosition) * itemSize - moveLength;
            if (distance != 0) {
                scrolling = true;
                lastScrollerValue = 0;
                scroller.startScroll(0, 0, Math.round(distance), 0, 250);
                invalidate();
            }
            return true;
        }
    }
}
