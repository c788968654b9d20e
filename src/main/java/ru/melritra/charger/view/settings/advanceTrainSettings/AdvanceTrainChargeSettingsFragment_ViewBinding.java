/*
 * Connects the fragment to its inflated layout. The constructor finds the list and swipe container
 * and stores them in the fragment's fields. It also attaches click listeners on the error view,
 * reset button and start button that call reconnect, clickOnAdvSettings and saveMainSettings.
 * unbind reverses all of this and can run only once per instance.
 */
package ru.melritra.charger.view.settings.advanceTrainSettings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class AdvanceTrainChargeSettingsFragment_ViewBinding implements Unbinder {
  private AdvanceTrainChargeSettingsFragment target;

  /**
   * The clicked views are kept only so unbind can detach their listeners.
   */
  private View errorView;

  private View resetButton;

  private View startButton;

  public AdvanceTrainChargeSettingsFragment_ViewBinding(final AdvanceTrainChargeSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    // The "required" lookup fails with an exception naming the field when the layout lacks this
    // id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'swipeView'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.errorView, "method 'reconnect'");
    errorView = view;
    // A debouncing listener suppresses rapid repeated clicks before calling the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reconnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.resetButton, "method 'clickOnAdvSettings'");
    resetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnAdvSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.startButton, "method 'saveMainSettings'");
    startButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveMainSettings();
      }
    });
  }

  @Override
  public void unbind() {
    AdvanceTrainChargeSettingsFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the fragment stops referencing views of a destroyed layout.
    target.recyclerView = null;
    target.swipeView = null;

    // Removing the listeners breaks the views' references back to the fragment.
    errorView.setOnClickListener(null);
    errorView = null;
    resetButton.setOnClickListener(null);
    resetButton = null;
    startButton.setOnClickListener(null);
    startButton = null;
  }
}
