/*
 * Connects the fragment's view fields to the inflated layout and wires the error view's click to
 * reconnect, then undoes all of it in unbind. The constructor looks up each id under source and
 * casts it to the field's type. A missing or wrongly typed view fails at once, and the quoted
 * field or method name appears in the error. Clicks go through a debouncing listener, so taps in
 * quick succession are collapsed. unbind nulls every bound field and detaches the click listener,
 * and it works only once per binding.
 */
package ru.melritra.charger.view.chart.finishTrainChart;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import ru.melritra.charger.R;

public class FinishTrainChartFragment_ViewBinding implements Unbinder {
  private FinishTrainChartFragment target;

  /**
   * Holds the error view, which has no field in the fragment, so unbind can remove its click
   * listener later.
   */
  private View view7f0900cf;

  @UiThread
  public FinishTrainChartFragment_ViewBinding(final FinishTrainChartFragment target, View source) {
    this.target = target;

    View view;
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
    target.firstChargeDuration = Utils.findRequiredViewAsType(source, R.id.firstChargeDuration, "field 'firstChargeDuration'", AppCompatTextView.class);
    target.dischargeDuration = Utils.findRequiredViewAsType(source, R.id.dischargeDuration, "field 'dischargeDuration'", AppCompatTextView.class);
    target.finishChargeDuration = Utils.findRequiredViewAsType(source, R.id.finishChargeDuration, "field 'finishChargeDuration'", AppCompatTextView.class);
    target.firstChargeGivenCharge = Utils.findRequiredViewAsType(source, R.id.firstChargeGivenCharge, "field 'firstChargeGivenCharge'", AppCompatTextView.class);
    target.dischargeGivenCharge = Utils.findRequiredViewAsType(source, R.id.dischargeGivenCharge, "field 'dischargeGivenCharge'", AppCompatTextView.class);
    target.finishChargeGivenCharge = Utils.findRequiredViewAsType(source, R.id.finishChargeGivenCharge, "field 'finishChargeGivenCharge'", AppCompatTextView.class);
    // Required even though it only carries a click handler; a layout without errorView fails here.
    view = Utils.findRequiredView(source, R.id.errorView, "method 'reconnect'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reconnect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishTrainChartFragment target = this.target;
    // The first unbind clears target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.firstChargeDuration = null;
    target.dischargeDuration = null;
    target.finishChargeDuration = null;
    target.firstChargeGivenCharge = null;
    target.dischargeGivenCharge = null;
    target.finishChargeGivenCharge = null;

    // Removes the listener so the view no longer calls back into the fragment after unbinding.
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
  }
}
