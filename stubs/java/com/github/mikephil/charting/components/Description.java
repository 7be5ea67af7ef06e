// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components), written from the
// app's calls: chart.getDescription().setEnabled(false). It holds no text, so it never draws anything.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
