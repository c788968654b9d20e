/*
 * Holds one mutable flag for whether event notifications are shown; it is false until set.
 */
package ru.melritra.charger.view.settings.app;

public class SettingsModel {

    private boolean isShowEventNotif;

    public boolean isShowEventNotif() {
        return isShowEventNotif;
    }

    public void setShowEventNotif(boolean showEventNotif) {
        isShowEventNotif = showEventNotif;
    }
}
