// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data), written from the app's calls:
// entry.getX() and entry.getData() in an axis formatter.
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** The object handed to the constructor, or null. */
    public Object getData() {
        return data;
    }
}
