package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's CandleEntry (no Maven repository which the build uses has the
 * library): an Entry whose y is the middle of high and low; only the high value is kept, as the app
 * only reads getHigh() (in ChartMarkerView) and never creates one.
 */
public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
