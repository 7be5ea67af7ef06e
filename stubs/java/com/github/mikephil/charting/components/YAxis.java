// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components), written from the app's
// calls: setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART) plus the AxisBase setters, on the left axis
// (the right one is switched off).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    /** OUTSIDE_CHART puts the labels beside the plot area, INSIDE_CHART over its edge. */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency mDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }
}
