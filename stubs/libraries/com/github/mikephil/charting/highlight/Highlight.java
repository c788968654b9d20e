package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight (no Maven repository which the build uses has the
 * library): a highlighted point and its x and y.
 */
public class Highlight {

    private final float mX;
    private final float mY;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
