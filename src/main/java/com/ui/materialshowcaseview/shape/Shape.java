package com.ui.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ui.materialshowcaseview.target.Target;

/**
 * A shape is a interface for different shapes to draw it's own custom shape.
 *
 */
public interface Shape {
    /**
     * Draw the shape
     *
     * @param canvas the canvas to draw on
     * @param paint  the paint to use while drawing
     * @param centerX the horizontal center where the shape needs to be drawn towards.
     * @param centerY the vertical center where the shape needs to be drawn towards.
     */
    void draw(Canvas canvas, Paint paint, int centerX, int centerY);

    /**
     * Reconfigure the target for this shape
     *
     * @param target the new target
     */
    void updateTarget(Target target);

    /**
     * The total radius this shape uses
     *
     * @return the radius
     */
    int getTotalRadius();

    /**
     * Allow the shape to adjust its size based on an additional, desired padding
     *
     * @param padding the padding in pixels
     */
    void setPadding(int padding);
	/**
	 * Unpadded size of the shape. NoShape returns 0 for both, and a full-width RoundRectangleShape
	 * reports Integer.MAX_VALUE as its width.
	 */
	int getWidth();
	int getHeight();
}
