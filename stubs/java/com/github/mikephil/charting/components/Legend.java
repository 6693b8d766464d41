// Stand-in for MPAndroidChart (not served by the registries): the chart's legend (on or off).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
