/*
 * Dagger Factory for AppSettingsFragmentPresenter. get pulls a SettingRepository from the provider
 * and builds a new presenter through provideInstance, so each get call gives a separate instance.
 * create builds the factory from a provider, and newAppSettingsFragmentPresenter builds a
 * presenter from a repository the caller already has. V only carries the view type through to the
 * presenter.
 */
package ru.melritra.charger.view.settings.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.domain.repository.SettingRepository;

public final class AppSettingsFragmentPresenter_Factory<V extends AppSettingsFragmentView> implements Factory<AppSettingsFragmentPresenter<V>> {
    private final Provider<SettingRepository> settingRepositoryProvider;

    public AppSettingsFragmentPresenter_Factory(Provider<SettingRepository> settingRepositoryProvider) {
        this.settingRepositoryProvider = settingRepositoryProvider;
    }

    @Override
    public AppSettingsFragmentPresenter<V> get() {
        // Nothing is cached here; any reuse of a presenter has to come from how this factory is
        // scoped.
        return provideInstance(settingRepositoryProvider);
    }

    public static <V extends AppSettingsFragmentView> AppSettingsFragmentPresenter<V> provideInstance(Provider<SettingRepository> settingRepositoryProvider) {
        return new AppSettingsFragmentPresenter<>(settingRepositoryProvider.get());
    }

    public static <V extends AppSettingsFragmentView> AppSettingsFragmentPresenter_Factory<V> create(Provider<SettingRepository> settingRepositoryProvider) {
        return new AppSettingsFragmentPresenter_Factory<>(settingRepositoryProvider);
    }

    public static <V extends AppSettingsFragmentView> AppSettingsFragmentPresenter<V> newAppSettingsFragmentPresenter(SettingRepository settingRepository) {
        return new AppSettingsFragmentPresenter<>(settingRepository);
    }
}
