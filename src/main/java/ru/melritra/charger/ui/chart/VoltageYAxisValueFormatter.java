/*
 * Labels the voltage (y) axis: values keep at most one fraction digit and get " V" appended, e.g.
 * 4.16 becomes "4.2 V" and 12 becomes "12 V".
 */
package ru.melritra.charger.ui.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class VoltageYAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public VoltageYAxisValueFormatter() {
        mFormat =  new DecimalFormat("##.#");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value).concat(" V");
    }
}
