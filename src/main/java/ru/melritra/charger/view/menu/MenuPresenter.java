/*
 * Reads the current session device and passes its name and address to an attached view. logout
 * deletes the stored device, then tells the view. Both view calls are skipped if no view is
 * attached.
 */
package ru.melritra.charger.view.menu;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import ru.melritra.charger.data.manager.session.SessionDevice;
import ru.melritra.charger.data.manager.session.SessionManager;

public class MenuPresenter<V extends MenuView> extends MvpBasePresenter<V> {

    private SessionManager sessionManager;
    private SessionDevice sessionDevice;

    public MenuPresenter(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public void loadProfileData() {
        sessionDevice = sessionManager.getSessionDevice();
        // With no session device the view gets no callback and stays in whatever state it was in,
        // such as loading.
        if (sessionDevice == null) {
            return;
        }
        ifViewAttached(view -> view.showDeviceInfoForm(sessionDevice.getName(), sessionDevice.getAddress()));
    }

    public void logout() {
        sessionManager.deleteSessionDevice();
        ifViewAttached(MenuView::logoutSuccessful);
    }
}
