/*
 * Callbacks the startup presenter uses to route to the next screen, or to report an unsupported
 * device and close.
 */
package ru.melritra.charger.view.slash;

import ru.melritra.charger.view.base.view.BaseMvpView;

public interface SlashMvpView extends BaseMvpView {

    void openMainActivity();

    void openSearchActivity();

    void showError(int messageResId);

    void closeApp();
}
