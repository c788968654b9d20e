package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's ComponentBase (no Maven repository which the build uses has the
 * library): keeps the enabled flag and text colour shared by the axes, the legend and the
 * description; no text is drawn, so setTextSize keeps nothing.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextSize(float size) {
    }
}
