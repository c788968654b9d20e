/*
 * Labels the current (y) axis of a chart: each value keeps at most one fraction digit and gets "
 * A" appended, e.g. 12.34 becomes "12.3 A" and 0.5 becomes ".5 A".
 */
package ru.melritra.charger.ui.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class AmpYAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public AmpYAxisValueFormatter() {
        mFormat =  new DecimalFormat("##.#");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value).concat(" A");
    }
}
