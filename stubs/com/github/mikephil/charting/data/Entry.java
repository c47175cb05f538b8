package com.github.mikephil.charting.data;

// Stand-in for MPAndroidChart's chart point (the chart library is not served).

import android.graphics.drawable.Drawable;

public class Entry {
    private final float x;
    private final float y;
    private final Drawable icon;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Drawable icon) {
        this.x = x;
        this.y = y;
        this.icon = icon;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public Drawable getIcon() { return icon; }
}
