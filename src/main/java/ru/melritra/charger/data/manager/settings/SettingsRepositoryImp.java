/*
 * Exposes the event-notification setting to the domain layer by passing both calls to
 * SettingManager. A missing value reads as true, and the setter returns the commit result.
 */
package ru.melritra.charger.data.manager.settings;

import ru.melritra.charger.di.scopes.ApplicationScope;
import ru.melritra.charger.domain.repository.SettingRepository;

@ApplicationScope
public class SettingsRepositoryImp implements SettingRepository {

    private SettingManager settingManager;

    public SettingsRepositoryImp(SettingManager settingManager){
        this.settingManager = settingManager;
    }

    @Override
    public boolean isShowEventNotification() {
        return settingManager.isEventNotificationShow();
    }

    @Override
    public boolean setEventNotification(boolean value) {
        return settingManager.setEventNotificationShow(value);
    }
}
