package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (no Maven repository which the build uses has the library):
 * an AxisBase for the left or the right side of the chart; data sets name their side with
 * AxisDependency.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
