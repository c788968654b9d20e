/*
 * Binds the fragment's views and clicks with Butter Knife. The constructor looks up the recycler
 * view, the swipe layout and the advanced settings button under the root view, and fails if a
 * required view is missing or of the wrong type. It then attaches click listeners that call
 * clickOnAdvSettings, reconnect and saveMainTrainSettings. unbind undoes this once, nulling the
 * fragment's view fields and removing the listeners.
 */
package ru.melritra.charger.view.settings.mainTrainChargeSettings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.charger.R;

public class MainTrainChargeSettingsFragment_ViewBinding implements Unbinder {
    private MainTrainChargeSettingsFragment target;

    /**
     * These three fields are kept so unbind can detach listeners from the exact views they were
     * set on.
     */
    private View advSettingsClick;
    private View errorClick;
    private View startClick;

    public MainTrainChargeSettingsFragment_ViewBinding(final MainTrainChargeSettingsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'swipeView'", SwipeRefreshLayout.class);
        View view;
        // The button is both stored as a field and wired to a click handler, so one lookup serves
        // both.
        view = Utils.findRequiredView(source, R.id.advSettingsButton, "field 'advSettingsButton' and method 'clickOnAdvSettings'");
        target.advSettingsButton = Utils.castView(view, R.id.advSettingsButton, "field 'advSettingsButton'", AppCompatImageButton.class);
        advSettingsClick = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnAdvSettings();
            }
        });
        view = Utils.findRequiredView(source, R.id.errorView, "method 'reconnect'");
        errorClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reconnect();
            }
        });
        view = Utils.findRequiredView(source, R.id.startButton, "method 'saveMainTrainSettings'");
        startClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveMainTrainSettings();
            }
        });

    }

    @Override
    public void unbind() {
        MainTrainChargeSettingsFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
