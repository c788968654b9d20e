/*
 * Checks the text that the chart axis formatters give for time, voltage and current values, with
 * the default locale fixed to US.
 */
package ru.melritra.charger.ui.chart;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AxisValueFormattersTest {

    private final Locale saved = Locale.getDefault();

    /**
     * Fixing Locale.US keeps the decimal separator a dot. The saved default is restored after each
     * test so that other tests see the JVM's own locale.
     */
    @Before
    public void useUsLocale() {
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void timeAxisShowsSecondsAsHoursAndMinutes() {
        TimeXAxisValueFormatter time = new TimeXAxisValueFormatter();
        // Seconds become hours and minutes with the rest truncated: 59 s is still 00:00, and 3725
        // s (1 h 2 min 5 s) shows 01:02. 90000 s shows 25:00 because hours do not wrap at a day.
        assertEquals("00:00", time.getFormattedValue(59f, null));
        assertEquals("01:02", time.getFormattedValue(3725f, null));
        assertEquals("25:00", time.getFormattedValue(90000f, null));
    }

    @Test
    public void voltageAndCurrentAxesShowOneDecimalAndTheUnit() {
        VoltageYAxisValueFormatter volts = new VoltageYAxisValueFormatter();
        AmpYAxisValueFormatter amps = new AmpYAxisValueFormatter();
        // Whole values drop the decimal (14 V, 140 A), fractions keep one digit, and negative
        // currents keep their sign.
        assertEquals("14 V", volts.getFormattedValue(14f, null));
        assertEquals("12.6 V", volts.getFormattedValue(12.6f, null));
        assertEquals("0.5 A", amps.getFormattedValue(0.5f, null));
        assertEquals("-2.3 A", amps.getFormattedValue(-2.3f, null));
        assertEquals("140 A", amps.getFormattedValue(140f, null));
    }
}
