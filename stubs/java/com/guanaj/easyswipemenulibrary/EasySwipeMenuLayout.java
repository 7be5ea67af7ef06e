// Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary), written from the app's calls on
// its swipe rows (the TUIKit MyEasySwipeMenuLayout): handlerSwipeMenu(State), setCanLeftSwipe,
// setCanRightSwipe. Children, in layout order: an optional left menu, the content (the first child
// whose width is match_parent, else the first child), an optional right menu. The menus sit beside the
// content; a horizontal drag slides the row to reveal one, and on release it opens fully or closes.
// A tap on the content of an open row closes it.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

public class EasySwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private final int minFlingVelocity;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;

    private View leftMenu;
    private View content;
    private View rightMenu;

    private boolean canLeftSwipe = true;
    private boolean canRightSwipe = true;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean closeOnUp;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go only to the superclass. This stub reads none of the library's own attributes
     * (canLeftSwipe, canRightSwipe, fraction), so in a layout they have no effect, and the swipe
     * flags change only through the setters.
     */
    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
        scroller = new OverScroller(context);
    }

    /** Whether a drag to the left may reveal the right menu. */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
    }

    /** Whether a drag to the right may reveal the left menu. */
    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
    }

    /** Opens the left or right menu or closes the row: animated when on screen, at once otherwise. */
    public void handlerSwipeMenu(State state) {
        int target;
        if (state == State.LEFTOPEN) {
            target = -menuWidth(leftMenu);
        } else if (state == State.RIGHTOPEN) {
            target = menuWidth(rightMenu);
        } else {
            target = 0;
        }
        if (isAttachedToWindow() && getWidth() > 0) {
            smoothScrollTo(target);
        } else {
            scroller.forceFinished(true);
            removeCallbacks(scrollStep);
            scrollTo(target, 0);
        }
    }

    /** What the row shows now. */
    public State getState() {
        if (getScrollX() < 0) {
            return State.LEFTOPEN;
        }
        if (getScrollX() > 0) {
            return State.RIGHTOPEN;
        }
        return State.CLOSE;
    }

    /**
     * The library takes its left menu, right menu and content from the view ids given in its
     * leftMenuView, rightMenuView and contentView attributes. This stub ignores those ids and
     * picks the children by order and width instead.
     */
    private void findChildren() {
        leftMenu = null;
        content = null;
        rightMenu = null;
        int count = getChildCount();
        int contentIndex = -1;
        for (int i = 0; i < count; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() != GONE && c.getLayoutParams().width == LayoutParams.MATCH_PARENT) {
                contentIndex = i;
                break;
            }
        }
        if (contentIndex < 0 && count > 0) {
            contentIndex = 0;
        }
        for (int i = 0; i < count; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) {
                continue;
            }
            if (i < contentIndex) {
                leftMenu = c;
            } else if (i == contentIndex) {
                content = c;
            } else if (rightMenu == null) {
                rightMenu = c;
            }
        }
    }

    private static int menuWidth(View menu) {
        if (menu == null) {
            return 0;
        }
        MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
        return menu.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (View menu : new View[]{leftMenu, rightMenu}) {
            if (menu == null) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width == LayoutParams.MATCH_PARENT ? LayoutParams.WRAP_CONTENT : lp.width);
            int menuHeight = Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin);
            int childHeightSpec = lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(menuHeight, MeasureSpec.EXACTLY);
            menu.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        if (leftMenu != null) {
            MarginLayoutParams lp = (MarginLayoutParams) leftMenu.getLayoutParams();
            int mr = left - lp.rightMargin;
            int mt = top + lp.topMargin;
            leftMenu.layout(mr - leftMenu.getMeasuredWidth(), mt, mr, mt + leftMenu.getMeasuredHeight());
        }
        if (rightMenu != null) {
            MarginLayoutParams lp = (MarginLayoutParams) rightMenu.getLayoutParams();
            int ml = right + lp.leftMargin;
            int mt = top + lp.topMargin;
            rightMenu.layout(ml, mt, ml + rightMenu.getMeasuredWidth(), mt + rightMenu.getMeasuredHeight());
        }
        // Keep an open row open at its (possibly new) menu width.
        int x = getScrollX();
        if (x < 0) {
            scrollTo(-menuWidth(leftMenu), 0);
        } else if (x > 0) {
            scrollTo(menuWidth(rightMenu), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                closeOnUp = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                trackVelocity(ev, true);
                // A touch on the content of an open row is taken to close the row.
                if (getScrollX() != 0 && touchOnContent(ev)) {
                    closeOnUp = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (startsDrag(ev)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean touchOnContent(MotionEvent ev) {
        if (content == null) {
            return false;
        }
        float x = ev.getX() + getScrollX();
        return x >= content.getLeft() && x < content.getRight();
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        // A drag that can move nothing is left to the children and parents.
        return dx < 0 ? (getScrollX() < 0 || (canLeftSwipe && rightMenu != null))
                : (getScrollX() > 0 || (canRightSwipe && leftMenu != null));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev, ev.getActionMasked() == MotionEvent.ACTION_DOWN);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    closeOnUp = false;
                    int dx = (int) (lastX - ev.getX());
                    lastX = ev.getX();
                    scrollTo(clampScroll(getScrollX() + dx), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                } else if (closeOnUp) {
                    smoothScrollTo(0);
                }
                dragging = false;
                closeOnUp = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return true;
            default:
                return true;
        }
    }

    private int clampScroll(int x) {
        int min = canRightSwipe || getScrollX() < 0 ? -menuWidth(leftMenu) : 0;
        int max = canLeftSwipe || getScrollX() > 0 ? menuWidth(rightMenu) : 0;
        return Math.max(min, Math.min(max, x));
    }

    /** Opens the menu that is more than a third out (or flung open), else closes. */
    private void settle() {
        float vx = 0f;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            vx = velocityTracker.getXVelocity();
        }
        int x = getScrollX();
        int target = 0;
        if (x > 0) {
            int w = menuWidth(rightMenu);
            // The open threshold here is fixed at a third of the menu width. In the library, it
            // comes from its fraction attribute.
            boolean open = vx < -minFlingVelocity || (vx <= minFlingVelocity && x > w / 3);
            target = open ? w : 0;
        } else if (x < 0) {
            int w = menuWidth(leftMenu);
            boolean open = vx > minFlingVelocity || (vx >= -minFlingVelocity && -x > w / 3);
            target = open ? -w : 0;
        }
        smoothScrollTo(target);
    }

    private void smoothScrollTo(int x) {
        scroller.forceFinished(true);
        int dx = x - getScrollX();
        if (dx == 0) {
            return;
        }
        scroller.startScroll(getScrollX(), 0, dx, 0, 250);
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    /** One frame of a settle animation. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
