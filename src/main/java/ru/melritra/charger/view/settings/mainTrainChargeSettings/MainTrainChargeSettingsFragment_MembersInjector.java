/*
 * Sets the fragment's presenter and adapter fields from Dagger providers. injectMembers takes one
 * value from each provider per call and assigns the presenter first, then the adapter. The static
 * inject methods write the package-visible fields directly, which is why those fields cannot be
 * private. create is a plain factory equal to the constructor.
 */
package ru.melritra.charger.view.settings.mainTrainChargeSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.view.adapter.DialogEditStringAdapter;

public final class MainTrainChargeSettingsFragment_MembersInjector
        implements MembersInjector<MainTrainChargeSettingsFragment> {
    private final Provider<MainTrainChargeSettingsPresenter> presenterProvider;
    private final Provider<DialogEditStringAdapter> adapterProvider;

    public MainTrainChargeSettingsFragment_MembersInjector(
            Provider<MainTrainChargeSettingsPresenter> presenterProvider,
            Provider<DialogEditStringAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<MainTrainChargeSettingsFragment> create(
            Provider<MainTrainChargeSettingsPresenter> presenterProvider,
            Provider<DialogEditStringAdapter> adapterProvider) {
        return new MainTrainChargeSettingsFragment_MembersInjector(
                presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(MainTrainChargeSettingsFragment instance) {
        // Whether each call yields a new instance depends on how the provider is scoped.
        injectPresenter(instance, presenterProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }

    public static void injectPresenter(MainTrainChargeSettingsFragment instance, MainTrainChargeSettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(MainTrainChargeSettingsFragment instance, DialogEditStringAdapter adapter) {
        instance.adapter = adapter;
    }
}
