/*
 * ButterKnife binding for AppSettingsFragment. The constructor finds eventNotifSwitch in the
 * inflated layout and assigns it to the fragment, and unbind sets that field back to null.
 */
package ru.melritra.charger.view.settings.app;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class AppSettingsFragment_ViewBinding implements Unbinder {
    private AppSettingsFragment target;

    @UiThread
    public AppSettingsFragment_ViewBinding(AppSettingsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a SwitchCompat, so
        // the layout must contain this switch.
        target.eventNotifSwitch = Utils.findRequiredViewAsType(source, R.id.eventNotifSwitch, "field 'eventNotifSwitch'", SwitchCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppSettingsFragment target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.eventNotifSwitch = null;
    }
}
