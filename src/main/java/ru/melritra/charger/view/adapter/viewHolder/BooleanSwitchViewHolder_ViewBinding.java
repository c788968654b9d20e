/*
 * Looks up each view the switch holder needs by its id from the item view and assigns it to the
 * holder's fields. unbind then drops those references once.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class BooleanSwitchViewHolder_ViewBinding implements Unbinder {
  private BooleanSwitchViewHolder target;

  @UiThread
  public BooleanSwitchViewHolder_ViewBinding(BooleanSwitchViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.switchValue = Utils.findRequiredViewAsType(source, R.id.switchValue, "field 'switchValue'", TextView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BooleanSwitchViewHolder target = this.target;
    // A second unbind fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.switchValue = null;
    target.switchCompat = null;
  }
}
