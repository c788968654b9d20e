package ru.melritra.charger.view.menu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

/**
 * Links MenuFragment to its layout. The constructor looks up recyclerView and logOff in the source
 * view and throws if either is missing. logOff clicks go through a debouncing listener to
 * onLogoutClicked. unbind clears target first, so a second unbind throws IllegalStateException.
 */
public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  /**
   * Kept so unbind can detach the click listener; otherwise the view would still refer to the
   * fragment.
   */
  private View logOffView;

  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.logOff, "method 'onLogoutClicked'");
    logOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLogoutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    logOffView.setOnClickListener(null);
    logOffView = null;
  }
}
