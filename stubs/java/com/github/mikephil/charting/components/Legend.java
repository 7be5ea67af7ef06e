// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components), written from the app's
// calls: chart.getLegend().setEnabled(false). The app's only data set has an empty label, so there is
// nothing for a legend to show.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
