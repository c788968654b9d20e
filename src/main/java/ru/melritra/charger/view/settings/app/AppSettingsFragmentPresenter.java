/*
 * Presenter that reads and writes the event notification flag through a SettingRepository.
 * loadSettings copies the stored flag into a new SettingsModel and hands it to the attached view.
 * setEventNotifyShow writes the new value straight to the repository.
 */
package ru.melritra.charger.view.settings.app;

import ru.melritra.charger.domain.repository.SettingRepository;
import ru.melritra.charger.view.base.presenter.BasePresenter;

public class AppSettingsFragmentPresenter<V extends AppSettingsFragmentView> extends BasePresenter<V> implements IAppSettingsFragmentPresenter {
    SettingRepository settingRepository;

    public AppSettingsFragmentPresenter(SettingRepository settingRepository) {

        this.settingRepository = settingRepository;
    }

    @Override
    public void loadSettings() {

        // A new model is built on every call, so each load reflects the repository's value at that
        // moment.
        SettingsModel ss = new SettingsModel();
        ss.setShowEventNotif(settingRepository.isShowEventNotification());

        ifViewAttached(view -> view.setSettings(ss));
    }

    @Override
    public void setAlarmDialogs(boolean isShow) {
    }

    @Override
    public void setEventNotifyShow(boolean isShow) {

        settingRepository.setEventNotification(isShow);
    }
}
