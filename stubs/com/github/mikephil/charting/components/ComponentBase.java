package com.github.mikephil.charting.components;

// Stand-in for MPAndroidChart's chart component base (the chart library is not served): holds
// the enabled flag the app sets.

public class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
