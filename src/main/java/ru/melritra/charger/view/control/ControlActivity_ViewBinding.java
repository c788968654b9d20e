/*
 * Binds ControlActivity's bottom navigation on top of the base activity's bindings, which the
 * superclass constructor and unbind handle. The single-argument constructor binds against the
 * window's decor view.
 */
package ru.melritra.charger.view.control;

import android.view.View;

import androidx.annotation.UiThread;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import butterknife.internal.Utils;

import ru.melritra.charger.R;
import ru.melritra.charger.view.base.view.BaseMvpActivity_ViewBinding;

/**
 * ButterKnife binding. It looks up the bottom navigation by id on construction and clears it on
 * unbind.
 */
public class ControlActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ControlActivity target;

  @UiThread
  public ControlActivity_ViewBinding(ControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlActivity_ViewBinding(ControlActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at once, naming the field, if the view is missing or is not a BottomNavigationView.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    ControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws at the check above instead of
    // clearing twice.
    this.target = null;

    target.navigation = null;

    // This class clears its own field first, then the base class clears the rest.
    super.unbind();
  }
}
