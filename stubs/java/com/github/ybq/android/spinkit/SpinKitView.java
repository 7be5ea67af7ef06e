// Stand-in for Android-SpinKit's SpinKitView (com.github.ybq.android.spinkit), written from the app's
// calls: a loading view found in layouts (Context, AttributeSet), setIndeterminateDrawable(new Circle())
// and setVisibility. It is an indeterminate ProgressBar; ProgressBar starts and stops an Animatable
// indeterminate drawable as the view is shown and hidden.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.Circle;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
        setIndeterminateDrawable(new Circle());
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        Drawable old = getIndeterminateDrawable();
        if (old != d && old instanceof Circle) {
            ((Circle) old).stop();
        }
        super.setIndeterminateDrawable(d);
        updateAnimation();
    }

    // ProgressBar starts an Animatable indeterminate drawable only when it next draws; the spinner
    // is also run and stopped here as the view is shown, hidden, attached and detached.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        Drawable d = getIndeterminateDrawable();
        if (!(d instanceof Circle)) {
            return;
        }
        if (isAttachedToWindow() && isShown()) {
            ((Circle) d).start();
        } else {
            ((Circle) d).stop();
        }
    }
}
