// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting.data), written from the app's
// calls: new BarData(dataSet), setBarWidth(width in x units), setValueTextColor.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {

    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;
    private int valueTextColor = 0xFF000000;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    /** Bar width in x-axis units: 1 is the distance between two whole x values. */
    public void setBarWidth(float width) {
        this.barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public int getEntryCount() {
        int n = 0;
        for (BarDataSet set : dataSets) {
            n += set.getEntryCount();
        }
        return n;
    }
}
