package ru.melritra.charger.view.menu;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface MenuView extends MvpView {

    void showLoading();

    /**
     * Show device info form
     *
     * @param sessionName    session name
     * @param sessionAddress session address
     */
    void showDeviceInfoForm(String sessionName, String sessionAddress);

    /**
     * Called after the session device is deleted. The fragment then navigates away and finishes.
     */
    void logoutSuccessful();
}
