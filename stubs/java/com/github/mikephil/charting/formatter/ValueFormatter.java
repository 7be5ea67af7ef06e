// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter), written from the
// app's calls: subclasses override getFormattedValue(float) for axis labels and bar values, and call
// super.getFormattedValue for the default text.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("#,##0.#");

    /** The default text: the number with at most one decimal, grouped in thousands. */
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
