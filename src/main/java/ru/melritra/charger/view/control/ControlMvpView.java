package ru.melritra.charger.view.control;

import ru.melritra.charger.data.manager.bleCommunication.NotificationEvent;
import ru.melritra.charger.view.base.view.BaseMvpView;

/**
 * Host screen of the charger control fragments. The presenter calls it to leave for the firmware
 * loader and to show the charger's warnings.
 */
public interface ControlMvpView extends BaseMvpView {

    void openBleLoaderActivity();

    /**
     * resId is a string resource id, not literal text.
     */
    void showMessage(int resId);

    void showWarning(NotificationEvent event);
}
