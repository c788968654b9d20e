/*
 * Labels the x axis as hours and minutes from a value in seconds, dropping leftover seconds: 3725
 * gives 62 minutes, shown as "01:02".
 */
package ru.melritra.charger.ui.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class TimeXAxisValueFormatter implements IAxisValueFormatter {

    public TimeXAxisValueFormatter() {

    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast applies before dividing, so fractional seconds are cut first.
        int minutes = (int)value/60;
        return String.format("%02d:%02d",(int)minutes/60,(int)minutes%60);
    }
}
