package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis (no Maven repository which the build uses has the library):
 * an AxisBase with the position setter that the app calls. Nothing is drawn for it.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition pos) {
    }
}
