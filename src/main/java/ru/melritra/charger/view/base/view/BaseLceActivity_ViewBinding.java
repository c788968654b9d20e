/*
 * ButterKnife binding for BaseLceActivity. The constructor finds R.id.toolbar in the decor view,
 * or in a given root, and stores it in the activity's toolbar field; unbind clears that field and
 * the target.
 */
package ru.melritra.charger.view.base.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class BaseLceActivity_ViewBinding implements Unbinder {
  private BaseLceActivity target;

  @UiThread
  public BaseLceActivity_ViewBinding(BaseLceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLceActivity_ViewBinding(BaseLceActivity target, View source) {
    this.target = target;

    // The lookup is optional, so a layout without R.id.toolbar leaves toolbar null instead of
    // throwing.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLceActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
