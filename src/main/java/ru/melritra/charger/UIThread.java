package ru.melritra.charger;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.melritra.charger.domain.executor.PostExecutionThread;

/**
 * MainThread (UI Thread) implementation based on {@link Scheduler}
 * which will execute actions on the Android UI thread
 */
public class UIThread implements PostExecutionThread {

    /**
     * Package-private, so instances come from UIThread_Factory or other code in this package.
     */
    UIThread() {
    }

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
