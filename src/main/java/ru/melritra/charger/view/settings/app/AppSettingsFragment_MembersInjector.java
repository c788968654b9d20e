/*
 * Dagger MembersInjector for AppSettingsFragment. It fills the fragment's presenter field with one
 * value taken from a provider on each injection.
 */
package ru.melritra.charger.view.settings.app;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSettingsFragment_MembersInjector implements MembersInjector<AppSettingsFragment> {
    private final Provider<AppSettingsFragmentPresenter> presenterProvider;

    public AppSettingsFragment_MembersInjector(Provider<AppSettingsFragmentPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AppSettingsFragment> create(
            Provider<AppSettingsFragmentPresenter> presenterProvider) {
        return new AppSettingsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AppSettingsFragment instance) {
        // The static injectPresenter can also be called on its own to set the field without going
        // through a provider.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(AppSettingsFragment instance,
            AppSettingsFragmentPresenter presenter) {
        // The field is assigned directly, which requires it to be visible within the package
        // rather than private.
        instance.presenter = presenter;
    }
}
