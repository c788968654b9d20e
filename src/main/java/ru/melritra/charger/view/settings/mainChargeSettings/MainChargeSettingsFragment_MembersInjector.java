/*
 * Dagger field injector for MainChargeSettingsFragment. It holds one provider per injected field;
 * injectMembers takes a value from each provider and assigns it. create only wraps the
 * constructor, and the static setters can also be called on their own.
 */
package ru.melritra.charger.view.settings.mainChargeSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.view.adapter.DialogEditStringAdapter;

/**
 * Fills the fragment's presenter and adapter fields. The static setters below write them directly,
 * so those fields cannot be private.
 */
public final class MainChargeSettingsFragment_MembersInjector
        implements MembersInjector<MainChargeSettingsFragment> {
    private final Provider<MainChargeSettingsPresenter> presenterProvider;
    private final Provider<DialogEditStringAdapter> adapterProvider;

    public MainChargeSettingsFragment_MembersInjector(
            Provider<MainChargeSettingsPresenter> presenterProvider,
            Provider<DialogEditStringAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<MainChargeSettingsFragment> create(
            Provider<MainChargeSettingsPresenter> presenterProvider,
            Provider<DialogEditStringAdapter> adapterProvider) {
        return new MainChargeSettingsFragment_MembersInjector(
                presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(MainChargeSettingsFragment instance) {
        // The providers are asked on every injectMembers call. Whether that yields a new object or
        // a shared one depends on how each is bound.
        injectPresenter(instance, presenterProvider.get());
        // The presenter is set before the adapter; neither assignment depends on the other here.
        injectAdapter(instance, adapterProvider.get());
    }

    public static void injectPresenter(MainChargeSettingsFragment instance, MainChargeSettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(MainChargeSettingsFragment instance, DialogEditStringAdapter adapter) {
        instance.adapter = adapter;
    }
}
