package com.github.mikephil.charting.data;

// Stand-in for MPAndroidChart's line data set (the chart library is not served): holds the points
// and the label. The style setters the app calls under short names (n0, o0, p0, q0, x0, y0, z0)
// are kept under those names and only store what they are given.

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int n0;
    private boolean o0;
    private boolean p0;
    private int q0;
    private boolean x0;
    private float y0;
    private boolean z0;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    @Override
    public List<Entry> getEntries() { return entries; }
    @Override
    public int getEntryCount() { return entries.size(); }
    public String getLabel() { return label; }

    public void n0(int value) { n0 = value; }
    public void o0(boolean value) { o0 = value; }
    public void p0(boolean value) { p0 = value; }
    public void q0(int value) { q0 = value; }
    public void x0(boolean value) { x0 = value; }
    public void y0(float value) { y0 = value; }
    public void z0(boolean value) { z0 = value; }
}
