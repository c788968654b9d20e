/*
 * Sets up the application's dependency graph when the process starts. onCreate builds the
 * component from an ApplicationModule wrapping this app. It injects the context and exception
 * handler fields, then installs that handler as the default for uncaught exceptions on every
 * thread. Callers reach the graph through getApplicationComponent.
 */
package ru.melritra.charger;

import android.app.Application;
import android.content.Context;

import ru.melritra.charger.di.components.ApplicationComponent;
import ru.melritra.charger.di.components.DaggerApplicationComponent;
import ru.melritra.charger.di.modules.ApplicationModule;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.util.ExceptionHandler;

public class ChargeApp extends Application {

    private ApplicationComponent mApplicationComponent;

    @ApplicationContext Context applicationContext;

    ExceptionHandler exceptionHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come before setDefaultUncaughtExceptionHandler; otherwise
        // exceptionHandler would still be null when it is installed.
        initializeInjector();
        initializeLeakDetection();
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
    }

    private void initializeInjector() {
        this.mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        this.mApplicationComponent.inject(this);
    }

    private void initializeLeakDetection() {
    }

    public ApplicationComponent getApplicationComponent() {
        return this.mApplicationComponent;
    }

    /**
     * Returns the injected context rather than the platform's, so it yields null if called before
     * onCreate has injected.
     */
    @Override
    public Context getApplicationContext() {
        return applicationContext;
    }
}
