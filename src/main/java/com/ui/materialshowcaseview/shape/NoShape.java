/*
 * Implements Shape as an empty placeholder. Drawing, target updates and padding do nothing, and
 * radius, width and height are always zero, so any code that sizes itself around this shape
 * reserves no space.
 */
package com.ui.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ui.materialshowcaseview.target.Target;

/**
 * Special {@link Shape} which has no width or height.
 */
public class NoShape implements Shape {
    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        // NO OP
    }

    @Override
    public void updateTarget(Target newTarget) {
        // NO OP
    }

    @Override
    public int getTotalRadius() {
        return 0;
    }

    @Override
    public void setPadding(int padding) {
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }
}
