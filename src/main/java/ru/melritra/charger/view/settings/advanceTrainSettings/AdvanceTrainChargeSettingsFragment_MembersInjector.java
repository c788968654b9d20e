/*
 * Sets the fragment's presenter and adapter fields from two providers. Each injectMembers call
 * takes one value from each provider and stores it through the static setters, presenter first and
 * adapter second. Whether the values are new or shared depends on the provider bindings.
 */
package ru.melritra.charger.view.settings.advanceTrainSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.view.adapter.DialogEditStringAdapter;

public final class AdvanceTrainChargeSettingsFragment_MembersInjector
        implements MembersInjector<AdvanceTrainChargeSettingsFragment> {
  private final Provider<AdvanceTrainChargeSettingsPresenter> presenterProvider;

  private final Provider<DialogEditStringAdapter> adapterProvider;

  public AdvanceTrainChargeSettingsFragment_MembersInjector(
      Provider<AdvanceTrainChargeSettingsPresenter> presenterProvider,
      Provider<DialogEditStringAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<AdvanceTrainChargeSettingsFragment> create(
      Provider<AdvanceTrainChargeSettingsPresenter> presenterProvider,
      Provider<DialogEditStringAdapter> adapterProvider) {
    return new AdvanceTrainChargeSettingsFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(AdvanceTrainChargeSettingsFragment instance) {
    // get() is called on every injection, so the provider's scope decides which presenter instance
    // the fragment receives.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(
      AdvanceTrainChargeSettingsFragment instance,
      AdvanceTrainChargeSettingsPresenter presenter) {
    // Writes the field directly, which needs the fragment field to be non-private and in this
    // package.
    instance.presenter = presenter;
  }

  public static void injectAdapter(
      AdvanceTrainChargeSettingsFragment instance, DialogEditStringAdapter adapter) {
    instance.adapter = adapter;
  }
}
