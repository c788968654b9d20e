/*
 * Declares an injection entry point for each activity and fragment screen, grouped under the
 * activity scope annotation. Every method has the same shape: it takes one screen instance and
 * returns nothing. Whatever implements the interface decides what injecting means. A screen class
 * with no matching method here cannot be passed to it, so each new screen needs its own entry
 * added.
 */
package ru.melritra.charger.di.components;

import ru.melritra.charger.di.scopes.ActivityScope;
import ru.melritra.charger.view.about.AboutFragment;
import ru.melritra.charger.view.chart.chartFragment.ChartFragment;
import ru.melritra.charger.view.chart.finishTrainChart.FinishTrainChartFragment;
import ru.melritra.charger.view.control.ControlActivity;
import ru.melritra.charger.view.currentState.CurrentStateFragment;
import ru.melritra.charger.view.history.HistoryFragment;
import ru.melritra.charger.view.loader.BleLoaderActivity;
import ru.melritra.charger.view.menu.MenuFragment;
import ru.melritra.charger.view.search.SearchActivity;
import ru.melritra.charger.view.settings.advanceMainSettings.AdvanceMainChargeSettingsFragment;
import ru.melritra.charger.view.settings.advanceTrainSettings.AdvanceTrainChargeSettingsFragment;
import ru.melritra.charger.view.settings.app.AppSettingsActivity;
import ru.melritra.charger.view.settings.app.AppSettingsFragment;
import ru.melritra.charger.view.settings.mainBoosterChargerSettings.MainBoosterChargeSettingsFragment;
import ru.melritra.charger.view.settings.mainChargeSettings.MainChargeSettingsFragment;
import ru.melritra.charger.view.settings.mainTrainChargeSettings.MainTrainChargeSettingsFragment;
import ru.melritra.charger.view.slash.SlashActivity;

@ActivityScope
public interface ActivityComponent {

    /**
     * Java picks among these overloads by the argument's static type. A screen must therefore be
     * passed as its own class: a reference typed as a plain Activity or Fragment matches none of
     * the methods.
     */
    void inject(SearchActivity searchActivity);
    void inject(ControlActivity controlActivity);

    /**
     * The settings activity and the settings fragment each have a separate overload, so injecting
     * one does nothing to the other.
     */
    void inject(AppSettingsActivity appSettingsActivity);

    void inject(AppSettingsFragment settingsFragment);

    void inject(CurrentStateFragment currentStateFragment);

    void inject(AdvanceMainChargeSettingsFragment advanceChargeSettingsFragment);

    void inject(AdvanceTrainChargeSettingsFragment advanceTrainSettingsFragment);

    void inject(AboutFragment aboutFragment);

    void inject(MainChargeSettingsFragment mainChargeSettingsFragment);

    void inject(MainBoosterChargeSettingsFragment mainBoosterChargeSettingsFragment);

    void inject(MainTrainChargeSettingsFragment mainTrainChargeSettingsFragment);

    void inject(MenuFragment menuFragment);

    void inject(HistoryFragment historyFragment);

    void inject(BleLoaderActivity bleLoaderActivity);

    void inject(ChartFragment chartFragment);

    void inject(FinishTrainChartFragment finishTrainChartFragment);

    /**
     * There are 17 inject methods in all. Adding or removing a screen class means changing this
     * list to match.
     */
    void inject(SlashActivity slashActivity);
}
