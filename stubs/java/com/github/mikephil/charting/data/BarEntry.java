// Stand-in for MPAndroidChart (not served by the registries): one bar, x and height y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
