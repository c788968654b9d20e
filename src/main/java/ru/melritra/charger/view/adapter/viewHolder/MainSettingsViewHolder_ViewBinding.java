/*
 * Assigns MainSettingsViewHolder's three value TextViews from the item view by id, and sets them
 * back to null in unbind.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class MainSettingsViewHolder_ViewBinding implements Unbinder {
  private MainSettingsViewHolder target;

  /**
   * A missing id, or a view that is not a TextView, makes the lookup throw with the field name in
   * the message.
   */
  public MainSettingsViewHolder_ViewBinding(MainSettingsViewHolder target, View source) {
    this.target = target;

    target.chargeModeValue = Utils.findRequiredViewAsType(source, R.id.chargeModeValue, "field 'chargeModeValue'", TextView.class);
    target.batteryTypeValue = Utils.findRequiredViewAsType(source, R.id.batteryTypeValue, "field 'batteryTypeValue'", TextView.class);
    target.capacityValue = Utils.findRequiredViewAsType(source, R.id.capacityValue, "field 'capacityValue'", TextView.class);
  }

  @Override
  public void unbind() {
    MainSettingsViewHolder target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeModeValue = null;
    target.batteryTypeValue = null;
    target.capacityValue = null;
  }
}
