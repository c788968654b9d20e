/*
 * Connects a BleLoaderActivity to its inflated views. The constructor runs the base binding first,
 * then writes each required view into the activity's fields and keeps each button so unbind can
 * detach it later. findRequiredView and findRequiredViewAsType throw when an id is missing, and
 * the quoted text names the field or method in that error. unbind works only once; a second call
 * throws.
 */
package ru.melritra.charger.view.loader;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.charger.R;
import ru.melritra.charger.view.base.view.BaseMvpActivity_ViewBinding;

/**
 * ButterKnife binding. It looks up the four layouts and the firmware and progress views by id and
 * hooks up the six button handlers; unbind clears them.
 */
public class BleLoaderActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Non-null while the bindings are live; unbind tests it and clears it.
   */
  private BleLoaderActivity target;
  /**
   * The six button views are held only so unbind can remove their listeners, since the activity
   * has no fields for them.
   */
  private View reconnectButtonView;
  private View baseFirmwareButtonView;
  private View bleFirmwareButtonView;
  private View startUpdateButtonView;
  private View startCancelButtonView;
  private View cancelButtonView;

  @UiThread
  public BleLoaderActivity_ViewBinding(BleLoaderActivity target) {
    // The decor view holds what setContentView placed, so this constructor must run after the
    // layout is set, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleLoaderActivity_ViewBinding(final BleLoaderActivity target, View source) {
    // Base first, so inherited views are bound before this class's; unbind undoes them in the
    // reverse order by calling super last.
    super(target, source);

    this.target = target;

    // Reused for each button; every result is copied into its own field before the next lookup
    // overwrites it.
    View view;
    target.disconnectLayout = Utils.findRequiredView(source, R.id.disconnectLayout, "field 'disconnectLayout'");
    target.connectionLayout = Utils.findRequiredView(source, R.id.connectionLayout, "field 'connectionLayout'");
    target.startLayout = Utils.findRequiredView(source, R.id.startLayout, "field 'startLayout'");
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    // The AsType variant also casts, so a view of the wrong class with this id fails here rather
    // than at first use.
    target.firmwareName = Utils.findRequiredViewAsType(source, R.id.firmwareName, "field 'firmwareName'", TextView.class);
    target.firmwareVersion = Utils.findRequiredViewAsType(source, R.id.firmwareVersion, "field 'firmwareVersion'", TextView.class);
    target.firmwareSize = Utils.findRequiredViewAsType(source, R.id.firmwareSize, "field 'firmwareSize'", TextView.class);
    target.currentVersion = Utils.findRequiredViewAsType(source, R.id.currentVersion, "field 'currentVersion'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressValue = Utils.findRequiredViewAsType(source, R.id.progressValue, "field 'progressValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reconnectButton, "method 'onReconnectClick'");
    reconnectButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a button
    // reaches the activity's handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target here is the final constructor parameter, not the field, so clearing this.target
        // in unbind does not stop these calls; only removing the listener does.
        target.onReconnectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.baseFirmwareButton, "method 'onBaseFirmwareClick'");
    baseFirmwareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBaseFirmwareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bleFirmwareButton, "method 'onBleFirmwareClick'");
    bleFirmwareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBleFirmwareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.startUpdateButton, "method 'onStartUpdateClick'");
    startUpdateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.startCancelButton, "method 'onStartCancelClick'");
    startCancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancelClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    BleLoaderActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already nulled button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that touches them after
    // unbind throws a NullPointerException.
    target.disconnectLayout = null;
    target.connectionLayout = null;
    target.startLayout = null;
    target.progressLayout = null;
    target.firmwareName = null;
    target.firmwareVersion = null;
    target.firmwareSize = null;
    target.currentVersion = null;
    target.progressBar = null;
    target.progressValue = null;

    // Each listener captured the activity, so removing it stops a later click from calling into an
    // unbound activity.
    reconnectButtonView.setOnClickListener(null);
    reconnectButtonView = null;
    baseFirmwareButtonView.setOnClickListener(null);
    baseFirmwareButtonView = null;
    bleFirmwareButtonView.setOnClickListener(null);
    bleFirmwareButtonView = null;
    startUpdateButtonView.setOnClickListener(null);
    startUpdateButtonView = null;
    startCancelButtonView.setOnClickListener(null);
    startCancelButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;

    // Last, mirroring the constructor, which bound the base views first.
    super.unbind();
  }
}
