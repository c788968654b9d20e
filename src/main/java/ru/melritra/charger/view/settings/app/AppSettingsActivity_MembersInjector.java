/*
 * Dagger MembersInjector for AppSettingsActivity. It holds providers for the Navigator and the
 * Context, and on injectMembers it takes one value from each and passes it to the BaseActivity
 * injector's static setters, so every injected field lives on the base class. create is the
 * factory entry point that wraps the two providers.
 */
package ru.melritra.charger.view.settings.app;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.navigation.Navigator;
import ru.melritra.charger.view.base.view.BaseActivity_MembersInjector;

public final class AppSettingsActivity_MembersInjector implements MembersInjector<AppSettingsActivity> {
    private final Provider<Navigator> navigatorProvider;
    private final Provider<Context> contextProvider;

    public AppSettingsActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<Context> contextProvider) {
        this.navigatorProvider = navigatorProvider;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<AppSettingsActivity> create(Provider<Navigator> navigatorProvider,
            Provider<Context> contextProvider) {
        return new AppSettingsActivity_MembersInjector(navigatorProvider, contextProvider);
    }

    @Override
    public void injectMembers(AppSettingsActivity instance) {
        // Each injection draws from the providers again; whether the same instances come back
        // depends on how those providers are bound.
        BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        BaseActivity_MembersInjector.injectContext(instance, contextProvider.get());
    }
}
