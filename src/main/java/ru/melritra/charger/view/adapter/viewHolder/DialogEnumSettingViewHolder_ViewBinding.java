/*
 * Assigns the enum setting holder's title and value views from the item view by their ids. unbind
 * nulls them and throws if the binding was already cleared.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class DialogEnumSettingViewHolder_ViewBinding implements Unbinder {
  private DialogEnumSettingViewHolder target;

  @UiThread
  public DialogEnumSettingViewHolder_ViewBinding(DialogEnumSettingViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogEnumSettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.value = null;
  }
}
