/*
 * Looks up the toolbar view in a source view, stores it in SlideActivity.toolbar, and clears that
 * field on unbind.
 */
package ru.melritra.charger.view.base.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class SlideActivity_ViewBinding implements Unbinder {
  private SlideActivity target;

  public SlideActivity_ViewBinding(SlideActivity target) {
    // By default the search starts at the window's decor view, so the whole window hierarchy is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public SlideActivity_ViewBinding(SlideActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SlideActivity target = this.target;
    // Unbinding works only once, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
