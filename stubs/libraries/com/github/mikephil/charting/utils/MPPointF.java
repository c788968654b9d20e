package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's MPPointF (no Maven repository which the build uses has the
 * library): a plain float point, used for a marker's offset.
 */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
