package com.ui.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ui.materialshowcaseview.target.Target;

/**
 * A {@link Shape} drawn as an oval around the target bounds. Its size is updated when the
 * {@link Target} changes, however, this can be disabled
 * through {@link #setAdjustToTarget(boolean)}
 */
public class RoundRectangleShape implements Shape {

    private int padding;
    private Rect rect;
    /**
     * When true, width is pinned to Integer.MAX_VALUE so the oval spans past any screen width, and
     * target updates keep it there.
     */
    private boolean fullWidth = false;
    private int width = 0;
    private int height = 0;
    /*
     * Flag indicating whether to resize the shape on target update. If true, the new size is taken from the
     * target bounds. Otherwise the currently defined size is kept.
     */
    private boolean adjustToTarget = true;

    public RoundRectangleShape(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }

    public RoundRectangleShape(Rect rect) {
        this(rect, false);
    }

    public RoundRectangleShape(Rect rect, boolean fullWidth) {
        this.fullWidth = fullWidth;
        height = rect.height();
        if (fullWidth) {
            width = Integer.MAX_VALUE;
        } else {
            width = rect.width();
        }
        init();

    }

    public boolean isAdjustToTarget() {
        return adjustToTarget;
    }

    public void setAdjustToTarget(boolean adjustToTarget) {
        this.adjustToTarget = adjustToTarget;
    }

    private void init() {

        // Centered on the origin so draw only has to offset by the center. Integer division
        // truncates: width 101 gives left -50, right 50, and width 1 gives an empty rect.
        rect = new Rect(-width / 2, -height / 2, width / 2, height / 2);

    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {

        // An empty rect, such as zero width or height, draws nothing even when padding is set.
        if (!rect.isEmpty()) {
            canvas.drawOval(x + rect.left - padding, y + rect.top - padding, x + rect.right + padding,
                    y + rect.bottom + padding, paint);
        }
    }

    @Override
    public void updateTarget(Target target) {
        if (adjustToTarget) {
            // Only the size of the bounds is used. Their position is ignored, since draw receives
            // the center.
            Rect nRect = target.getBounds();
            height = nRect.height();
            if (fullWidth) {
                width = Integer.MAX_VALUE;
            } else {
                width = nRect.width();
            }
            init();
        }
    }

    @Override
    public int getTotalRadius() {
        // Uses height only, so width never affects the radius. Height 40 with padding 10 gives 30.
        return height / 2 + padding;
    }

    /**
     * Set the distance added around the shape when drawing it.
     *
     * @param padding distance in pixels
     */
    @Override
    public void setPadding(int padding) {
        this.padding = padding;

    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

}
