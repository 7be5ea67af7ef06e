package com.ui.materialshowcaseview.target;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * What a showcase points at: its centre and its bounds, in screen coordinates.
 */
public interface Target {

    Point getPoint();

    Rect getBounds();
}
