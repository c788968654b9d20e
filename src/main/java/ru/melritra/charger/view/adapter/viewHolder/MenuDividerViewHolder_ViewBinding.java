/*
 * Binds the single RelativeLayout field of MenuDividerViewHolder from the item view and clears it
 * on unbind.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class MenuDividerViewHolder_ViewBinding implements Unbinder {
  private MenuDividerViewHolder target;

  public MenuDividerViewHolder_ViewBinding(MenuDividerViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MenuDividerViewHolder target = this.target;
    // A second unbind throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
