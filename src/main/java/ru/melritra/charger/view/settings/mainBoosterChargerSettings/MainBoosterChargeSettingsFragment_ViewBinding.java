/*
 * ButterKnife binding for MainBoosterChargeSettingsFragment. The constructor finds the
 * RecyclerView, the SwipeRefreshLayout and the advanced settings button and assigns them to the
 * fragment. It then wires the error view to reconnect and the start button to
 * saveMainBoosterSettings. unbind undoes both steps, setting the fragment fields to null and
 * removing the listeners.
 */
package ru.melritra.charger.view.settings.mainBoosterChargerSettings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class MainBoosterChargeSettingsFragment_ViewBinding implements Unbinder {
    private MainBoosterChargeSettingsFragment target;

    /**
     * Kept only so unbind can remove their click listeners; the fragment has no fields for these
     * two views.
     */
    private View errorView;
    private View startButton;

    @UiThread
    public MainBoosterChargeSettingsFragment_ViewBinding(
            final MainBoosterChargeSettingsFragment target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so the layout must
        // contain every one of these views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'swipeView'", SwipeRefreshLayout.class);
        target.advSettingsButton = Utils.findRequiredViewAsType(source, R.id.advSettingsButton, "field 'advSettingsButton'", AppCompatImageButton.class);

        View view;
        view = Utils.findRequiredView(source, R.id.errorView, "method 'reconnect'");
        errorView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps on the error
        // view triggers a single reconnect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reconnect();
            }
        });
        view = Utils.findRequiredView(source, R.id.startButton, "method 'saveMainBoosterSettings'");
        startButton = view;
        // The same debouncing keeps a quick double tap on start from submitting the items twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveMainBoosterSettings();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainBoosterChargeSettingsFragment target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeView = null;
        target.advSettingsButton = null;

        // Removing the listeners stops the views from calling into the fragment after unbinding.
        errorView.setOnClickListener(null);
        errorView = null;
        startButton.setOnClickListener(null);
        startButton = null;
    }
}
