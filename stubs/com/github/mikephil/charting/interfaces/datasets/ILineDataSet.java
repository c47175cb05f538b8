package com.github.mikephil.charting.interfaces.datasets;

// Stand-in for MPAndroidChart's line data set interface (the chart library is not served).

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();

    int getEntryCount();
}
