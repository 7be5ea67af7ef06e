// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data), written from the app's
// calls: new BarDataSet(entries, label), setColor, setValueFormatter.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {

    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF8CEAFF;
    private ValueFormatter valueFormatter;

    /** Keeps the entries in the order given; the list is copied. */
    public BarDataSet(List<? extends Entry> yVals, String label) {
        this.entries = yVals == null ? new ArrayList<>() : new ArrayList<>(yVals);
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The formatter for the numbers drawn over the bars, or null for the chart's default. */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
