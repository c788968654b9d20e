/*
 * MVP view contract through which the presenter passes a loaded SettingsModel to the settings
 * screen.
 */
package ru.melritra.charger.view.settings.app;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface AppSettingsFragmentView extends MvpView {

    void setSettings(SettingsModel settings);
}
