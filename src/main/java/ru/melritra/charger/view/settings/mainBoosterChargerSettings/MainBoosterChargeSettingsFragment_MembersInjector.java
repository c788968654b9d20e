/*
 * Dagger MembersInjector for MainBoosterChargeSettingsFragment. It holds providers for the
 * presenter and the DialogEditStringAdapter, and on injectMembers it assigns one instance of each
 * to the fragment's package-visible fields. create wraps the providers, and the two static inject
 * methods let a caller set either field directly.
 */
package ru.melritra.charger.view.settings.mainBoosterChargerSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.view.adapter.DialogEditStringAdapter;

public final class MainBoosterChargeSettingsFragment_MembersInjector implements MembersInjector<MainBoosterChargeSettingsFragment> {
    private final Provider<MainBoosterChargeSettingsPresenter> presenterProvider;
    private final Provider<DialogEditStringAdapter> adapterProvider;

    public MainBoosterChargeSettingsFragment_MembersInjector(Provider<MainBoosterChargeSettingsPresenter> presenterProvider,
            Provider<DialogEditStringAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<MainBoosterChargeSettingsFragment> create(
            Provider<MainBoosterChargeSettingsPresenter> presenterProvider,
            Provider<DialogEditStringAdapter> adapterProvider) {
        return new MainBoosterChargeSettingsFragment_MembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(MainBoosterChargeSettingsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        // The fragment's initLayout attaches whatever adapter is in this field to the
        // RecyclerView, so injection has to run before that.
        injectAdapter(instance, adapterProvider.get());
    }

    public static void injectPresenter(MainBoosterChargeSettingsFragment instance,
            MainBoosterChargeSettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(MainBoosterChargeSettingsFragment instance,
            DialogEditStringAdapter adapter) {
        // Assigning a different adapter after layout init would not reach the RecyclerView, which
        // keeps the one attached earlier.
        instance.adapter = adapter;
    }
}
