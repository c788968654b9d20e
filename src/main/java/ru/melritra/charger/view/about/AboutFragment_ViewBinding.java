/*
 * Binds the fragment's five text view fields to views found by id under a root view, and clears
 * them again on unbind. findRequiredViewAsType fails when a view is missing or has the wrong type,
 * and names the field in its error message.
 */
package ru.melritra.charger.view.about;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.appVersion = Utils.findRequiredViewAsType(source, R.id.appVersion, "field 'appVersion'", AppCompatTextView.class);
    target.chargeModel = Utils.findRequiredViewAsType(source, R.id.chargeModel, "field 'chargeModel'", AppCompatTextView.class);
    target.serialNumber = Utils.findRequiredViewAsType(source, R.id.serialNumber, "field 'serialNumber'", AppCompatTextView.class);
    target.bleVersion = Utils.findRequiredViewAsType(source, R.id.bleVersion, "field 'bleVersion'", AppCompatTextView.class);
    target.baseVersion = Utils.findRequiredViewAsType(source, R.id.baseVersion, "field 'baseVersion'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws, because target is cleared by the first call, which also nulls the
    // fragment's view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appVersion = null;
    target.chargeModel = null;
    target.serialNumber = null;
    target.bleVersion = null;
    target.baseVersion = null;
  }
}
