package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (no Maven repository which the build uses has the
 * library): only the enabled flag, text colour and size of ComponentBase. Nothing is drawn for it.
 */
public class Description extends ComponentBase {
}
