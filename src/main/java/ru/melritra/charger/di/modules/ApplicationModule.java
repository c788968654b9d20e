/*
 * Binds the app's domain interfaces to concrete classes for the application-scoped Dagger graph.
 * The ChargeApp passed in is the @ApplicationContext Context, and that same binding feeds
 * ExceptionHandler. Every other method returns the implementation it receives: JobExecutor as
 * ThreadExecutor, UIThread as PostExecutionThread, and each repository class as its repository
 * interface. Dagger must be able to build each implementation class from the graph, and
 * @ApplicationScope lets the component keep one instance of each interface binding for its
 * lifetime.
 */
package ru.melritra.charger.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import ru.melritra.charger.ChargeApp;
import ru.melritra.charger.UIThread;
import ru.melritra.charger.data.manager.JobExecutor;
import ru.melritra.charger.data.manager.bluetooth.BluetoothRepositoryImpl;
import ru.melritra.charger.data.manager.bond.BondRepositoryImp;
import ru.melritra.charger.data.manager.date.DateRepositoryImp;
import ru.melritra.charger.data.manager.scan.ScanRepositoryImp;
import ru.melritra.charger.data.manager.session.SessionRepositoryImp;
import ru.melritra.charger.data.manager.settings.SettingsRepositoryImp;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.di.scopes.ApplicationScope;
import ru.melritra.charger.domain.executor.PostExecutionThread;
import ru.melritra.charger.domain.executor.ThreadExecutor;
import ru.melritra.charger.domain.repository.BluetoothRepository;
import ru.melritra.charger.domain.repository.BondRepository;
import ru.melritra.charger.domain.repository.DateRepository;
import ru.melritra.charger.domain.repository.ScanRepository;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.domain.repository.SettingRepository;
import ru.melritra.charger.util.ExceptionHandler;

@Module
public class ApplicationModule {

    /**
     * Application object set once in the constructor and returned as the application-wide Context.
     */
    private ChargeApp app;

    public ApplicationModule(ChargeApp app) {
        this.app = app;
    }

    @Provides
    @ApplicationContext
    @ApplicationScope
    Context provideContext() {
        // The application object itself serves as the Context, so it lives as long as the process
        // and is not tied to any activity.
        return app;
    }

    @Provides
    @ApplicationScope
    ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
        // Returning the argument unchanged makes the interface an alias for the injected
        // JobExecutor, and the scope keeps the first result.
        return jobExecutor;
    }

    @Provides
    @ApplicationScope
    PostExecutionThread providePostExecutionThread(UIThread uiThread) {
        // Same aliasing pattern: whoever asks for PostExecutionThread gets the injected UIThread.
        return uiThread;
    }


    @Provides
    @ApplicationScope
    ExceptionHandler getExceptionHandler(@ApplicationContext Context context) {
        // Takes the @ApplicationContext binding from provideContext, so the handler is created
        // against the app object rather than an activity Context.
        return ExceptionHandler.inContext(context);
    }

    @Provides
    @ApplicationScope
    BluetoothRepository getBluetoothRepository(BluetoothRepositoryImpl repository) {
        // Repository bindings from here down follow one pattern: the injected implementation is
        // returned under its domain interface, so callers depend only on the interface.
        return repository;
    }

    @Provides
    @ApplicationScope
    SettingRepository getSettingRepository(SettingsRepositoryImp repositoryImp) {
        return repositoryImp;
    }

    @Provides
    @ApplicationScope
    ScanRepository getScanRepository(ScanRepositoryImp scanRepositoryImp) {
        return scanRepositoryImp;
    }

    @Provides
    @ApplicationScope
    SessionRepository getSessionRepository(SessionRepositoryImp sessionRepositoryImp) {
        return sessionRepositoryImp;
    }

    @Provides
    @ApplicationScope
    DateRepository getDateRepository(DateRepositoryImp repositoryImp) {
        return repositoryImp;
    }

    @Provides
    @ApplicationScope
    BondRepository getBondRepository(BondRepositoryImp imp) {
        // The parameter type BondRepositoryImp decides which class backs BondRepository; changing
        // it swaps the implementation for every consumer.
        return imp;
    }
}
