/*
 * Declares reading and writing of the setting for showing event notifications.
 */
package ru.melritra.charger.domain.repository;

public interface SettingRepository {
    boolean isShowEventNotification();
    boolean setEventNotification(boolean isShow);
}
