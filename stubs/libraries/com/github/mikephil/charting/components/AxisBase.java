package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart's AxisBase (not served by any registry here): keeps the grid-line
 * flag, granularity, fixed minimum/maximum and value formatter the app sets. LineChart's onDraw
 * uses a fixed minimum/maximum as the scale of the data sets bound to the axis.
 */
public abstract class AxisBase extends ComponentBase {

    protected boolean mDrawGridLines = true;
    protected float mGranularity = 1f;
    protected float mAxisMinimum;
    protected float mAxisMaximum;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected IAxisValueFormatter mAxisValueFormatter;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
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
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }
}
