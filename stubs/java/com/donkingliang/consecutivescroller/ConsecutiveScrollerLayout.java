// Stand-in for ConsecutiveScrollerLayout (com.donkingliang.consecutivescroller), written from the app's
// calls: found in layouts by ButterKnife, setOnVerticalScrollChangeListener(listener with
// onScrollChange(v, scrollY, oldScrollY, scrollState), state 0 = idle), scrollToChild(view), and
// MyFrameLayout implementing IConsecutiveScroller.
//
// It stacks its children vertically and scrolls them as one list. A child that scrolls by itself (a
// RecyclerView, list, ScrollView, NestedScrollView, WebView, or an IConsecutiveScroller) is held to the
// layout's height; a vertical drag or fling first moves the layout until such a child's top reaches the
// layout's top, then scrolls inside that child until it is at its end, then moves the layout on (and
// the other way round going up).
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ConsecutiveScrollerLayout extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** Hears every change of the combined scroll position, and the return to rest. */
    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }

    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final OverScroller flinger;
    private VelocityTracker velocityTracker;

    private OnScrollChangeListener scrollListener;
    private int scrollState = SCROLL_STATE_IDLE;
    private int lastReportedOffset;

    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private int lastFlingY;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        flinger = new OverScroller(context);
        setVerticalScrollBarEnabled(false);
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    public int getScrollState() {
        return scrollState;
    }

    // ---------------------------------------------------------------- children

    private static boolean isScrollerChild(View child) {
        return child instanceof IConsecutiveScroller || child instanceof RecyclerView
                || child instanceof AbsListView || child instanceof ScrollView
                || child instanceof NestedScrollView || child instanceof WebView;
    }

    /** The view whose content scrolls for this child, or null. */
    private static View scrollTarget(View child) {
        if (child instanceof IConsecutiveScroller) {
            return ((IConsecutiveScroller) child).getCurrentScrollerView();
        }
        return isScrollerChild(child) ? child : null;
    }

    private static boolean canScrollInside(View child, int direction) {
        if (child.getVisibility() == GONE || !isScrollerChild(child)) {
            return false;
        }
        View target = scrollTarget(child);
        return target != null && target.canScrollVertically(direction);
    }

    /** Scrolls inside the child by dy and returns how much it moved. */
    private static int scrollInside(View child, int dy) {
        View target = scrollTarget(child);
        if (target == null || dy == 0) {
            return 0;
        }
        if (target instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) target;
            final int[] moved = new int[1];
            RecyclerView.OnScrollListener counter = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int ddx, int ddy) {
                    moved[0] += ddy;
                }
            };
            rv.addOnScrollListener(counter);
            rv.scrollBy(0, dy);
            rv.removeOnScrollListener(counter);
            return moved[0];
        }
        if (target instanceof AbsListView) {
            ((AbsListView) target).scrollListBy(dy);
            return dy;
        }
        int before = target.getScrollY();
        target.scrollBy(0, dy);
        return target.getScrollY() - before;
    }

    private static int offsetInside(View child) {
        if (child.getVisibility() == GONE || !isScrollerChild(child)) {
            return 0;
        }
        if (child instanceof IConsecutiveScroller) {
            int sum = 0;
            List<View> views = ((IConsecutiveScroller) child).getScrolledViews();
            if (views != null) {
                for (View v : views) {
                    sum += offsetOf(v);
                }
            }
            return sum;
        }
        return offsetOf(child);
    }

    private static int offsetOf(View v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof RecyclerView) {
            return ((RecyclerView) v).computeVerticalScrollOffset();
        }
        return v.getScrollY();
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int viewport = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        boolean bounded = heightMode != MeasureSpec.UNSPECIFIED;
        int total = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int room = Math.max(0, viewport - lp.topMargin - lp.bottomMargin);
            int childHeightSpec;
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (!bounded) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (isScrollerChild(child)) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(room,
                        lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            } else if (lp.height == LayoutParams.MATCH_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(room, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            total += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(total + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        int max = maxLayoutScroll();
        if (getScrollY() > max) {
            scrollTo(0, max);
        }
        reportScroll();
    }

    private int contentBottom() {
        int bottom = getPaddingTop();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                bottom = child.getBottom() + ((MarginLayoutParams) child.getLayoutParams()).bottomMargin;
                break;
            }
        }
        return bottom;
    }

    private int maxLayoutScroll() {
        return Math.max(0, contentBottom() + getPaddingBottom() - getHeight());
    }

    // ---------------------------------------------------------------- scrolling

    /** Spreads dy over the layout and its scrolling children, in order; returns what was used. */
    private int dispatchScroll(int dy) {
        int used = 0;
        int guard = 0;
        while (dy != 0 && guard++ < 64) {
            int step = dy > 0 ? scrollDownStep(dy) : scrollUpStep(dy);
            if (step == 0) {
                break;
            }
            used += step;
            dy -= step;
        }
        reportScroll();
        return used;
    }

    private int scrollDownStep(int dy) {
        int viewTop = getScrollY() + getPaddingTop();
        int max = maxLayoutScroll();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getBottom() <= viewTop || !canScrollInside(child, 1)) {
                continue;
            }
            int stop = Math.min(max, child.getTop() - getPaddingTop());
            if (getScrollY() < stop) {
                int step = Math.min(dy, stop - getScrollY());
                scrollTo(0, getScrollY() + step);
                return step;
            }
            int moved = scrollInside(child, dy);
            // A child that says it can scroll but does not move counts as having used the rest.
            return moved != 0 ? moved : dy;
        }
        int step = Math.min(dy, max - getScrollY());
        if (step > 0) {
            scrollTo(0, getScrollY() + step);
            return step;
        }
        return 0;
    }

    private int scrollUpStep(int dy) {
        int viewBottom = getScrollY() + getHeight() - getPaddingBottom();
        int max = maxLayoutScroll();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getTop() >= viewBottom || !canScrollInside(child, -1)) {
                continue;
            }
            int stop = Math.max(0, Math.min(max, child.getTop() - getPaddingTop()));
            if (getScrollY() > stop) {
                int step = Math.max(dy, stop - getScrollY());
                scrollTo(0, getScrollY() + step);
                return step;
            }
            int moved = scrollInside(child, dy);
            return moved != 0 ? moved : dy;
        }
        int step = Math.max(dy, -getScrollY());
        if (step < 0) {
            scrollTo(0, getScrollY() + step);
            return step;
        }
        return 0;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            if (getScrollY() > 0) {
                return true;
            }
        } else if (getScrollY() < maxLayoutScroll()) {
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (canScrollInside(getChildAt(i), direction)) {
                return true;
            }
        }
        return false;
    }

    /** Combined offset: the layout's own scroll plus the scroll inside its scrolling children. */
    private int totalOffset() {
        int sum = getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            sum += offsetInside(getChildAt(i));
        }
        return sum;
    }

    private void reportScroll() {
        int offset = totalOffset();
        if (offset != lastReportedOffset) {
            int old = lastReportedOffset;
            lastReportedOffset = offset;
            if (scrollListener != null) {
                scrollListener.onScrollChange(this, offset, old, scrollState);
            }
        }
    }

    private void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        if (scrollListener != null) {
            int offset = totalOffset();
            int old = lastReportedOffset;
            lastReportedOffset = offset;
            scrollListener.onScrollChange(this, offset, old, state);
        }
    }

    /** Scrolls the layout so that the child (or the direct child holding it) starts at the top. */
    public void scrollToChild(View view) {
        if (view == null) {
            return;
        }
        int offset = 0;
        View direct = view;
        ViewParent parent = view.getParent();
        while (parent != this) {
            if (!(parent instanceof View)) {
                return;
            }
            offset += direct.getTop();
            direct = (View) parent;
            parent = direct.getParent();
        }
        stopFling();
        int target = direct.getTop() + offset - getPaddingTop();
        scrollTo(0, Math.max(0, Math.min(maxLayoutScroll(), target)));
        reportScroll();
        setScrollState(SCROLL_STATE_IDLE);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                trackVelocity(ev, true);
                if (!flinger.isFinished()) {
                    // A touch stops a fling, and the gesture belongs to the layout.
                    stopFling();
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    dragging = true;
                    lastY = ev.getY();
                    requestParentDisallow();
                    setScrollState(SCROLL_STATE_DRAGGING);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                trackVelocity(ev, true);
                downX = ev.getX();
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                trackVelocity(ev, false);
                if (!dragging) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        dragging = true;
                        lastY = ev.getY();
                        requestParentDisallow();
                        setScrollState(SCROLL_STATE_DRAGGING);
                    }
                }
                if (dragging) {
                    int delta = Math.round(lastY - ev.getY());
                    if (delta != 0) {
                        dispatchScroll(delta);
                        // Whole pixels were asked for; the fraction left over carries to the next move.
                        lastY -= delta;
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                trackVelocity(ev, false);
                int vy = 0;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    vy = (int) velocityTracker.getYVelocity();
                }
                finishTouch();
                if (Math.abs(vy) > minFlingVelocity) {
                    startFling(-vy);
                } else {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                finishTouch();
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    private void finishTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void requestParentDisallow() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    // ---------------------------------------------------------------- fling

    private void startFling(int velocityY) {
        lastFlingY = 0;
        flinger.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
        setScrollState(SCROLL_STATE_SETTLING);
        removeCallbacks(flingStep);
        postOnAnimation(flingStep);
    }

    private void stopFling() {
        removeCallbacks(flingStep);
        if (!flinger.isFinished()) {
            flinger.abortAnimation();
        }
    }

    /** One frame of a fling: hands the fling's movement since the last frame to dispatchScroll. */
    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scrollState != SCROLL_STATE_SETTLING) {
                return;
            }
            if (flinger.computeScrollOffset()) {
                int y = flinger.getCurrY();
                int delta = y - lastFlingY;
                lastFlingY = y;
                if (delta != 0 && dispatchScroll(delta) == 0) {
                    // Reached the end of everything in this direction.
                    flinger.abortAnimation();
                    setScrollState(SCROLL_STATE_IDLE);
                    return;
                }
                postOnAnimation(this);
            } else {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopFling();
        if (scrollState == SCROLL_STATE_SETTLING) {
            scrollState = SCROLL_STATE_IDLE;
        }
    }

    // ---------------------------------------------------------------- layout params

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Child attributes are read only as plain margins, so the library's own layout attributes,
        // such as the sticky and consecutive flags, have no effect in this stub, unlike the
        // library, which builds its ConsecutiveScrollerLayout.LayoutParams from them.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
