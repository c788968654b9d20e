package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart's MarkerView (no Maven repository which the build uses has the
 * library): a RelativeLayout that inflates the given layout resource into itself. refreshContent
 * measures and lays the view out at its wrapped size; getOffset is (0, 0) unless a subclass
 * overrides it. The stand-in LineChart does not draw the marker, so setChartView keeps nothing.
 */
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(LineChart chart) {
    }

    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }

    /**
     * Subclasses set their content first and call this last, so the size reflects the new content.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
