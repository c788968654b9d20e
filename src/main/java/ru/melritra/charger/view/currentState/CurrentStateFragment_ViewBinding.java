/*
 * Connects the current-state fragment to its inflated layout. The constructor looks up each
 * required view by id and writes it into a field of the fragment. It also attaches click listeners
 * to four views, which call the fragment's stop, reconnect, charge and service handlers. unbind
 * reverses both steps. The fragment may read its view fields only after the constructor has run,
 * and unbind may run only once for each binding.
 */
package ru.melritra.charger.view.currentState;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import ru.melritra.charger.R;

public class CurrentStateFragment_ViewBinding implements Unbinder {
  private CurrentStateFragment target;

  /**
   * Raw view of the stop button, kept so that unbind can remove its listener. The fragment's own
   * stopButton field holds the same view cast to Button.
   */
  private View stopButtonView;

  /**
   * The error view has no fragment field. It is looked up only to receive the reconnect listener,
   * and this reference exists so unbind can clear it.
   */
  private View errorView;

  private View chargingButtonView;

  private View serviceButtonView;

  /**
   * Each findRequired lookup fails with an exception when the id is missing from source, and the
   * message includes the quoted description. The lookups run in order, so a layout without one of
   * these ids stops binding at that point.
   */
  public CurrentStateFragment_ViewBinding(final CurrentStateFragment target, View source) {
    this.target = target;

    target.subStateImage = Utils.findRequiredViewAsType(source, R.id.subStateImage, "field 'subStateImage'", AppCompatImageView.class);
    target.voltageValue = Utils.findRequiredViewAsType(source, R.id.voltageValue, "field 'voltageValue'", TextView.class);
    target.chargeAmperageValue = Utils.findRequiredViewAsType(source, R.id.chargeAmperageValue, "field 'chargeAmperageValue'", TextView.class);
    target.dischargeAmperageValue = Utils.findRequiredViewAsType(source, R.id.dischargeAmperageValue, "field 'dischargeAmperageValue'", TextView.class);
    target.giveEnergyValue = Utils.findRequiredViewAsType(source, R.id.giveEnergyValue, "field 'giveEnergyValue'", TextView.class);
    target.batteryTime = Utils.findRequiredViewAsType(source, R.id.batteryTime, "field 'batteryTime'", TextView.class);
    target.batteryState = Utils.findRequiredViewAsType(source, R.id.batteryState, "field 'batteryState'", TextView.class);
    target.batteryTypeValue = Utils.findRequiredViewAsType(source, R.id.batteryTypeValue, "field 'batteryTypeValue'", TextView.class);
    target.capacityValue = Utils.findRequiredViewAsType(source, R.id.capacityValue, "field 'capacityValue'", TextView.class);
    target.chargeModeValue = Utils.findRequiredViewAsType(source, R.id.chargeModeValue, "field 'chargeModeValue'", TextView.class);
    target.maxVoltageValue = Utils.findRequiredViewAsType(source, R.id.maxVoltageValue, "field 'maxVoltageValue'", TextView.class);
    target.maxAmperageValue = Utils.findRequiredViewAsType(source, R.id.maxAmperageValue, "field 'maxAmperageValue'", TextView.class);
    target.chargeLayout = Utils.findRequiredViewAsType(source, R.id.chargeLayout, "field 'chargeLayout'", LinearLayout.class);
    View view;
    // The stop button is both a bound field and a click target. It is looked up once here, cast to
    // Button for the field, and the same view instance then gets the listener.
    view = Utils.findRequiredView(source, R.id.stopButton, "field 'stopButton' and method 'onStopClick'");
    target.stopButton = Utils.castView(view, R.id.stopButton, "field 'stopButton'", Button.class);
    stopButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onStopClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopClick();
      }
    });
    target.workChargeLayout = Utils.findRequiredViewAsType(source, R.id.workChargeLayout, "field 'workChargeLayout'", RelativeLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    // A tap on the error view asks the fragment to reconnect. It is the only binding here that
    // touches the connection directly instead of a charger action.
    view = Utils.findRequiredView(source, R.id.errorView, "method 'reconnect'");
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reconnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.chargingButton, "method 'onChargeClick'");
    chargingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChargeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceButton, "method 'onServiceClick'");
    serviceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick();
      }
    });
  }

  @Override
  public void unbind() {
    CurrentStateFragment target = this.target;
    // target works as a bound-or-cleared flag: a second unbind finds it null and throws rather
    // than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so that it no longer holds views from a destroyed
    // layout. After this, any access to them throws NullPointerException.
    target.subStateImage = null;
    target.voltageValue = null;
    target.chargeAmperageValue = null;
    target.dischargeAmperageValue = null;
    target.giveEnergyValue = null;
    target.batteryTime = null;
    target.batteryState = null;
    target.batteryTypeValue = null;
    target.capacityValue = null;
    target.chargeModeValue = null;
    target.maxVoltageValue = null;
    target.maxAmperageValue = null;
    target.chargeLayout = null;
    target.stopButton = null;
    target.workChargeLayout = null;
    target.mChart = null;

    // The listeners are removed before the references are dropped, so the views can no longer call
    // back into a fragment that has been unbound.
    stopButtonView.setOnClickListener(null);
    stopButtonView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    chargingButtonView.setOnClickListener(null);
    chargingButtonView = null;
    serviceButtonView.setOnClickListener(null);
    serviceButtonView = null;
  }
}
