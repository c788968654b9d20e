/*
 * Operations the settings fragment asks of its presenter: loading the settings and changing two
 * display flags.
 */
package ru.melritra.charger.view.settings.app;

public interface IAppSettingsFragmentPresenter {

    void loadSettings();

    void setAlarmDialogs(boolean isShow);

    void setEventNotifyShow(boolean isShow);
}
