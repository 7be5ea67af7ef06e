package com.ui.materialshowcaseview.target;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * A ViewTarget represents a view shown on the screen.
 */
public class ViewTarget implements Target {

    private final View mView;

    public ViewTarget(View view) {
        mView = view;
    }

    /**
     * findViewById returns null when the id is not found, and getPoint or getBounds then throw
     * NullPointerException.
     */
    public ViewTarget(int resViewId, Activity activity) {
        mView = activity.findViewById(resViewId);
    }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        mView.getLocationOnScreen(location);
        // Center in screen coordinates. Location (100, 200) with size 50×30 gives (125, 215).
        int x = location[0] + mView.getWidth() / 2;
        int y = location[1] + mView.getHeight() / 2;
        return new Point(x, y);
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        mView.getLocationOnScreen(location);
        // Uses the measured size, while getPoint uses the laid-out size, so the two can disagree
        // before layout.
        return new Rect(location[0], location[1], location[0] + mView.getMeasuredWidth(),
                location[1] + mView.getMeasuredHeight());
    }

    /**
     * Gets the view object used by this target.
     *
     * @return The view associated with this target.
     */
    public View getView() {
        return mView;
    }
}
