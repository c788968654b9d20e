/*
 * Looks up the RelativeLayout with id layout for MenuSmallDividerViewHolder and releases it again
 * in unbind.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class MenuSmallDividerViewHolder_ViewBinding implements Unbinder {
  private MenuSmallDividerViewHolder target;

  public MenuSmallDividerViewHolder_ViewBinding(MenuSmallDividerViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if source has no view with this id or it is not a RelativeLayout.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MenuSmallDividerViewHolder target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
