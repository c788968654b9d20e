/*
 * Fills the device holder's five view fields by looking up their ids in the item view. This
 * includes the public informationButton, which other code can then reach. unbind nulls all five
 * and lets the binding be cleared only once.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class DeviceViewHolder_ViewBinding implements Unbinder {
  private DeviceViewHolder target;

  @UiThread
  public DeviceViewHolder_ViewBinding(DeviceViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with that field's name in the message if the id is absent or the view has
    // another type.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'textViewTitle'", TextView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.deviceAddress, "field 'textViewAddress'", TextView.class);
    target.textViewRssi = Utils.findRequiredViewAsType(source, R.id.textDeviceRssi, "field 'textViewRssi'", TextView.class);
    target.informationButton = Utils.findRequiredViewAsType(source, R.id.buttonMore, "field 'informationButton'", ImageView.class);
    target.textDeviceMode = Utils.findRequiredViewAsType(source, R.id.textDeviceMode, "field 'textDeviceMode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceViewHolder target = this.target;
    // The target is taken and nulled first, so a repeated unbind is caught as an error rather than
    // nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewAddress = null;
    target.textViewRssi = null;
    target.informationButton = null;
    target.textDeviceMode = null;
  }
}
