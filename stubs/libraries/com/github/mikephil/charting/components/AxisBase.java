package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart's AxisBase (no Maven repository which the build uses has the
 * library): keeps the fixed minimum/maximum the app sets, which LineChart's onDraw uses as the
 * scale of the data sets bound to the axis. No grid lines or labels are drawn, so the grid-line,
 * granularity and value formatter setters keep nothing.
 */
public abstract class AxisBase extends ComponentBase {

    protected float mAxisMinimum;
    protected float mAxisMaximum;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
    }
}
