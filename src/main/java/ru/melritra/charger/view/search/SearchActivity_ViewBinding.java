/*
 * Binds SearchActivity's views in two layers. The base LCE binding runs first through super, then
 * this class adds the recycler view. unbind reverses the order: it clears its own field before
 * calling the base unbind.
 */
package ru.melritra.charger.view.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ru.melritra.charger.R;
import ru.melritra.charger.view.base.view.BaseLceActivity_ViewBinding;

/**
 * ButterKnife binding. It looks up the list of chargers by id on construction and clears it on
 * unbind.
 */
public class SearchActivity_ViewBinding extends BaseLceActivity_ViewBinding {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no view given, lookups start from the window's decor view, so the activity's content
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Nulling target here makes a second unbind throw, instead of clearing the base bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
