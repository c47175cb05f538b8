package com.github.mikephil.charting.components;

// Stand-in for MPAndroidChart's axis base (the chart library is not served). The app calls some
// members under short names (h, i, I, J, K); they are kept under those names and only store what
// they are given.

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;
    private int h;
    private float i;
    private boolean flagI = true;
    private boolean flagJ = true;
    private boolean flagK = true;

    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }
    public int getLabelCount() { return labelCount; }

    public void h(int value) { h = value; }
    public void i(float value) { i = value; }
    public void I(boolean value) { flagI = value; }
    public void J(boolean value) { flagJ = value; }
    public void K(boolean value) { flagK = value; }
}
