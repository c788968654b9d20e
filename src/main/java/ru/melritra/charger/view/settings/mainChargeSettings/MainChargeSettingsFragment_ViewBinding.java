/*
 * Looks up each required view in source, failing at bind time if an id is missing or of the wrong
 * type. It keeps the three clicked views so unbind can remove their listeners. unbind may run only
 * once; it clears the fragment's fields and the listeners, so clicks stop reaching a fragment
 * whose view is gone.
 */
package ru.melritra.charger.view.settings.mainChargeSettings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

/**
 * Wires the list, the swipe view and the advanced button by view id, and hooks up the three click
 * handlers.
 */
public class MainChargeSettingsFragment_ViewBinding implements Unbinder {
    private MainChargeSettingsFragment target;

    /**
     * These views are kept only so unbind can detach their listeners.
     */
    private View advSettingsClick;
    private View errorClick;
    private View startClick;

    public MainChargeSettingsFragment_ViewBinding(final MainChargeSettingsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'swipeView'", SwipeRefreshLayout.class);
        View view;
        // One lookup serves both the field and the click handler; castView then checks the view's
        // type.
        view = Utils.findRequiredView(source, R.id.advSettingsButton, "field 'advSettingsButton' and method 'clickOnAdvSettings'");
        target.advSettingsButton = Utils.castView(view, R.id.advSettingsButton, "field 'advSettingsButton'", AppCompatImageButton.class);
        advSettingsClick = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been posted
        // through, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnAdvSettings();
            }
        });
        // The error view has no field; it is looked up only to wire reconnect.
        view = Utils.findRequiredView(source, R.id.errorView, "method 'reconnect'");
        errorClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reconnect();
            }
        });
        view = Utils.findRequiredView(source, R.id.startButton, "method 'saveMainSettings'");
        startClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveMainSettings();
            }
        });
    }

    @Override
    public void unbind() {
        MainChargeSettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw rather than touch the views again.
        this.target = null;

        target.recyclerView = null;
        target.swipeView = null;
        target.advSettingsButton = null;

        advSettingsClick.setOnClickListener(null);
        advSettingsClick = null;
        errorClick.setOnClickListener(null);
        errorClick = null;
        startClick.setOnClickListener(null);
        startClick = null;
    }
}
