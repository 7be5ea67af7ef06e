/*
 * Wraps LinearLayout so a RoundViewDelegate draws its background from the RoundView attributes.
 */
package com.ui.roundview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * A LinearLayout with the round background. Colours, corners and stroke come from the RoundView
 * attributes and can be changed through getDelegate().
 */
public class RoundLinearLayout extends LinearLayout {

    private final RoundViewDelegate delegate;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    /**
     * Same as getDelegate().setBackgroundColor(color).
     */
    public void setRvbackgroundColor(int color) {
        // The delegate also clears any start and end gradient colours here, so the fill turns flat
        // and is redrawn at once.
        delegate.setBackgroundColor(color);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (delegate.isWidthHeightEqual()) {
            int spec = delegate.squareSpec(getMeasuredWidth(), getMeasuredHeight());
            // Forced to the larger measured side in both directions, so a 200 by 60 row becomes
            // 200 by 200.
            super.onMeasure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The half-height radius only shows while no per-corner radius is set, because the
        // per-corner radii take precedence when the drawable is built.
        delegate.onLayout(changed, getHeight());
    }
}
