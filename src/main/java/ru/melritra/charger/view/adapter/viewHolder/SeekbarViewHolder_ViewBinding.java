/*
 * Connects SeekbarViewHolder's title, value, min, max and SeekBar fields to the views of its item
 * layout, and clears them in unbind.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class SeekbarViewHolder_ViewBinding implements Unbinder {
  private SeekbarViewHolder target;

  public SeekbarViewHolder_ViewBinding(SeekbarViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when source has no view with that id or the view has
    // the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    // The minValue and maxValue fields are read from the ids min and max.
    target.minValue = Utils.findRequiredViewAsType(source, R.id.min, "field 'minValue'", TextView.class);
    target.maxValue = Utils.findRequiredViewAsType(source, R.id.max, "field 'maxValue'", TextView.class);
    target.valueBar = Utils.findRequiredViewAsType(source, R.id.valueBar, "field 'valueBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    SeekbarViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.value = null;
    target.minValue = null;
    target.maxValue = null;
    target.valueBar = null;
  }
}
