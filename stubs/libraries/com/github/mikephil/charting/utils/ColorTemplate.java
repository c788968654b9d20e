package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's ColorTemplate (no Maven repository which the build uses has the
 * library): only colorWithAlpha, which replaces the alpha byte of an ARGB colour.
 */
public class ColorTemplate {

    public static int colorWithAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
    }
}
