package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's Utils (no Maven repository which the build uses has the library):
 * only formatNumber, which prints a number with the given count of fraction digits, grouped by
 * thousands if asked (default locale).
 */
public class Utils {

    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        DecimalFormat format = new DecimalFormat(separateThousands ? "#,##0" : "0");
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        return format.format(number);
    }
}
