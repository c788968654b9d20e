/*
 * Marker popup for a highlighted chart point: it inflates the given layout, writes the entry's
 * value into its markerContent text view and sits centered above the point. The chart calls
 * refreshContent for the touched entry and getOffset to place the view.
 */
package ru.melritra.charger.ui.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import ru.melritra.charger.R;

public class ChartMarkerView extends MarkerView {
    /**
     * Up to two fraction digits and at least one integer digit, so 0.5 shows as "0.5".
     */
    NumberFormat dataFormatter = new DecimalFormat("#0.##");
    private TextView markerContent;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must contain a TextView with id markerContent, or later text
        // updates fail.
        markerContent = (TextView) findViewById(R.id.markerContent);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so the marker's bottom center
        // lands on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * Candle entries go through Utils.formatNumber; any other entry shows at most two fraction digits, e.g.
     * 3.14159 as "3.14".
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            markerContent.setText(""+Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            markerContent.setText(dataFormatter.format( e.getY()));
        }

        // The base call measures and lays out the view again, so its size fits the new text.
        super.refreshContent(e, highlight);
    }
}
