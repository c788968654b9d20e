package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (not served by any registry here): only the enabled
 * flag, text colour and size of ComponentBase. Nothing is drawn for it.
 */
public class Description extends ComponentBase {
}
