/*
 * ButterKnife binding that looks up R.id.toolbar, stores it in the activity's toolbar field and
 * clears it again on unbind.
 */
package ru.melritra.charger.view.base.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class BaseMvpActivity_ViewBinding implements Unbinder {
    private BaseMvpActivity target;

    @UiThread
    public BaseMvpActivity_ViewBinding(BaseMvpActivity target) {
        // Without an explicit root view, the lookup runs against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseMvpActivity_ViewBinding(BaseMvpActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if no view has this id or it is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMvpActivity target = this.target;
        // A second unbind fails, because target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
