/*
 * Records which screen state MenuView last showed, plus the device strings, so apply can replay it
 * onto a recreated view. The setters only change fields and never touch the view.
 */
package ru.melritra.charger.view.menu;

import com.hannesdorfmann.mosby3.mvp.viewstate.ViewState;

public class MenuViewState implements ViewState<MenuView> {
    private final int STATE_SHOW_LOADING = 0;
    private final int STATE_SHOW_DEVICE_INFO_FORM = 1;
    private final int STATE_SHOW_LOGOUT = 2;

    private int state;
    private String deviceName;
    private String deviceAddress;

    public MenuViewState() {
        // A fresh state means loading, so a first apply calls showLoading.
        state = STATE_SHOW_LOADING;
    }

    @Override
    public void apply(MenuView view, boolean retained) {
        // An unknown state value matches no case and leaves the view untouched.
        switch (state) {
            case STATE_SHOW_LOADING:
                view.showLoading();
                break;
            case STATE_SHOW_DEVICE_INFO_FORM:
                view.showDeviceInfoForm(deviceName, deviceAddress);
                break;
            case STATE_SHOW_LOGOUT:
                view.logoutSuccessful();
                break;
        }
    }

    public void setShowLoading() {
        state = STATE_SHOW_LOADING;
    }

    public void setShowLogout() {
        state = STATE_SHOW_LOGOUT;
    }

    /**
     * The strings are stored before the state flag, so apply never replays the form without its
     * values.
     */
    public void setShowDeviceInfoForm(String deviceName, String deviceAddress) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        state = STATE_SHOW_DEVICE_INFO_FORM;
    }
}
