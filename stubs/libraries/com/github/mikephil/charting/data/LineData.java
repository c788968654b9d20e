package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData (no Maven repository which the build uses has the
 * library): the ordered data sets of a LineChart. The value-text setters apply to every data set it
 * holds.
 */
public class LineData {

    private final List<LineDataSet> mDataSets;

    public LineData(LineDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public LineDataSet getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size())
            return null;
        return mDataSets.get(index);
    }

    /**
     * Nothing is cached, so the chart's next draw already uses the current entries.
     */
    public void notifyDataChanged() {
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : mDataSets)
            count += set.getEntryCount();
        return count;
    }

    public void setValueTextColor(int color) {
        for (LineDataSet set : mDataSets)
            set.setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        for (LineDataSet set : mDataSets)
            set.setValueTextSize(size);
    }

    public void setDrawValues(boolean enabled) {
        for (LineDataSet set : mDataSets)
            set.setDrawValues(enabled);
    }
}
