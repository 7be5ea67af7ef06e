// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data), written from the app's
// calls: new BarEntry(index, value, bean).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
