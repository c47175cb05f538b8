package com.github.mikephil.charting.components;

// Stand-in for MPAndroidChart's y axis (the chart library is not served). j and H are the short
// names the app calls; they only store what they are given.

public class YAxis extends AxisBase {
    private float j;
    private float h;

    public void j(float value) { j = value; }
    public void H(float value) { h = value; }
}
