/*
 * Wires all ten view fields of the event record holder, including the layout that wraps the
 * absolute time, from the item view by id. unbind clears all ten, and it may run only once per
 * binding.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class EventRecordViewHolder_ViewBinding implements Unbinder {
  private EventRecordViewHolder target;

  @UiThread
  public EventRecordViewHolder_ViewBinding(EventRecordViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the named field in its message if the id is missing from the layout
    // or the view is not of the requested class, so a layout mismatch surfaces at bind time.
    target.stateImage = Utils.findRequiredViewAsType(source, R.id.stateImage, "field 'stateImage'", AppCompatImageView.class);
    target.event = Utils.findRequiredViewAsType(source, R.id.event, "field 'event'", AppCompatTextView.class);
    target.workMode = Utils.findRequiredViewAsType(source, R.id.workMode, "field 'workMode'", AppCompatTextView.class);
    target.relTime = Utils.findRequiredViewAsType(source, R.id.relTime, "field 'relTime'", AppCompatTextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", AppCompatTextView.class);
    target.absTimeLayout = Utils.findRequiredViewAsType(source, R.id.absTimeLayout, "field 'absTimeLayout'", RelativeLayout.class);
    target.absTime = Utils.findRequiredViewAsType(source, R.id.absTime, "field 'absTime'", AppCompatTextView.class);
    target.voltage = Utils.findRequiredViewAsType(source, R.id.voltage, "field 'voltage'", AppCompatTextView.class);
    target.amperage = Utils.findRequiredViewAsType(source, R.id.amperage, "field 'amperage'", AppCompatTextView.class);
    target.charge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'charge'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventRecordViewHolder target = this.target;
    // The guard relies on target being nulled right after the check. A repeated unbind therefore
    // throws instead of clearing fields on an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateImage = null;
    target.event = null;
    target.workMode = null;
    target.relTime = null;
    target.state = null;
    target.absTimeLayout = null;
    target.absTime = null;
    target.voltage = null;
    target.amperage = null;
    target.charge = null;
  }
}
