package com.github.mikephil.charting.components;

// Stand-in for MPAndroidChart's x axis (the chart library is not served). k and G are the short
// names the app calls; they only store what they are given.

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;
    private float k;
    private int g;

    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition position) { this.position = position; }

    public void k(float value) { k = value; }
    public void G(int value) { g = value; }
}
