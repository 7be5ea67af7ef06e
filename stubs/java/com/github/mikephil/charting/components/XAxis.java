// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components), written from the app's
// calls: setPosition(XAxis.XAxisPosition.BOTTOM) plus the AxisBase setters.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
