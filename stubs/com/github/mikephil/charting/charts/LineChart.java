/*
 * Keeps the settings and data the app sets and draws nothing, unlike MPAndroidChart's LineChart,
 * which renders lines, axes and legend and handles touch; here the stored flags and offsets change
 * nothing on screen.
 */
package com.github.mikephil.charting.charts;

// Stand-in for MPAndroidChart's LineChart (the chart library is not served): a plain view that
// keeps the settings and the data the calculator's price graph sets on it, and draws nothing.
// Only the members the app calls are here.

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private LineData data;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawBorders;
    private int maxVisibleValueCount = 100;
    private float minOffset;
    private float extraTopOffset, extraRightOffset, extraBottomOffset, extraLeftOffset;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public XAxis getXAxis() { return xAxis; }

    public LineData getData() { return data; }
    /**
     * Only stores the data and asks for a redraw; the library's setData also works out the axis
     * ranges from the data sets.
     */
    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }
    public void setMinOffset(float offset) { minOffset = offset; }
    public void setExtraTopOffset(float offset) { extraTopOffset = offset; }
    public void setExtraRightOffset(float offset) { extraRightOffset = offset; }
    public void setExtraBottomOffset(float offset) { extraBottomOffset = offset; }
    public void setExtraLeftOffset(float offset) { extraLeftOffset = offset; }
}
