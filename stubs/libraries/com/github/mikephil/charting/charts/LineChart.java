package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Stand-in for MPAndroidChart's LineChart (no Maven repository which the build uses has the
 * library): a View that keeps the LineData, the x axis, the left and right y axes, the legend and
 * the description the app gives it, and draws each data set's entries as a plain polyline in the
 * set's colour, scaled to the view. X is scaled over all entries; y over the entries bound to the
 * same axis side, or over that axis' minimum/maximum where the app fixed them. It handles no
 * touches and draws no axes, labels, legend, marker or highlight, so the setters for those take
 * their values and keep nothing.
 */
public class LineChart extends View {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mLinePath = new Path();

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getLineData() {
        return mData;
    }

    /**
     * Drops the data; the chart draws nothing until new data is set.
     */
    public void clear() {
        mData = null;
        invalidate();
    }

    /**
     * Nothing is cached, so the next onDraw already uses the current entries.
     */
    public void notifyDataSetChanged() {
    }

    public void highlightValues(Highlight[] highs) {
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setMarker(MarkerView marker) {
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setKeepPositionOnRotation(boolean keepPositionOnRotation) {
    }

    public void setDragDecelerationFrictionCoef(float newValue) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null)
            return;

        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
            }
        }
        if (minX > maxX)
            return;

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float density = getResources().getDisplayMetrics().density;
        float rangeX = maxX > minX ? maxX - minX : 1f;

        for (LineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() < 2)
                continue;
            float[] yRange = getYRange(set.getAxisDependency());
            float rangeY = yRange[1] > yRange[0] ? yRange[1] - yRange[0] : 1f;

            mLinePath.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - minX) / rangeX * width;
                float py = top + height - (e.getY() - yRange[0]) / rangeY * height;
                if (i == 0)
                    mLinePath.moveTo(px, py);
                else
                    mLinePath.lineTo(px, py);
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(mLinePath, mLinePaint);
        }
    }

    /**
     * The y range of one axis side: the axis' fixed minimum/maximum where set, otherwise the
     * smallest/largest y of the entries bound to that side.
     */
    private float[] getYRange(YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getAxisDependency() != dependency)
                continue;
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        YAxis axis = getAxis(dependency);
        if (axis.isAxisMinCustom())
            min = axis.getAxisMinimum();
        if (axis.isAxisMaxCustom())
            max = axis.getAxisMaximum();
        return new float[]{min, max};
    }
}
