/*
 * Decides where the app goes from the startup screen. checkDevice first requires Bluetooth Low
 * Energy support. Without it, the view shows an error and closes. Otherwise a stored session
 * device selects the main screen, and its absence selects the search screen. Both routes wait
 * START_MAIN_ACTIVITY_DELAY on a Handler and then reach the view through ifViewAttached.
 */
package ru.melritra.charger.view.slash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import ru.melritra.charger.R;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.view.base.presenter.BasePresenter;

public class SlashPresenter<V extends SlashMvpView> extends BasePresenter<V> implements ISlashMvpPresenter {

    /**
     * Milliseconds passed to postDelayed for both routes, not only the main one.
     */
    private final int START_MAIN_ACTIVITY_DELAY = 4000;
    private Context context;
    private SessionRepository sessionRepository;

    public SlashPresenter(@ApplicationContext Context context, SessionRepository sessionRepository) {
        this.context = context;
        this.sessionRepository = sessionRepository;
    }

    @Override
    public void checkDevice() {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ifViewAttached(view -> {
                view.showError(R.string.error_ble_not_supported);
                view.closeApp();
            });
        } else {
            // Example: a saved device leads to openMainActivity 4000 ms later; a null device leads
            // to openSearchActivity after the same delay.
            if (sessionRepository.getSessionDevice() != null) startMainActivity();
            else startSearchActivity();
        }

    }

    @Override
    public void startMainActivity() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread where the activity triggers it.
        new Handler().postDelayed(() -> ifViewAttached(SlashMvpView::openMainActivity),
                START_MAIN_ACTIVITY_DELAY);
    }

    @Override
    public void startSearchActivity() {
        new Handler().postDelayed(() -> ifViewAttached(SlashMvpView::openSearchActivity),
                START_MAIN_ACTIVITY_DELAY);
    }
}
