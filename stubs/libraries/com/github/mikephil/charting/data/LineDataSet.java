package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet (no Maven repository which the build uses has the
 * library): the list of entries it is given (kept as that same list, not a copy, so entries the
 * caller adds to its list are drawn too), its axis side, colour and line width. LineChart draws the entries as a
 * polyline in getColor() at getLineWidth() dp; the other style setters (label, circles, fill,
 * values, highlight) keep nothing.
 */
public class LineDataSet {

    private final List<Entry> mValues;

    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private int mColor = Color.DKGRAY;
    private float mLineWidth = 1f;

    public LineDataSet(List<Entry> yVals, String label) {
        mValues = yVals != null ? yVals : new ArrayList<>();
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public Entry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    /**
     * Nothing is cached, so the chart's next draw already uses the current entries.
     */
    public void notifyDataSetChanged() {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setCircleColor(int color) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setFillColor(int color) {
    }

    public void setFillAlpha(int alpha) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }
}
