/*
 * Butter Knife binding that looks up the activity's background layout and assigns it to the
 * annotated field, after the base binding has handled the inherited views. unbind can run only
 * once: it sets target to null, so a second call throws IllegalStateException.
 */
package ru.melritra.charger.view.slash;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import ru.melritra.charger.R;
import ru.melritra.charger.view.base.view.BaseMvpActivity_ViewBinding;

public class SlashActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private SlashActivity target;

  public SlashActivity_ViewBinding(SlashActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SlashActivity_ViewBinding(SlashActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if no view has the background id or if that view is not a RelativeLayout.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SlashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;

    super.unbind();
  }
}
