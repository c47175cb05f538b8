package com.github.mikephil.charting.components;

// Stand-in for MPAndroidChart's chart legend (the chart library is not served).

public class Legend extends ComponentBase {
}
