package com.github.mikephil.charting.listener;

/**
 * Stand-in for MPAndroidChart's ChartTouchListener (no Maven repository which the build uses has
 * the library): only its ChartGesture enum, which the app's OnChartGestureListener implementations
 * receive. The stand-in chart handles no touches, so it never reports a gesture.
 */
public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
