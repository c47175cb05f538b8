package com.github.mikephil.charting.formatter;

// Stand-in for MPAndroidChart's axis value formatter (the chart library is not served).

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
