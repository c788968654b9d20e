/*
 * Fills the fragment's @Inject fields from two Dagger providers. injectMembers asks each provider
 * for a value on every call and sets the presenter first, then the adapter. The static inject
 * methods assign the fields directly, so those fields must stay non-private and in this package.
 * create wraps the providers for use by the component.
 */
package ru.melritra.charger.view.settings.advanceMainSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.view.adapter.DialogEditStringAdapter;

public final class AdvanceMainChargeSettingsFragment_MembersInjector
    implements MembersInjector<AdvanceMainChargeSettingsFragment> {
  private final Provider<AdvanceMainChargeSettingsPresenter> presenterProvider;

  private final Provider<DialogEditStringAdapter> adapterProvider;

  public AdvanceMainChargeSettingsFragment_MembersInjector(
      Provider<AdvanceMainChargeSettingsPresenter> presenterProvider,
      Provider<DialogEditStringAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<AdvanceMainChargeSettingsFragment> create(
      Provider<AdvanceMainChargeSettingsPresenter> presenterProvider,
      Provider<DialogEditStringAdapter> adapterProvider) {
    return new AdvanceMainChargeSettingsFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  public static void injectAdapter(AdvanceMainChargeSettingsFragment instance,
      DialogEditStringAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPresenter(AdvanceMainChargeSettingsFragment instance,
      AdvanceMainChargeSettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(AdvanceMainChargeSettingsFragment instance) {
    // Whether repeated injections share an instance depends on the provider's scope, not on this
    // code.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }
}
