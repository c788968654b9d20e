/*
 * Sets SlideActivity's navigator and context fields from two Providers. The constructor and create
 * only store the providers. Each call to injectMembers asks each provider for one value at that
 * moment.
 */
package ru.melritra.charger.view.base.view;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.navigation.Navigator;

public final class SlideActivity_MembersInjector implements MembersInjector<SlideActivity> {

    private final Provider<Navigator> navigatorProvider;

    private final Provider<Context> contextProvider;

    public SlideActivity_MembersInjector(Provider<Navigator> navigatorProvider,
                                         Provider<Context> contextProvider) {
        this.navigatorProvider = navigatorProvider;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<SlideActivity> create(Provider<Navigator> navigatorProvider,
                                                        Provider<Context> contextProvider) {
        return new SlideActivity_MembersInjector(navigatorProvider, contextProvider);
    }

    @Override
    public void injectMembers(SlideActivity instance) {
        // The values are fetched on every call, so whether two activities share an instance
        // depends on the provider, not on this class.
        injectNavigator(instance, navigatorProvider.get());
        injectContext(instance, contextProvider.get());
    }

    /**
     * These static setters write the fields directly, which works because SlideActivity is in the
     * same package. They let a caller inject a value it already holds, with no Provider.
     */
    public static void injectNavigator(SlideActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectContext(SlideActivity instance, Context context) {
        instance.context = context;
    }
}
