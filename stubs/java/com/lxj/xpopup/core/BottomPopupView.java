// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core), written from the app's calls: its
// 51 subclasses override getImplLayoutId(), onCreate(), and some getMaxHeight() (a share of
// XPopupUtils.getWindowHeight), init(), onShow(), beforeDismiss(), doAfterDismiss(), show(),
// dismiss(). The content spans the width at the bottom of the screen and slides up from below;
// with enableDrag it can be dragged down to close it.
package com.lxj.xpopup.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pins the content container full width at the bottom and slides it in and out vertically by its
 * own height, falling back to the host's height and then the display height while it is still
 * unmeasured. When enableDrag is set and the popup is shown, a downward move past the touch slop
 * that starts on the content is intercepted, unless a visible child under the start point can
 * still scroll up. The content then follows the finger. On release it dismisses if dragged past a
 * third of its height, otherwise it animates back.
 */
public class BottomPopupView extends BasePopupView {

    private float dragStartY;
    private boolean dragging;

    public BottomPopupView(Context context) {
        super(context);
        LayoutParams lp = (LayoutParams) contentContainer.getLayoutParams();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        contentContainer.setLayoutParams(lp);
    }

    @Override
    Animator contentAnimator(boolean in, ViewGroup host) {
        float distance = slideDistance(host);
        View c = contentContainer;
        if (in) {
            c.setTranslationY(distance);
            return ObjectAnimator.ofFloat(c, View.TRANSLATION_Y, distance, 0f);
        }
        return ObjectAnimator.ofFloat(c, View.TRANSLATION_Y, c.getTranslationY(), distance);
    }

    @Override
    void resetContentTransform() {
        contentContainer.setTranslationY(0f);
    }

    private float slideDistance(ViewGroup host) {
        if (contentContainer.getHeight() > 0) {
            return contentContainer.getHeight();
        }
        if (host != null && host.getHeight() > 0) {
            return host.getHeight();
        }
        return getResources().getDisplayMetrics().heightPixels;
    }

    // Drag down on the content to close it (enableDrag).
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!popupSettings.enableDrag || !isShow()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - dragStartY;
                if (!dragging && dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && insideContent(ev.getX(), dragStartY) && !canChildScrollUp(contentContainer, ev.getX() - contentContainer.getLeft(),
                        dragStartY - contentContainer.getTop() - contentContainer.getTranslationY())) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                contentContainer.setTranslationY(Math.max(0f, event.getY() - dragStartY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (contentContainer.getTranslationY() > contentContainer.getHeight() / 3f) {
                    dismiss();
                } else {
                    contentContainer.animate().translationY(0f).setDuration(ANIMATION_DURATION).start();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean insideContent(float x, float y) {
        return x >= contentContainer.getLeft() && x <= contentContainer.getRight()
                && y >= contentContainer.getTop() + contentContainer.getTranslationY()
                && y <= contentContainer.getBottom() + contentContainer.getTranslationY();
    }

    /** True when a scrollable view under the touch point is not at its top (the list scrolls first). */
    private static boolean canChildScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View child = g.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x - child.getLeft() - child.getTranslationX() + g.getScrollX();
                float cy = y - child.getTop() - child.getTranslationY() + g.getScrollY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    if (canChildScrollUp(child, cx, cy)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
