package com.github.mikephil.charting.data;

// Stand-in for MPAndroidChart's line chart data (the chart library is not served).

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<ILineDataSet> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }
}
