package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class MilliSeekbarViewHolder_ViewBinding implements Unbinder {
  private MilliSeekbarViewHolder target;

  /**
   * Assigns the title, value, min, max and SeekBar fields of MilliSeekbarViewHolder from the item
   * view. The min and max fields come from the ids min and max, not from ids matching the field
   * names.
   */
  public MilliSeekbarViewHolder_ViewBinding(MilliSeekbarViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, if the id is absent or the view is
    // of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.minValue = Utils.findRequiredViewAsType(source, R.id.min, "field 'minValue'", TextView.class);
    target.maxValue = Utils.findRequiredViewAsType(source, R.id.max, "field 'maxValue'", TextView.class);
    target.valueBar = Utils.findRequiredViewAsType(source, R.id.valueBar, "field 'valueBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    MilliSeekbarViewHolder target = this.target;
    // unbind runs once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the holder without views until it is bound again.
    target.title = null;
    target.value = null;
    target.minValue = null;
    target.maxValue = null;
    target.valueBar = null;
  }
}
