/*
 * Connects the fragment's layout to its fields and click handlers. The constructor looks up the
 * recycler and swipe views and attaches debounced listeners that call reconnect,
 * clickOnAdvSettings and saveMainSettings. unbind clears those fields and listeners. It works
 * once: a second call throws, because target is already null.
 */
package ru.melritra.charger.view.settings.advanceMainSettings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class AdvanceMainChargeSettingsFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private AdvanceMainChargeSettingsFragment target;
  private View view7f0900cf;
  private View view7f090181;
  private View view7f0901b2;

  public AdvanceMainChargeSettingsFragment_ViewBinding(final AdvanceMainChargeSettingsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted text names the
    // field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'swipeView'", SwipeRefreshLayout.class);
    view7f0900cf = Utils.findRequiredView(source, R.id.errorView, "method 'reconnect'");
    // The debouncing listener ignores a click that comes right after an earlier one on any bound
    // view, so a double tap on start sends a single request.
    view7f0900cf.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reconnect();
      }
    });
    view7f090181 = Utils.findRequiredView(source, R.id.resetButton, "method 'clickOnAdvSettings'");
    view7f090181.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnAdvSettings();
      }
    });
    view7f0901b2 = Utils.findRequiredView(source, R.id.startButton, "method 'saveMainSettings'");
    view7f0901b2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveMainSettings();
      }
    });
  }

  @Override
  public void unbind() {
    AdvanceMainChargeSettingsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulled so the fragment holds no views after its view is gone.
    target.recyclerView = null;
    target.swipeView = null;

    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f090181.setOnClickListener(null);
    view7f090181 = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
  }
}
