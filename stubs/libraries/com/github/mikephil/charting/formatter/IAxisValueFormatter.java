package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for MPAndroidChart's IAxisValueFormatter (no Maven repository which the build uses has
 * the library): turns an axis value into its label, as the app's Time/Voltage/Amp axis formatters
 * implement it.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
