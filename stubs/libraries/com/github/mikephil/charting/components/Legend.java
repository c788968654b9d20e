package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (no Maven repository which the build uses has the library):
 * the form, form size, entry spacing and vertical alignment setters that the app calls. Nothing is
 * drawn for it, so they keep nothing.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public void setForm(LegendForm shape) {
    }

    public void setFormSize(float size) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }
}
