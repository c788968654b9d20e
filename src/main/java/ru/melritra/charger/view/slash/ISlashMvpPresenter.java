/*
 * Presenter contract for the startup screen: check the device, then open the next screen.
 */
package ru.melritra.charger.view.slash;

public interface ISlashMvpPresenter {

    void checkDevice();

    void startMainActivity();

    void startSearchActivity();

}
