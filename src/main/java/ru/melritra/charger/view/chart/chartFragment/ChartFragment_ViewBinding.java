/*
 * Connects ChartFragment to its layout. The constructor looks up each view by id, stores it in the
 * matching fragment field and wires the error view's click to reconnect; unbind undoes all of
 * this. The fragment must call unbind once when its views go away, because a second call throws.
 */
package ru.melritra.charger.view.chart.chartFragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import ru.melritra.charger.R;

public class ChartFragment_ViewBinding implements Unbinder {
    private ChartFragment target;
    private View view7f0900cf;

    public ChartFragment_ViewBinding(final ChartFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the expected
        // class, and the message names the field.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
        target.stateImage = Utils.findRequiredViewAsType(source, R.id.stateImage, "field 'stateImage'", AppCompatImageView.class);
        target.event = Utils.findRequiredViewAsType(source, R.id.event, "field 'event'", AppCompatTextView.class);
        target.workMode = Utils.findRequiredViewAsType(source, R.id.workMode, "field 'workMode'", AppCompatTextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", AppCompatTextView.class);
        target.absTimeLayout = Utils.findRequiredViewAsType(source, R.id.absTimeLayout, "field 'absTimeLayout'", RelativeLayout.class);
        target.absTime = Utils.findRequiredViewAsType(source, R.id.absTime, "field 'absTime'", AppCompatTextView.class);
        target.voltageValue = Utils.findRequiredViewAsType(source, R.id.voltageValue, "field 'voltageValue'", AppCompatTextView.class);
        target.chargeValue = Utils.findRequiredViewAsType(source, R.id.chargeValue, "field 'chargeValue'", AppCompatTextView.class);
        target.ampValue = Utils.findRequiredViewAsType(source, R.id.ampValue, "field 'ampValue'", AppCompatTextView.class);
        View view = Utils.findRequiredView(source, R.id.errorView, "method 'reconnect'");
        // The error view is kept so that unbind can remove the click listener set here.
        view7f0900cf = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap does not start two connection attempts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reconnect();
            }
        });
    }

    @Override
    public void unbind() {
        ChartFragment target = this.target;
        // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after they are destroyed; any
        // later use of them throws a NullPointerException.
        target.swipeRefreshLayout = null;
        target.mChart = null;
        target.stateImage = null;
        target.event = null;
        target.workMode = null;
        target.state = null;
        target.absTimeLayout = null;
        target.absTime = null;
        target.voltageValue = null;
        target.chargeValue = null;
        target.ampValue = null;

        view7f0900cf.setOnClickListener(null);
        view7f0900cf = null;
    }
}
